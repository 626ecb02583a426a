/*
 * Builds the Apollo compiled selection tree for a stored trip record. The tree covers its id and
 * status, the arguments the trip was searched with, and a summary with departure time, duration,
 * endpoint names and per-leg details. It also covers an optional full trip. The static block
 * builds lists innermost first, and each outer field receives an already assigned list through
 * selections(...), so the assignment order follows the nesting. The full trip's fields come from
 * TripFragmentSelections and the color nodes reuse ThemeVariantFields, so initializing this class
 * also initializes those two classes. Callers read the finished root through
 * INSTANCE.getTripRootFields().
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.DestinationOutputType;
import no.calvadex.lib.api.operations.type.DestinationsOutputType;
import no.calvadex.lib.api.operations.type.DirectMode;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.HexColorCodeType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.LegSummaryType2;
import no.calvadex.lib.api.operations.type.LineSummaryType;
import no.calvadex.lib.api.operations.type.PublicTransportAdjustmentsOutputType;
import no.calvadex.lib.api.operations.type.StoredTripArgumentsType;
import no.calvadex.lib.api.operations.type.StoredTripStatus;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TimeAdjustmentsOutputTypes;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportMode2;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import no.calvadex.lib.api.operations.type.TripSummaryType;
import no.calvadex.lib.api.operations.type.TripV2Type;

/** Selection set for a single stored trip (status, request, leg list, optional raw trip). */
public final class TripSelections {
    /**
     * Sole instance, created before the static block runs; the empty constructor touches no lists,
     * so that order causes no trouble.
     */
    @org.jetbrains.annotations.NotNull
    public static final TripSelections INSTANCE = new TripSelections();

