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

/**
 * Selection tree for mobilityServices_v2. It returns one entry per zone, and each entry lists that
 * zone's services.
 */
public final class MobilityServicesQuery {

    public static final MobilityServicesQuery INSTANCE = new MobilityServicesQuery();

    /**
     * Declared before mobilityServiceSelections because static fields initialize in textual order.
     * Moving it below would embed null in openingHours.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> timeRangeSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("start", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("end", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build()
    });

    /**
     * openingHours, statusMessage and vehicleCodeRegExp are nullable, so readers must handle their
     * absence. Every other field here is declared non-null.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> mobilityServiceSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("vendor", com.apollographql.apollo.api.CompiledGraphQL.notNull(Vendor2.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("integrationType", com.apollographql.apollo.api.CompiledGraphQL.notNull(MobilityServiceIntegrationType.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("openingHours", MobilityServiceOpeningHoursType.Companion.getType()).selections(timeRangeSelections).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("status", com.apollographql.apollo.api.CompiledGraphQL.notNull(MobilityServiceStatus.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("statusMessage", StringScalarType.Companion.getType()).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("type", com.apollographql.apollo.api.CompiledGraphQL.notNull(RentalProductType2.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("vehicleCodeRegExp", StringScalarType.Companion.getType()).build()
    });

    /**
     * services is a non-null list of non-null items, so a zone with no services yields an empty
     * list rather than null.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> zoneSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
            new com.apollographql.apollo.api.CompiledField.Builder("zone", com.apollographql.apollo.api.CompiledGraphQL.notNull(MobilityZoneName.Companion.getType())).build(),
            new com.apollographql.apollo.api.CompiledField.Builder("services", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(MobilityServiceType.companion.getType())))).selections(mobilityServiceSelections).build()
    });

    /**
     * Takes a single variable, "zone". That name must equal the variable supplied when the query
     * runs.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> rootSelections = kotlin.collections.CollectionsKt.listOf(
            new com.apollographql.apollo.api.CompiledField.Builder("mobilityServices_v2", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(ZoneMobilityServicesType.Companion.getType()))))
                    .arguments(kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(OperationVariables.companion.getZone()).value(new com.apollographql.apollo.api.CompiledVariable("zone")).build()))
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
