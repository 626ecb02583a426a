package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleRentalState2;
import no.calvadex.lib.api.operations.type.Vendor2;

/**
 * Selection set for a rental as shown in a summary. Compared with RentalDetails it adds vehicleId,
 * vehicleCode, endedAt, distanceTraveledMeters, automaticEndAt and pauseable. It leaves out
 * dockingPointId, stationId and overtimeChargesDueAfter.
 */
public final class RentalSummary {
   @l_2
   public static final RentalSummary instance;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private RentalSummary() {
   }

   static {
      instance = new RentalSummary();
      // Of these nineteen fields, id, vendor, vehicleId, vehicleCode, rentalProductType, state,
      // startedAt and automaticEndAt are wrapped in D_2.b; the rest use the bare type.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("displayId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("externalId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("vendor", D_2.b(Vendor2.Companion.getEnumType()))).build(), (new CompiledField.Builder("vehicleId", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("vehicleCode", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("deliveryRef", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("vendorRentalRef", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("rentalProductType", D_2.b(RentalProductType2.Companion.getEnumType()))).build(), (new CompiledField.Builder("state", D_2.b(VehicleRentalState2.Companion.getEnumType()))).build(), (new CompiledField.Builder("orderId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("endedAt", DateTimeScalar.Companion.getType())).build(), (new CompiledField.Builder("duration", IntType.Companion.getType())).build(), (new CompiledField.Builder("distanceTraveledMeters", IntType.Companion.getType())).build(), (new CompiledField.Builder("startedAt", D_2.b(DateTimeScalar.Companion.getType()))).build(), (new CompiledField.Builder("automaticEndAt", D_2.b(DateTimeScalar.Companion.getType()))).build(), (new CompiledField.Builder("reservedAmount", FloatScalarType.Companion.getFloatType())).build(), (new CompiledField.Builder("pauseable", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("errorCode", StringScalarType.Companion.getType())).build()});
   }
}
