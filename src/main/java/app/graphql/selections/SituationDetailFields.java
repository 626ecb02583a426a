package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.QuayType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.SituationsByTransportModeType;
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;

/**
 * GraphQL selections for a place with its situations and quays
 */
public final class SituationDetailFields {
    @k9.l_2
    public static final SituationDetailFields INSTANCE = new SituationDetailFields();
    /**
     * Both LegacySituation and LegacyNotice are listed, so either kind is read with
     * SituationFields.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> situationSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Situation", F_2.Q(new String[]{"LegacySituation", "LegacyNotice"})).g(SituationFields.instance.getFields()).a()});
    /**
     * Color entries take their fields from ThemeVariantFields.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> colorSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Color", F_2.l("Color")).g(ThemeVariantFields.INSTANCE.getThemeFields()).a()});
    /**
     * This has the same content as colorSelections and serves the textColor field.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> colorRefSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Color", F_2.l("Color")).g(ThemeVariantFields.INSTANCE.getThemeFields()).a()});
    /**
     * A transport mode's colours form a pair: the background color and the textColor. Each side
     * has its own sub-list.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> colorPairSelections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("color", D_2.b(ColorType.Companion.getType())).g(colorSelections).c(), new com.apollographql.apollo.api.B_2.a_2("textColor", D_2.b(ColorType.Companion.getType())).g(colorRefSelections).c()});
    /**
     * These are the transport mode itself together with its colour pair.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> transportModeSelections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("transportMode", D_2.b(TransportMode.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("colors", D_2.b(TransportModeColorType.Companion.getType())).g(colorPairSelections).c()});
    /**
     * This has the same content as situationSelections and is used for the situations nested under
     * each transport mode.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> situationRefSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Situation", F_2.Q(new String[]{"LegacySituation", "LegacyNotice"})).g(SituationFields.instance.getFields()).a()});
    /**
     * Each group pairs a transportMode_v2 with the situations that belong to it.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> transportModeSituationSelections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("transportMode_v2", D_2.b(TransportModeDetails.Companion.getType())).g(transportModeSelections).c(), new com.apollographql.apollo.api.B_2.a_2("situations", D_2.b(D_2.a(D_2.b(SituationType.Companion.getType())))).g(situationRefSelections).c()});
    /**
     * Each quay takes its departure fields from QuayDeparturesFields.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> quayRefSelections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("Quay", F_2.l("Quay")).g(QuayDeparturesFields.Instance.getFields()).a()});
    /**
     * The place part names both Place_v2 and StopPlace_v2 and uses PlaceSelections for them.
     * Situations are read twice: flat, and grouped by transport mode. The quays argument refers to
     * omitQuaysWithoutDepartures. Every list used here is declared above it, because static
     * initialisation runs top to bottom.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.Q(new com.apollographql.apollo.api.H_2[]{
        new com.apollographql.apollo.api.B_2.a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(), new com.apollographql.apollo.api.C_2.a_2("IPlace_v2", F_2.Q(new String[]{"Place_v2", "StopPlace_v2"})).g(PlaceSelections.INSTANCE.getFields()).a(), new com.apollographql.apollo.api.B_2.a_2("situations", D_2.b(D_2.a(D_2.b(SituationType.Companion.getType())))).g(situationSelections).c(), new com.apollographql.apollo.api.B_2.a_2("situationsByTransportMode", D_2.b(D_2.a(D_2.b(SituationsByTransportModeType.Companion.getType())))).g(transportModeSituationSelections).c(), new com.apollographql.apollo.api.B_2.a_2("quays", D_2.b(D_2.a(D_2.b(QuayType.Companion.getType())))).b(F_2.l(new com.apollographql.apollo.api.w_2.a_2(StopPlaceType.factory.getStopPlaceType()).b(new com.apollographql.apollo.api.J_2("omitQuaysWithoutDepartures")).a())).g(quayRefSelections).c()});

    private SituationDetailFields() {
    }

    /**
     * Every call returns the same list built when the class loads.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
