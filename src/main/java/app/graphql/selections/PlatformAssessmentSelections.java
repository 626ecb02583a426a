/*
 * Describes the compiled selection for a record with id, title, dataCollectedDate and a required
 * list of platformAssessments. Each assessment element selects __typename and a PlatformAssessment
 * fragment whose fields are the list from AdditionalInfoSelections, which in turn nests
 * AccessibilitySelections, so first use of this class sets up that whole chain. getFields hands
 * back, through INSTANCE, the list built in the static block.
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.PlatformAssessmentType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class PlatformAssessmentSelections {
    public static final PlatformAssessmentSelections INSTANCE = new PlatformAssessmentSelections();

    /**
     * Holds the same list that becomes the nested selection of platformAssessments.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> typeFields;

    /**
     * dataCollectedDate is typed as a non-null string scalar, not as a date-time type.
     */
    private static final List<com.apollographql.apollo.api.CompiledSelection> fields;

    static {
        List<com.apollographql.apollo.api.CompiledSelection> listOf;
        StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
        // Built before the top-level list because platformAssessments nests it. Reading
        // AdditionalInfoSelections.INSTANCE here runs that class's static block if it has not
        // already run.
        listOf = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("PlatformAssessment", kotlin.collections.CollectionsKt.listOf("PlatformAssessment")).selections(AdditionalInfoSelections.INSTANCE.getFields()).build()});
        typeFields = listOf;
        // platformAssessments gets the same three-layer CompiledNotNullType and CompiledListType
        // wrapping as tags in PlaceSelections and extendedTicketsAndProducts.
        fields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("title", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("platformAssessments", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(PlatformAssessmentType.Companion.getType())))).selections(listOf).build(), new com.apollographql.apollo.api.CompiledField.Builder("dataCollectedDate", new com.apollographql.apollo.api.CompiledNotNullType(stringScalarCompanion.getType())).build()});
    }

    private PlatformAssessmentSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getFields() {
        return fields;
    }
}
