/*
 * Defines the compiled selections for one page of trip search results: optional previous and next
 * cursors, a non-null list of trips, an encoded form of the search arguments and a cancellation
 * flag. Each trip is read through a Trip_v2 fragment whose fields come from
 * TripSelections.INSTANCE.getTripRootFields(), the same source TripStatusUpdate uses. The per-trip
 * list is built first so the trips field can take it as its sub-selection.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TripSearchPage {
   @NotNull
   public static final TripSearchPage instance;
   @NotNull
   private static final List<CompiledSelection> tripSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private TripSearchPage() {
   }

   static {
      instance = new TripSearchPage();
      // __typename goes with the Trip_v2 fragment so each list element's concrete type is
      // available when the fragment is matched.
      tripSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Trip_v2", CollectionsKt.listOf("Trip_v2"))).selections(TripSelections.INSTANCE.getTripRootFields()).build()});
      // "trips" is a non-null list of non-null trips
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("nextCursor", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("previousCursor", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("trips", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TripV2Type.Companion.getType()))))).selections(tripSelections).build(), (new CompiledField.Builder("encodedSearchArguments", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("hasMultipleCancellations", new CompiledNotNullType(BooleanType.Companion.getType()))).build()});
   }
}
