/*
 * Assembles the selection for a place that carries situations and quays. It reads the place
 * details through an IPlace_v2 fragment, then its situations, then situations grouped by transport
 * mode with that mode's colours, and finally the quays, filtered by a request variable. Small
 * child lists are built first and passed upward: colours into colour pairs, pairs into transport
 * mode details, and those into the per-mode entries, ending in the top-level selections list. That
 * order of the static fields is required, since a static initializer cannot name a field declared
 * after it.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.QuayType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.SituationsByTransportModeType;
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for a place with its situations and quays
 */
public final class SituationDetailFields {
    /**
     * INSTANCE is declared first, but its private constructor does nothing, so creating it before
     * the selection lists are built has no effect on them.
     */
    @org.jetbrains.annotations.NotNull
    public static final SituationDetailFields INSTANCE = new SituationDetailFields();
    /**
     * The Situation fragment lists LegacySituation and LegacyNotice as its possible types, so its
     * fields from SituationFields are read only when __typename names one of those two.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> situationSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Situation", CollectionsKt.listOf(new String[]{"LegacySituation", "LegacyNotice"})).selections(SituationFields.instance.getFields()).build()});
    /**
     * Used for the color field of a pair; colorRefSelections below has identical content and
     * serves textColor.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorRefSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
    /**
     * Both the colour and the text colour are required, so every transport mode entry carries a
     * complete pair.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorPairSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorRefSelections).build()});
    /**
     * A transport mode detail combines the required mode value with its colours, nesting
     * colorPairSelections one level down.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> transportModeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorPairSelections).build()});
    /**
     * Uses the same fragment and possible types as situationSelections, here for the situations
     * list inside each per-mode entry.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> situationRefSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Situation", CollectionsKt.listOf(new String[]{"LegacySituation", "LegacyNotice"})).selections(SituationFields.instance.getFields()).build()});
    /**
     * Each per-mode entry pairs transportMode_v2 with its own non-null list of situations. The
     * top-level situations and the grouped ones are therefore parsed with the same Situation
     * fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> transportModeSituationSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("transportMode_v2", new CompiledNotNullType(TransportModeDetails.Companion.getType())).selections(transportModeSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("situations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType())))).selections(situationRefSelections).build()});
    /**
     * Each quay is read through a Quay fragment whose fields come from QuayDeparturesFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> quayRefSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Quay", CollectionsKt.listOf("Quay")).selections(QuayDeparturesFields.Instance.getFields()).build()});
    /**
     * The IPlace_v2 fragment sits directly in this list without a wrapping field, so its place
     * fields are merged into the same object when __typename is Place_v2 or StopPlace_v2. The
     * omitQuaysWithoutDepartures argument on quays is bound to a CompiledVariable rather than a
     * literal. Its value therefore comes from the operation variable of that name on each request,
     * and the operation must declare that variable.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("IPlace_v2", CollectionsKt.listOf(new String[]{"Place_v2", "StopPlace_v2"})).selections(PlaceSelections.INSTANCE.getFields()).build(), new com.apollographql.apollo.api.CompiledField.Builder("situations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType())))).selections(situationSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("situationsByTransportMode", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationsByTransportModeType.Companion.getType())))).selections(transportModeSituationSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("quays", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(QuayType.Companion.getType())))).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(StopPlaceType.Companion.getOmitQuaysWithoutDepartures()).value(new com.apollographql.apollo.api.CompiledVariable("omitQuaysWithoutDepartures")).build())).selections(quayRefSelections).build()});

    private SituationDetailFields() {
    }

    /**
     * Returns the shared top-level list built during class initialization.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
