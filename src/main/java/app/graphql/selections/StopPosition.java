package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a vehicle's position along a service journey: coordinates, quay, status and
 * stop index.
 */
public final class StopPosition {
   @l_2
   public static final StopPosition instance;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private StopPosition() {
   }

   static {
      instance = new StopPosition();
      // A flat list with no nested selections, so this block does not depend on another selection
      // class being initialized first.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", D_2.b(IdScalarType.Companion.getType()))).build(), (new CompiledField.Builder("latitude", D_2.b(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("longitude", D_2.b(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("status", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("quayId", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("atQuay", D_2.b(BooleanType.Companion.getType()))).build(), (new CompiledField.Builder("serviceJourneyId", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("stopPositionInJourney", D_2.b(IntType.Companion.getType()))).build()});
   }
}
