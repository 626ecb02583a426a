/*
 * Defines the selection set of a query that lists mobility services grouped by zone, filtered by a
 * zone variable. Each zone entry names its zone and holds a list of services. Each service reads
 * vendor, integration type, status and rental product type, plus three optional parts: opening
 * hours, a status message and a vehicle code pattern. The lists nest from the inside out (time
 * ranges, then services, then zones, then the root field), so each must be declared before the one
 * that uses it.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.MobilityServiceOpeningHoursType;
import no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType;
import no.calvadex.lib.api.operations.type.MobilityServiceStatus;
import no.calvadex.lib.api.operations.type.MobilityServiceType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.RentalProductType2;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;
import no.calvadex.lib.api.operations.type.MobilityZoneName;
import no.calvadex.lib.api.operations.type.ZoneMobilityServicesType;

public final class MobilityServicesQuery {

    public static final MobilityServicesQuery INSTANCE = new MobilityServicesQuery();

    /**
     * start and end are non-null plain strings rather than DateTime scalars, so parsing any time
     * format is left to the caller.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> timeRangeSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("start", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("end", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build()
    });

    /**
     * openingHours, statusMessage and vehicleCodeRegExp are nullable; the other four fields are
     * non-null. When openingHours is null, timeRangeSelections is not read, so no start or end is
     * present. Example: a service with a status but no opening hours still fits this shape.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> mobilityServiceSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("vendor", new com.apollographql.apollo.api.CompiledNotNullType(Vendor2.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("integrationType", new com.apollographql.apollo.api.CompiledNotNullType(MobilityServiceIntegrationType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("openingHours", MobilityServiceOpeningHoursType.Companion.getType()).selections(timeRangeSelections).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(MobilityServiceStatus.Companion.getTypeInfo())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("statusMessage", StringScalarType.Companion.getType()).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(RentalProductType2.Companion.getSchema())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("vehicleCodeRegExp", StringScalarType.Companion.getType()).build()
    });

    /**
     * Both fields are non-null and services has non-null elements, so a zone without services fits
     * only as an empty list, not as null.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("zone", new com.apollographql.apollo.api.CompiledNotNullType(MobilityZoneName.Companion.getSchemaType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("services", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(MobilityServiceType.Companion.getMobilityServiceType())))).selections(mobilityServiceSelections).build()
    });

    /**
     * The root field is a non-null list of non-null zone entries, and its single argument takes
     * its value from the variable "zone". No fragments are used, so __typename is not read at any
     * level.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("mobilityServices_v2", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(ZoneMobilityServicesType.Companion.getType()))))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getZone()).value(new com.apollographql.apollo.api.CompiledVariable("zone")).build()))
                    .selections(zoneSelections)
                    .build()
    );

    private MobilityServicesQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
