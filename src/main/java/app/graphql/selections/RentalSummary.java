/*
 * Defines, once at class load, the flat compiled selection set describing a rental in summary
 * form, served through a single shared instance. It overlaps heavily with RentalDetails but also
 * asks for vehicleId, vehicleCode, endedAt, automaticEndAt, distanceTraveledMeters and pauseable.
 * It drops dockingPointId, stationId and overtimeChargesDueAfter. No field has a sub-selection, so
 * the list is a plain sequence of leaf fields in the order written.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VehicleRentalState2;
import no.calvadex.lib.api.operations.type.Vendor2;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Final, with a private constructor and one static instance, so no other object of this class can
 * exist.
 */
public final class RentalSummary {
   @NotNull
   public static final RentalSummary instance;
   /**
    * endedAt, duration and distanceTraveledMeters are nullable while startedAt and automaticEndAt
    * are not, so a summary may come back with no end time or distance.
    */
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      // Hands back the field itself rather than a copy, so every caller sees the same list object.
      return selections;
   }

   private RentalSummary() {
   }

   static {
      instance = new RentalSummary();
      // Of these nineteen fields, id, vendor, vehicleId, vehicleCode, rentalProductType, state,
      // startedAt and automaticEndAt are wrapped in CompiledNotNullType; the rest use the bare type.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("displayId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("externalId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType()))).build(), (new CompiledField.Builder("vehicleId", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("vehicleCode", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledField.Builder("deliveryRef", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("vendorRentalRef", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("rentalProductType", new CompiledNotNullType(RentalProductType2.Companion.getSchema()))).build(), (new CompiledField.Builder("state", new CompiledNotNullType(VehicleRentalState2.Companion.getType()))).build(), (new CompiledField.Builder("orderId", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("endedAt", DateTimeScalar.Companion.getType())).build(), (new CompiledField.Builder("duration", IntType.Companion.getType())).build(), (new CompiledField.Builder("distanceTraveledMeters", IntType.Companion.getType())).build(), (new CompiledField.Builder("startedAt", new CompiledNotNullType(DateTimeScalar.Companion.getType()))).build(), (new CompiledField.Builder("automaticEndAt", new CompiledNotNullType(DateTimeScalar.Companion.getType()))).build(), (new CompiledField.Builder("reservedAmount", FloatScalarType.Companion.getFloatType())).build(), (new CompiledField.Builder("pauseable", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("errorCode", StringScalarType.Companion.getType())).build()});
   }
}
