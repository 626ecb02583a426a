/*
 * Assembles the Apollo selection tree for a place: common place fields through a fragment on
 * IPlace_v2, its transport modes with their colors, an old and a new zone, and the situations
 * grouped by transport mode. The static block builds the tree bottom-up, assigning each inner list
 * before the list that nests it, because a builder receives the list reference at the moment it is
 * called and an unassigned list would be passed as null. The transport-mode color branch appears
 * twice: once under transportModes_v2 and once under each situation group's transportMode_v2,
 * built from separate but identical lists.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ColorType;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.SituationsByTransportModeType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import no.calvadex.lib.api.operations.type.ZoneType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set for a place with zones, transport modes and situations per transport mode.
public final class LineFields {
    /**
     * Created before the static block runs; the private constructor does nothing, so it does not
     * depend on the lists below being set.
     */
    public static final LineFields instance = new LineFields();

    /**
     * colorTypeFields through transportFields form the color branch for the place's own transport
     * modes.
     */
    private static final List<CompiledSelection> colorTypeFields;
    private static final List<CompiledSelection> colorsTypeFields;
    private static final List<CompiledSelection> colorFields;
    private static final List<CompiledSelection> transportFields;
    private static final List<CompiledSelection> zoneFields;
    private static final List<CompiledSelection> zoneV2Fields;
    /**
     * colorItemFields through transportSelections repeat that branch for the transportMode_v2
     * entry of each situation group.
     */
    private static final List<CompiledSelection> colorItemFields;
    private static final List<CompiledSelection> textColorItemFields;
    private static final List<CompiledSelection> colorSelections;
    private static final List<CompiledSelection> transportSelections;
    private static final List<CompiledSelection> situationSelections;
    private static final List<CompiledSelection> transportSituations;
    private static final List<CompiledSelection> fields;

    static {
        // Each Color list reads __typename first, so the fragment on Color can check at runtime
        // whether the object is a Color before applying the ThemeVariantFields selections.
        colorTypeFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                        .build()
        });

        // Same content as colorTypeFields, kept as a separate list for textColor.
        colorsTypeFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                        .build()
        });

        // color and textColor are both non-null Color objects, each given its own but identical
        // sub-selection.
        colorFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorTypeFields).build(),
                new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorsTypeFields).build()
        });

        // The enum-valued transportMode needs no sub-selection, while colors is an object and must
        // name its fields.
        transportFields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(),
                new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorFields).build()
        });

        // zone uses the IdNameFields selection under a fragment on Zone, while zone_v2 uses
        // NamedEntityFields under Zone_v2. Both outer fields are nullable, so either may be
        // absent.
        zoneFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Zone", CollectionsKt.listOf("Zone"))
                        .selections(IdNameFields.instance.getIdNameSelections())
                        .build()
        });

        zoneV2Fields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2"))
                        .selections(NamedEntityFields.instance.getNamedEntitySelections())
                        .build()
        });

        colorItemFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                        .build()
        });

        textColorItemFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                        .build()
        });

        // Mirrors colorFields but uses the item lists above.
        colorSelections = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorItemFields).build(),
                new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(textColorItemFields).build()
        });

        transportSelections = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(),
                new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorSelections).build()
        });

        // The fragment's type condition is Situation, but its possible types are LegacySituation
        // and LegacyNotice. SituationFields is applied only when __typename is one of those two
        // names.
        situationSelections = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Situation", CollectionsKt.listOf(new String[] {"LegacySituation", "LegacyNotice"}))
                        .selections(SituationFields.instance.getFields())
                        .build()
        });

        // Pairs a transport mode with the situations for it. The list type reads as [Situation!]!,
        // so neither the list nor any entry may be null.
        transportSituations = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("transportMode_v2", new CompiledNotNullType(TransportModeDetails.Companion.getType())).selections(transportSelections).build(),
                new CompiledField.Builder("situations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationType.Companion.getType()))))
                        .selections(situationSelections)
                        .build()
        });

        // Top-level selection, where IPlace_v2 applies to Place_v2 and StopPlace_v2 objects. For
        // situationsByTransportMode, the nesting NotNull(List(NotNull(T))) yields
        // [SituationsByTransportMode!]!. For example, a response with two mode groups must give
        // two non-null objects, each with a non-null situations list.
        fields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("IPlace_v2", CollectionsKt.listOf(new String[] {"Place_v2", "StopPlace_v2"}))
                        .selections(PlaceSelections.INSTANCE.getFields())
                        .build(),
                new CompiledField.Builder("transportModes_v2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransportModeDetails.Companion.getType()))))
                        .selections(transportFields)
                        .build(),
                new CompiledField.Builder("zone", ZoneType.Companion.getType()).selections(zoneFields).build(),
                new CompiledField.Builder("zone_v2", ZoneV2Type.Factory.getType()).selections(zoneV2Fields).build(),
                new CompiledField.Builder("situationsByTransportMode", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SituationsByTransportModeType.Companion.getType()))))
                        .selections(transportSituations)
                        .build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        // Returns the same shared list on every call.
        return fields;
    }

    private LineFields() {}
}