    /**
     * Origin of the stored search: latitude and longitude are nullable Floats, and ownName and
     * placeId are nullable Strings, since none is wrapped in CompiledNotNullType.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> fromLocationFields;
    /**
     * The same four nullable fields as fromLocationFields, kept as a separate list for the
     * destination.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> toLocationFields;
    /**
     * Both from and to are nullable, so a stored search can come back lacking either endpoint
     * object.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> fromToFields;
    /**
     * Public transport options of the stored search: maxNumberOfTrips and transferTime are
     * nullable Ints, and transportModes is a nullable list whose elements are non-null when the
     * list is present.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> tripSearchArguments;
    /**
     * Timing options: date is the only non-null field here, while arriveBy and walkSpeed may be
     * null.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> timeArguments;
    /**
     * Contents of the arguments object: destinations and timeAdjustments are non-null, while
     * includeDirectModes and publicTransport are nullable.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> routeArguments;
    /**
     * Selections under the transport mode's color field: __typename plus a Color fragment, built
     * from the local typename field and fragment builder.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorSelections;
    /**
     * Equal in content to colorSelections but built from fresh builders; it feeds the transport
     * mode's textColor field.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> textColorSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> colorPairFields;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> transportModeFields;
    /**
     * Line on a transit leg: color and textColor here are non-null hex color code values with no
     * sub-selection, unlike the object-valued ColorType colors under the transport mode.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> lineFields;
    /**
     * Single-element list that wraps lineFields under a non-null line field; it forms the body of
     * the TransitLegSummary fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> lineWrapperFields;
    /**
     * Per-leg selections: duration and transportMode_v2 are read for every leg, but line is read
     * only through the TransitLegSummary fragment, so a leg of another concrete type carries no
     * line data.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> legSummaryFields;
    /**
     * Summary of the stored trip; legs is a non-null list of non-null entries, and each entry
     * selects legSummaryFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> renteBexFields;
    /**
     * Holds __typename and a Trip_v2 fragment whose fields are defined by TripFragmentSelections
     * rather than in this class.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> tripFields;
    /**
     * Root list: id, status, arguments and tripSummary are non-null, and trip is the only nullable
     * top-level field, so a record can come back with its summary but without a full trip.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> tripRootFields;

    static {
        fromLocationFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("latitude", FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("ownName", StringScalarType.StringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("placeId", StringScalarType.StringScalarCompanion.getType()).build()});
        toLocationFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("latitude", FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("longitude", FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("ownName", StringScalarType.StringScalarCompanion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("placeId", StringScalarType.StringScalarCompanion.getType()).build()});
        fromToFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("from", DestinationOutputType.Factory.getType()).selections(fromLocationFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("to", DestinationOutputType.Factory.getType()).selections(toLocationFields).build()});
        // CompiledListType around CompiledNotNullType encodes a nullable list of non-null
        // elements; the element type comes from TransportMode2.getFilterValues(), not from the
        // TransportMode type used under transportMode_v2.
        tripSearchArguments = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("maxNumberOfTrips", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("transferTime", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportModes", new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(TransportMode2.Companion.getFilterValues()))).build()});
        timeArguments = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("arriveBy", BooleanType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("date", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("walkSpeed", FloatScalarType.Companion.getFloatType()).build()});
        // destinations nests fromToFields, publicTransport nests tripSearchArguments, and
        // timeAdjustments nests timeArguments, so all three lists must be assigned above this
        // line.
        routeArguments = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("destinations", new com.apollographql.apollo.api.CompiledNotNullType(DestinationsOutputType.Companion.getType())).selections(fromToFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("includeDirectModes", new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(DirectMode.Companion.getType()))).build(), new com.apollographql.apollo.api.CompiledField.Builder("publicTransport", PublicTransportAdjustmentsOutputType.Companion.getType()).selections(tripSearchArguments).build(), new com.apollographql.apollo.api.CompiledField.Builder("timeAdjustments", new com.apollographql.apollo.api.CompiledNotNullType(TimeAdjustmentsOutputTypes.Companion.getTimeAdjustmentsOutputTypeValue())).selections(timeArguments).build()});
        // The typename field and fragment builder are used only by colorSelections;
        // textColorSelections builds its own equivalents.
        com.apollographql.apollo.api.CompiledField typenameField = new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build();
        com.apollographql.apollo.api.CompiledFragment.Builder colorFragmentBuilder = new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color"));
        ThemeVariantFields themeVariantFields = ThemeVariantFields.INSTANCE;
        colorSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{typenameField, colorFragmentBuilder.selections(themeVariantFields.getThemeFields()).build()});
        textColorSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Color", kotlin.collections.CollectionsKt.listOf("Color")).selections(themeVariantFields.getThemeFields()).build()});
        // Feeds color and textColor of the transport mode's colors object, each with its own list.
        colorPairFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(colorSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(ColorType.Companion.getType())).selections(textColorSelections).build()});
        // transportMode is a leaf with no sub-selection, while colors expands into the pair built
        // above.
        transportModeFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("transportMode", new com.apollographql.apollo.api.CompiledNotNullType(TransportMode.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("colors", new com.apollographql.apollo.api.CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorPairFields).build()});
        lineFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("color", new com.apollographql.apollo.api.CompiledNotNullType(HexColorCodeType.Companion.getHexColorCodeType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("publicCode", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("textColor", new com.apollographql.apollo.api.CompiledNotNullType(HexColorCodeType.Companion.getHexColorCodeType())).build()});
        lineWrapperFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("line", new com.apollographql.apollo.api.CompiledNotNullType(LineSummaryType.Companion.getType())).selections(lineFields).build());
        // __typename comes first so the response carries the concrete leg type, which decides
        // whether the TransitLegSummary fragment applies.
        legSummaryFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("transportMode_v2", new com.apollographql.apollo.api.CompiledNotNullType(TransportModeDetails.Companion.getType())).selections(transportModeFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransitLegSummary", kotlin.collections.CollectionsKt.listOf("TransitLegSummary")).selections(lineWrapperFields).build()});
        // aimedDepartureTime, duration, fromName and toName are all non-null scalars; only legs
        // has a sub-selection.
        renteBexFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("aimedDepartureTime", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("duration", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("fromName", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("legs", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(LegSummaryType2.Companion.getType())))).selections(legSummaryFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("toName", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build()});
        // The Trip_v2 field set comes from TripFragmentSelections, which is initialized on first use
        // here.
        tripFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Trip_v2", kotlin.collections.CollectionsKt.listOf("Trip_v2")).selections(TripFragmentSelections.INSTANCE.getTripFields()).build()});
        // The order of builders here is the field order of the root list: id, status, arguments,
        // tripSummary, trip.
        tripRootFields = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(StoredTripStatus.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("arguments", new com.apollographql.apollo.api.CompiledNotNullType(StoredTripArgumentsType.Companion.getType())).selections(routeArguments).build(), new com.apollographql.apollo.api.CompiledField.Builder("tripSummary", new com.apollographql.apollo.api.CompiledNotNullType(TripSummaryType.Companion.getType())).selections(renteBexFields).build(), new com.apollographql.apollo.api.CompiledField.Builder("trip", TripV2Type.Companion.getType()).selections(tripFields).build()});
    }

    /**
     * Private so that INSTANCE remains the only instance.
     */
    private TripSelections() {
    }

    /**
     * Returns the same static list on every call, so any change made to it would be seen by every
     * caller.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getTripRootFields() {
        return tripRootFields;
    }
}
