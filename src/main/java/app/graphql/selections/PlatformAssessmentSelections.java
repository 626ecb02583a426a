package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.PlatformAssessmentType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a platform-assessment result.
 */
public final class PlatformAssessmentSelections {
    public static final PlatformAssessmentSelections INSTANCE = new PlatformAssessmentSelections();

    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Each assessment selects __typename and a PlatformAssessment fragment whose fields come
        // from AdditionalInfoSelections. That class is set up here, and its own dependency on
        // AccessibilitySelections follows.
        listOf = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PlatformAssessment", kotlin.collections.F_2.l("PlatformAssessment")).selections(AdditionalInfoSelections.INSTANCE.getFields()).build()});
        typeFields = listOf;
        // platformAssessments gets the same three-layer D_2 wrapping as tags in PlaceSelections
        // and extendedTicketsAndProducts.
        fields = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("title", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("platformAssessments", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(PlatformAssessmentType.Companion.getType())))).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("dataCollectedDate", com.apollographql.apollo.api.D_2.b(stringScalarCompanion.getType())).build()});
    }

    private PlatformAssessmentSelections() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
