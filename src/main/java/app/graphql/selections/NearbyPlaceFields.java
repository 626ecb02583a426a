/*
 * Defines the fields read for one nearby place: its distance as a non-null float, description, id,
 * name, an optional new-style zone, a required location, and its transport modes with colors.
 * Nested objects are reached through fragments guarded by __typename, reusing NamedEntityFields
 * for the zone, CoordinateFields for the location and ThemeVariantFields for colors. The static
 * block assigns leaf lists first and fields last, since each outer builder takes the inner list as
 * it stands when called.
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
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TransportMode;
import no.calvadex.lib.api.operations.type.TransportModeColorType;
import no.calvadex.lib.api.operations.type.TransportModeDetails;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

// Compiled selection set for a nearby place: distance, zone, location and transport modes.
public final class NearbyPlaceFields {
    /**
     * Built before the lists are assigned; this works because the constructor reads none of them.
     */
    public static final NearbyPlaceFields instance = new NearbyPlaceFields();

    private static final List<CompiledSelection> zoneFields;
    private static final List<CompiledSelection> locationFields;
    private static final List<CompiledSelection> colorTypeFields;
    private static final List<CompiledSelection> colorsTypeFields;
    private static final List<CompiledSelection> colorFields;
    private static final List<CompiledSelection> transportFields;
    private static final List<CompiledSelection> fields;

    static {
        // zone_v2 below is nullable, but when present its __typename decides whether the Zone_v2
        // fragment applies.
        zoneFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2"))
                        .selections(NamedEntityFields.instance.getNamedEntitySelections())
                        .build()
        });

        // location is non-null in the parent, so a nearby place always carries a location whose
        // coordinates are shaped by CoordinateFields once the Location fragment matches.
        locationFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Location", CollectionsKt.listOf("Location"))
                        .selections(CoordinateFields.INSTANCE.getCoordinateFields())
                        .build()
        });

        // colorTypeFields and colorsTypeFields hold the same selections and feed color and
        // textColor respectively.
        colorTypeFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                        .build()
        });

        colorsTypeFields = CollectionsKt.listOf(new CompiledSelection[] {
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Color", CollectionsKt.listOf("Color"))
                        .selections(ThemeVariantFields.INSTANCE.getThemeFields())
                        .build()
        });

        // Both colors are non-null Color objects, and each gets its own list from above.
        colorFields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("color", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorTypeFields).build(),
                new CompiledField.Builder("textColor", new CompiledNotNullType(ColorType.Companion.getType())).selections(colorsTypeFields).build()
        });

        // For each transport mode, the enum value needs no sub-selection, and the non-null colors
        // object uses colorFields.
        transportFields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("transportMode", new CompiledNotNullType(TransportMode.Companion.getType())).build(),
                new CompiledField.Builder("colors", new CompiledNotNullType(TransportModeColorType.Companion.getType())).selections(colorFields).build()
        });

        // Only zone_v2 lacks a CompiledNotNullType wrapper, so it is the one field here that may
        // be null. transportModes_v2 reads as [TransportModeDetails!]!. A place with, say, three
        // modes returns a list of three non-null entries, and an empty list is still allowed since
        // only nullness is constrained.
        fields = CollectionsKt.listOf(new CompiledField[] {
                new CompiledField.Builder("distance", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(),
                new CompiledField.Builder("description", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("zone_v2", ZoneV2Type.Factory.getType()).selections(zoneFields).build(),
                new CompiledField.Builder("id", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType())).selections(locationFields).build(),
                new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder(
                        "transportModes_v2",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TransportModeDetails.Companion.getType())))
                ).selections(transportFields).build()
        });
    }

    @NotNull
    public final List<CompiledSelection> getFields() {
        // Returns the same list instance on every call, shared by all callers.
        return fields;
    }

    private NearbyPlaceFields() {}
}
