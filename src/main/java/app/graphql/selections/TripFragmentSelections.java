/*
 * Builds, once at class initialization, the Apollo compiled selection tree for a trip. It covers
 * times, duration, distance, state, tags, encoded trip and a list of legs. The static block works
 * bottom-up: small sets for times, colors, stops, line, texts and transfers are built first. These
 * feed the leg selection, which mixes fields common to every leg with inline fragments that apply
 * only to transit or walking legs. The leg selection then feeds tripFields. Several nested sets
 * take their inner fields from other holders, such as ArrivalSelections, QuayCallFields,
 * LineSelections and SituationFields, which are read during this class's initialization. Callers
 * read the result through INSTANCE and getTripFields.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.InterchangeType;
import no.calvadex.lib.api.operations.type.JourneyStopV2Type;
import no.calvadex.lib.api.operations.type.LegType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import no.calvadex.lib.api.operations.type.TransferDetailsType;
import no.calvadex.lib.api.operations.type.TransitState;
import no.calvadex.lib.api.operations.type.TransitTimeType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import no.calvadex.lib.api.operations.type.TripSuggestionTag;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/** Compiled GraphQL selections of a trip with its legs. */
public final class TripFragmentSelections {

    /**
     * Assigned before the static block runs; the empty constructor makes this early creation
     * harmless.
     */
    @NotNull
    public static final TripFragmentSelections INSTANCE = new TripFragmentSelections();

    /**
     * Top-level trip selection, assigned last because it embeds legFields and the time selections.
     */
    @NotNull
    private static final List<CompiledSelection> tripFields;

