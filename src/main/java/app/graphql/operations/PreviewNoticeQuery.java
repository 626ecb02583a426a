/*
 * Builds the compiled tree for previewNotice, a root field that takes the id variable and returns
 * a non-null string, so there is no nested selection set. The one instance serves the same list
 * from getOperations each time.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PreviewNoticeQuery {
   @org.jetbrains.annotations.NotNull
   public static final PreviewNoticeQuery instance = new PreviewNoticeQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private PreviewNoticeQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The argument definition is read from the MutationSelections adapter; only its value, the
      // variable named id, is fixed here.
      List arguments = CollectionsKt.listOf(
         (new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField11())).value(new CompiledVariable("id")).build()
      );
      query = CollectionsKt.listOf(new CompiledField.Builder("previewNotice", new CompiledNotNullType(StringScalarType.Companion.getType())).arguments(arguments).build());
   }
}
