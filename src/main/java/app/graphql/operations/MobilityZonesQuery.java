/*
 * Builds the selection set of a query that lists mobility zones, filtered by location, rental
 * product type and vendor. Each zone reads six fields, none of which has sub-selections or
 * fragments, so the result is a flat list of records. mobilityZoneSelections is declared first
 * because rootSelections refers to it.
 */
package app.graphql.operations;

import java.util.List;

import no.calvadex.lib.api.operations.type.MobilityZoneConstraint;
import no.calvadex.lib.api.operations.type.MobilityZoneParkingMode;
import no.calvadex.lib.api.operations.type.MobilityZone;
import no.calvadex.lib.api.operations.type.MobilityZoneType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.Vendor2;

public final class MobilityZonesQuery {

    public static final MobilityZonesQuery INSTANCE = new MobilityZonesQuery();

    /**
     * constraints is a non-null list of non-null elements, geometry and id are non-null strings,
     * and parkingMode is the only nullable field. Example: a zone without a parking mode still
     * fits, but a zone without geometry does not.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> mobilityZoneSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("constraints", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(MobilityZoneConstraint.Companion.getType())))).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("geometry", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("parkingMode", MobilityZoneParkingMode.Companion.getType()).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(MobilityZoneType.Companion.getSchemaType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("vendor", new com.apollographql.apollo.api.CompiledNotNullType(Vendor2.Companion.getType())).build()
    });

    /**
     * The arguments take their values from the variables "location", "rentalProductType" and
     * "vendor", listed alphabetically by variable name. Their names come from the
     * OperationVariables getters getLocation3, getRentalProductType and getVendor2. Because the
     * result is a non-null list, returning no zones fits only as an empty list, not as null.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("mobilityZones_v3", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(MobilityZone.Companion.getType()))))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument[]{
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getLocation3()).value(new com.apollographql.apollo.api.CompiledVariable("location")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getRentalProductType()).value(new com.apollographql.apollo.api.CompiledVariable("rentalProductType")).build(),
                            new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.Companion.getVendor2()).value(new com.apollographql.apollo.api.CompiledVariable("vendor")).build()
                    }))
                    .selections(mobilityZoneSelections)
                    .build()
    );

    private MobilityZonesQuery() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return rootSelections;
    }
}