    static {
        // Locals hold each nested selection set until it is embedded in its parent; each must be
        // assigned before the parent that uses it is built.
        List<CompiledSelection> transitTimeFields;
        List<CompiledSelection> transitTimeInlineFields;
        List<CompiledSelection> colorFields;
        List<CompiledSelection> colorInlineFields;
        List<CompiledSelection> colorFilterFields;
        List<CompiledSelection> modeAndColorFields;
        List<CompiledSelection> journeyStopFields;
        List<CompiledSelection> journeyStopInlineFields;
        List<CompiledSelection> journeyStopLinkFields;
        List<CompiledSelection> lineFields;
        List<CompiledSelection> titleTextFields;
        List<CompiledSelection> descriptionTextFields;
        List<CompiledSelection> interchangeFields;
        List<CompiledSelection> transferFields;
        List<CompiledSelection> transitLegFields;
        List<CompiledSelection> stepEstimateFields;
        List<CompiledSelection> situationFields;
        List<CompiledSelection> legFields;
        // Used for departureTime: __typename plus a TransitTime fragment with the
        // ArrivalSelections fields, so the fragment applies when the object's type is TransitTime.
        transitTimeFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("TransitTime", CollectionsKt.listOf("TransitTime"))
                        .selections(ArrivalSelections.INSTANCE.getArrivalFields()).build()});
        // Same content as transitTimeFields, built as its own list for arrivalTime.
        transitTimeInlineFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("TransitTime", CollectionsKt.listOf("TransitTime"))
                        .selections(ArrivalSelections.INSTANCE.getArrivalFields()).build()});
        // Background color selection, again __typename plus a single-type Color fragment with the
        // ThemeVariantFields fields.
        colorFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        // Separate but identical list used for textColor.
        colorInlineFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields()).build()});
        // Selection under the colors field; both color and textColor are non-null, so a mode's
        // colors must carry both.
        colorFilterFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType()))
                        .selections(colorFields).build(),
                new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType()))
                        .selections(colorInlineFields).build()});
        // Selection under transportMode_v2: a non-null transport mode together with its non-null
        // colors.
        modeAndColorFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(),
                new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType()))
                        .selections(colorFilterFields).build()});
        // The three journey stop lists are identical JourneyStop_v2 fragments over the
        // QuayCallFields fields, used in order for fromStop, toStop and intermediateStops.
        journeyStopFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("JourneyStop_v2", CollectionsKt.listOf("JourneyStop_v2"))
                        .selections(QuayCallFields.INSTANCE.getSelections()).build()});
        journeyStopInlineFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("JourneyStop_v2", CollectionsKt.listOf("JourneyStop_v2"))
                        .selections(QuayCallFields.INSTANCE.getSelections()).build()});
        journeyStopLinkFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("JourneyStop_v2", CollectionsKt.listOf("JourneyStop_v2"))
                        .selections(QuayCallFields.INSTANCE.getSelections()).build()});
        // Line selection for transit legs, taking its fields from LineSelections through a Line
        // fragment.
        lineFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Line", CollectionsKt.listOf("Line"))
                        .selections(LineSelections.INSTANCE.getLineFields()).build()});
        // Interchange title selects only text, unlike the stop place texts, which also select key
        // and pluralText.
        titleTextFields = CollectionsKt.listOf(
                new CompiledField.Builder("text", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        // Interchange description, built separately with the same single text field.
        descriptionTextFields = CollectionsKt.listOf(
                new CompiledField.Builder("text", new CompiledNotNullType(StringScalarType.Companion.getType())).build());
        // Interchange details; staySeated, title and description are all non-null once an
        // interchange is present.
        interchangeFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("staySeated", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("title", new CompiledNotNullType(TextFragment.Companion.getType()))
                        .selections(titleTextFields).build(),
                new CompiledField.Builder("description", new CompiledNotNullType(TextFragment.Companion.getType()))
                        .selections(descriptionTextFields).build()});
        // Transfer details: transferWarning is always present, while interchange uses a bare type
        // and may be null, in which case interchangeFields yields nothing.
        transferFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("transferWarning", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("interchange", InterchangeType.Factory.getType())
                        .selections(interchangeFields).build()});
        // Fields that only transit legs carry. Nullability differs from the trip level: state here
        // may be null, whereas tripState on the trip is non-null. transportSubMode,
        // serviceJourneyPolyLine and transferDetails may also be null.
        transitLegFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("line", new CompiledNotNullType(LineType.Companion.getLineType()))
                        .selections(lineFields).build(),
                new CompiledField.Builder("ticketPurchaseIsSupported", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("isWithinOwnerZones", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("transportSubMode", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("serviceJourneyId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("operatingDate", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("state", TransitState.Companion.getType()).build(),
                new CompiledField.Builder("serviceJourneyPolyLine", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("transferDetails", TransferDetailsType.Companion.getType())
                        .selections(transferFields).build()});
        // Walking legs add only a non-null stepEstimate integer.
        stepEstimateFields = CollectionsKt.listOf(
                new CompiledField.Builder("stepEstimate", new CompiledNotNullType(IntType.Companion.getType())).build());
        // Each situation is matched against two possible types; its SituationFields selections
        // apply when __typename is either of them.
        situationFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Situation",
                        CollectionsKt.listOf(new String[]{"LegacySituation", "LegacyNotice"}))
                        .selections(SituationFields.instance.getFields()).build()});
        // Fields outside the fragments apply to every leg, and each fragment adds its fields only
        // when __typename equals its single type. For example, a leg whose __typename is
        // WalkingLeg_v2 gets duration, distance, mode, stops, situations and stepEstimate, but not
        // line or serviceJourneyId. A leg of any other type gets only the common fields.
        // __typename is listed first so the type is known before the fragments are matched.
        legFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("duration", new CompiledNotNullType(IntType.Companion.getType())).build(),
                new CompiledField.Builder("distance", new CompiledNotNullType(IntType.Companion.getType())).build(),
                new CompiledField.Builder("transportMode_v2", new CompiledNotNullType(TransportModeDetails.Companion.getType()))
                        .selections(modeAndColorFields).build(),
                new CompiledField.Builder("encodedPolyLine", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("realtime", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
                new CompiledField.Builder("fromStop", new CompiledNotNullType(JourneyStopV2Type.Companion.getType()))
                        .selections(journeyStopFields).build(),
                new CompiledField.Builder("toStop", new CompiledNotNullType(JourneyStopV2Type.Companion.getType()))
                        .selections(journeyStopInlineFields).build(),
                new CompiledField.Builder("intermediateStops",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(JourneyStopV2Type.Companion.getType()))))
                        .selections(journeyStopLinkFields).build(),
                new CompiledFragment.Builder("TransitLeg_v2", CollectionsKt.listOf("TransitLeg_v2"))
                        .selections(transitLegFields).build(),
                new CompiledFragment.Builder("WalkingLeg_v2", CollectionsKt.listOf("WalkingLeg_v2"))
                        .selections(stepEstimateFields).build(),
                new CompiledField.Builder("situations",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType()))))
                        .selections(situationFields).build()});
        // Duration and distance appear both here and per leg; tags and legs are non-null lists of
        // non-null elements, so a trip may have an empty legs list but never a null leg.
        tripFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("departureTime", new CompiledNotNullType(TransitTimeType.Companion.getType()))
                        .selections(transitTimeFields).build(),
                new CompiledField.Builder("arrivalTime", new CompiledNotNullType(TransitTimeType.Companion.getType()))
                        .selections(transitTimeInlineFields).build(),
                new CompiledField.Builder("duration", new CompiledNotNullType(IntType.Companion.getType())).build(),
                new CompiledField.Builder("distance", new CompiledNotNullType(IntType.Companion.getType())).build(),
                new CompiledField.Builder("tripState", new CompiledNotNullType(TransitState.Companion.getType())).build(),
                new CompiledField.Builder("tags",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TripSuggestionTag.Companion.getType()))))
                        .build(),
                new CompiledField.Builder("legs",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LegType.Companion.getType()))))
                        .selections(legFields).build(),
                new CompiledField.Builder("encodedTrip", new CompiledNotNullType(StringScalarType.Companion.getType())).build()});
    }

    /**
     * Private so that INSTANCE is the only instance.
     */
    private TripFragmentSelections() {
    }

    @NotNull
    public final List<CompiledSelection> getTripFields() {
        // Returns the single shared list built during class initialization; the same instance is
        // returned on every call.
        return tripFields;
    }
}
