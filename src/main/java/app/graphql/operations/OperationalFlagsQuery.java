/*
 * Describes the response of the operationalFlags query as Apollo compiled selections: a non-null
 * list of non-null flags, each with a non-null name and a non-null enabled boolean. There are no
 * arguments or fragments, so the flag fields are plain scalar selections nested directly under the
 * root field.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.OperationalFlagType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class OperationalFlagsQuery {
   @NotNull
   public static final OperationalFlagsQuery instance = new OperationalFlagsQuery();
   @NotNull
   private static final List<CompiledSelection> operationalFlagSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // Both scalars are wrapped in CompiledNotNullType, so a flag lacking either name or enabled
      // does not match this shape.
      operationalFlagSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("enabled", new CompiledNotNullType(BooleanType.Companion.getType()))).build()});
      // This is assigned after operationalFlagSelections so the nested list it embeds is already
      // set when the root field is built.
      selections = CollectionsKt.listOf((new CompiledField.Builder("operationalFlags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(OperationalFlagType.Companion.getType()))))).selections(operationalFlagSelections).build());
   }

   private OperationalFlagsQuery() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
