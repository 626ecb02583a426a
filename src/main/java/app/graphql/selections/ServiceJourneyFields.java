/*
 * Builds the static selection tree for a service journey: id and operating date strings, a
 * departure time object, a list of situations, a state value and an optional transport sub-mode.
 * The departure time and each situation item pair __typename with a fragment whose fields come
 * from ArrivalSelections and SituationFields respectively, and both are initialized while this
 * static block runs. The nested lists are assigned first because fields passes them into its
 * builders.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransitState;
import no.calvadex.lib.api.operations.type.TransitTimeType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ServiceJourneyFields {
    private static final List<CompiledSelection> fields;
    public static final ServiceJourneyFields Instance = new ServiceJourneyFields();
    private static final List<CompiledSelection> situationFields;
    private static final List<CompiledSelection> typeFields;

    private ServiceJourneyFields() {
    }

    static {
        StringScalarType.Companion stringCompanion = StringScalarType.Companion;
        // departureTime receives the TransitTime fragment's fields from ArrivalSelections only
        // when the returned __typename is TransitTime.
        typeFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("TransitTime", CollectionsKt.listOf("TransitTime")).selections(ArrivalSelections.INSTANCE.getArrivalFields()).build());
        // This has the same shape as the situation list in DeparturePlaceFields but is a separate
        // object. Items typed LegacySituation or LegacyNotice get SituationFields' fields, and any
        // other typename gets only __typename.
        situationFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder(
                        "Situation",
                        CollectionsKt.listOf("LegacySituation",
                                "LegacyNotice")).selections(SituationFields.instance.getFields()).build());
        // state is a non-null TransitState leaf with no sub-selections. transportSubMode is the
        // only nullable field, so a missing sub-mode fits the type.
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "serviceJourneyId",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "operatingDate",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "departureTime",
                        new CompiledNotNullType(TransitTimeType.Companion.getType())).selections(typeFields).build(),
                new CompiledField.Builder(
                        "situations",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType())))).selections(situationFields).build(),
                new CompiledField.Builder(
                        "state",
                        new CompiledNotNullType(TransitState.Companion.getType())).build(),
                new CompiledField.Builder(
                        "transportSubMode",
                        stringCompanion.getType()).build()
        );
    }

    /**
     * Returns the same list on each call.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
