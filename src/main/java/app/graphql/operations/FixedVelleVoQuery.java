/*
 * Describes, as Apollo compiled selections, the response of the getFixedVelleVo query: a non-null
 * list of non-null StoredTripResult objects. Each list item is read through a fragment checked by
 * __typename, and the fragment's fields come from TripSelections. The static block builds the
 * inner list first and then wraps it in the root field, which passes the caller's limit variable
 * as its only argument. The single instance exposes the finished tree through getSelections.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.TripSelections;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StoredTripResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class FixedVelleVoQuery {
   @NotNull
   public static final FixedVelleVoQuery instance = new FixedVelleVoQuery();
   @NotNull
   private static final List<CompiledSelection> storedTripResultSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // __typename sits beside the fragment so each item's concrete type can be matched against
      // StoredTripResult, the fragment's one possible type, before the trip fields are read.
      storedTripResultSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("StoredTripResult", CollectionsKt.listOf("StoredTripResult"))).selections(TripSelections.INSTANCE.getTripRootFields()).build()});
      // This is assigned second because it embeds storedTripResultSelections. Its argument value
      // is the variable named limit, so that string must match the operation's variable name.
      selections = CollectionsKt.listOf((new CompiledField.Builder("getFixedVelleVo", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StoredTripResultType.Companion.getType()))))).arguments(CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getLimit2())).value(new CompiledVariable("limit")).build())).selections(storedTripResultSelections).build());
   }

   private FixedVelleVoQuery() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
