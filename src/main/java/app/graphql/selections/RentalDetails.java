/*
 * Declares, once at class load, the flat compiled selection set for the details of a vehicle
 * rental: identifiers, references, timing, amount, state and vendor. None of these fields has a
 * sub-selection. getSelections returns the same list each time, so callers that compose it into
 * larger queries share one object. Unlike RentalSummary, it selects dockingPointId,
 * overtimeChargesDueAfter and a non-null stationId. It leaves out vehicleId, vehicleCode, endedAt,
 * automaticEndAt, distanceTraveledMeters and pauseable.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleRentalState2;
import no.calvadex.lib.api.operations.type.Vendor2;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RentalDetails {
   /**
    * Assigned before selections in the static block; both are set once the class has loaded, so
    * getSelections never returns null.
    */
   @NotNull
   public static final RentalDetails instance;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   /**
    * Private, so instance stays the only object of this class.
    */
   private RentalDetails() {
   }

   static {
      instance = new RentalDetails();
      // Only id, rentalProductType, startedAt, state, stationId and vendor are wrapped in CompiledNotNullType;
      // the other ten fields use the bare type. That makes sixteen fields, with no nested
      // selections.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("deliveryRef", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("displayId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("dockingPointId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("duration", IntType.Companion.getType())).build(), (new CompiledField.Builder("externalId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("orderId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("overtimeChargesDueAfter", DateTimeScalar.Companion.getType())).build(), (new CompiledField.Builder("rentalProductType", new CompiledNotNullType(RentalProductType2.Companion.getSchema()))).build(), (new CompiledField.Builder("reservedAmount", FloatScalarType.Companion.getFloatType())).build(), (new CompiledField.Builder("startedAt", new CompiledNotNullType(DateTimeScalar.Companion.getType()))).build(), (new CompiledField.Builder("state", new CompiledNotNullType(VehicleRentalState2.Companion.getType()))).build(), (new CompiledField.Builder("stationId", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType()))).build(), (new CompiledField.Builder("vendorRentalRef", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("errorCode", StringScalarType.Companion.getType())).build()});
   }
}
