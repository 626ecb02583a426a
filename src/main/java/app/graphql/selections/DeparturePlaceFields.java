/*
 * Builds, once at class load, the fixed tree of Apollo compiled selections for a departure place,
 * and hands it out through getFields on the shared Instance. The static block works bottom-up:
 * coordinates, the colour pair, transport mode and situation lists are built first and then passed
 * into the fields that nest them. The colour and situation sub-trees reuse lists from
 * ThemeVariantFields and SituationFields, which are initialized from this block.
 * QuayDeparturesFields places this whole tree inside its Quay fragment.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DeparturePlaceFields {
    private static final List<CompiledSelection> colorFields;
    private static final List<CompiledSelection> colorsFields;
    private static final List<CompiledSelection> coordinatesFields;
    private static final List<CompiledSelection> fields;
    /**
     * Instance's initializer runs before the static block. The constructor is empty, so this is
     * harmless, but the lists are still unset at that moment and are only complete once class
     * initialization finishes.
     */
    public static final DeparturePlaceFields Instance = new DeparturePlaceFields();
    private static final List<CompiledSelection> situationFields;
    private static final List<CompiledSelection> textColorFields;
    private static final List<CompiledSelection> transportModeFields;

    private DeparturePlaceFields() {
    }

    static {
        FloatScalarType.Companion floatCompanion = FloatScalarType.Companion;
        // Both coordinates are non-null Float fields. LocationFields builds an equal pair as its
        // own list, and the two are separate objects, so editing one leaves the other unchanged.
        coordinatesFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "latitude", new CompiledNotNullType(floatCompanion.getFloatType())).build(),
                new CompiledField.Builder(
                        "longitude", new CompiledNotNullType(floatCompanion.getFloatType())).build()
        );
        StringScalarType.Companion stringCompanion = StringScalarType.Companion;
        CompiledField.Builder typenameBuilder = new CompiledField.Builder(
                "__typename",
                new CompiledNotNullType(stringCompanion.getType()));
        // A Color value selects __typename plus the Color fragment, whose fields come from
        // ThemeVariantFields. That class is initialized by this call, so its list must already be
        // complete when it returns.
        List<CompiledSelection> colorSelections = CollectionsKt.listOf(typenameBuilder.build(),
                new CompiledFragment.Builder("Color",
                        CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build());
        // The same list object is kept here and passed below to the color field.
        colorFields = colorSelections;
        // This is a second list with the same content, built separately from colorSelections, so
        // the textColor selection can be changed without affecting the color selection.
        List<CompiledSelection> textColorSelections = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Color",
                        CollectionsKt.listOf("Color")).selections(ThemeVariantFields.INSTANCE.getThemeFields()).build());
        textColorFields = textColorSelections;
        colorsFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "color",
                        new CompiledNotNullType(ColorType.Companion.getType())).selections(colorSelections).build(),
                new CompiledField.Builder(
                        "textColor",
                        new CompiledNotNullType(ColorType.Companion.getType())).selections(textColorSelections).build()
        );
        // transportMode is a leaf with no sub-selections, while colors nests the color and
        // textColor pair. This list is in turn nested under transportMode_v2 further down.
        transportModeFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "transportMode",
                        new CompiledNotNullType(TransportMode.Companion.getType())).build(),
                new CompiledField.Builder(
                        "colors",
                        new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorsFields).build()
        );
        // Each situation item gets SituationFields' fields only when its __typename is
        // LegacySituation or LegacyNotice. An item with any other typename yields just __typename.
        situationFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder(
                        "Situation",
                        CollectionsKt.listOf("LegacySituation",
                                "LegacyNotice")).selections(SituationFields.instance.getFields()).build());
        // description is the only nullable field here because it has no CompiledNotNullType
        // wrapper. situations is a non-null list of non-null items, so an empty list fits the
        // type, but a null list or a null element does not.
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "id",
                        new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder(
                        "location",
                        new CompiledNotNullType(LocationType.Companion.getType())).selections(coordinatesFields).build(),
                new CompiledField.Builder(
                        "description", stringCompanion.getType()).build(),
                new CompiledField.Builder(
                        "transportMode_v2",
                        new CompiledNotNullType(TransportModeDetails.Companion.getType())).selections(transportModeFields).build(),
                new CompiledField.Builder(
                        "publicCode",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "situations",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType())))).selections(situationFields).build()
        );
    }

    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
