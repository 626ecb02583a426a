/*
 * Builds the compiled selections for a stored trip's status: a non-null id, a non-null
 * StoredTripStatus value and an optional trip. When present, the trip is read through the same
 * Trip_v2 fragment and TripSelections root fields as TripSearchPage. The nested trip list is built
 * before the top-level list that refers to it, and both are shared through one instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StoredTripStatus;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripV2Type;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TripStatusUpdate {
   @NotNull
   public static final TripStatusUpdate instance;
   @NotNull
   private static final List<CompiledSelection> tripSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private TripStatusUpdate() {
   }

   static {
      instance = new TripStatusUpdate();
      tripSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Trip_v2", CollectionsKt.listOf("Trip_v2"))).selections(TripSelections.INSTANCE.getTripRootFields()).build()});
      // trip uses the bare TripV2Type, so a status update may come back with no trip while its id
      // and status are still required.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("status", new CompiledNotNullType(StoredTripStatus.Companion.getType()))).build(), (new CompiledField.Builder("trip", TripV2Type.Companion.getType())).selections(tripSelections).build()});
   }
}
