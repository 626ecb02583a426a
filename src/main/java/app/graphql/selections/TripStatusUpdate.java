package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StoredTripStatus;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TripV2Type;

/**
 * Selection set for a stored trip's id and status, plus the trip itself.
 */
public final class TripStatusUpdate {
   @l_2
   public static final TripStatusUpdate instance;
   @l_2
   private static final List<CompiledSelection> tripSelections;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private TripStatusUpdate() {
   }

   static {
      instance = new TripStatusUpdate();
      // Same shape as the trips selection in TripSearchPage and drawn from the same TripSelections
      // field list, so edits to that list reach both. It must be set before selections, which
      // nests it under "trip".
      tripSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Trip_v2", CollectionsKt.listOf("Trip_v2"))).selections(TripSelections.INSTANCE.getTripFields()).build()});
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", D_2.b(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("status", D_2.b(StoredTripStatus.Companion.getEnumType()))).build(), (new CompiledField.Builder("trip", TripV2Type.Companion.getObjectType())).selections(tripSelections).build()});
   }
}
