/*
 * Builds the static selection tree for a ticket: a non-null list of zones, a non-null
 * extendedTicketId string and a non-null list of products. Zones and products each select
 * __typename and a fragment. Zone_v2 is filled from NamedEntityFields and Product is filled from
 * ProductFragmentSelections, and both lists are assigned before fields nests them.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TicketFields {
    private static final List<CompiledSelection> fields;
    public static final TicketFields Instance = new TicketFields();
    private static final List<CompiledSelection> productFields;
    private static final List<CompiledSelection> zoneFields;

    private TicketFields() {
    }

    static {
        StringScalarType.Companion stringCompanion = StringScalarType.Companion;
        // Zone items get NamedEntityFields' selections only when their typename is Zone_v2.
        // ZoneV2Type's type is read through Factory, unlike the other types here, which use
        // Companion.
        zoneFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Zone_v2", CollectionsKt.listOf("Zone_v2")).selections(NamedEntityFields.instance.getNamedEntitySelections()).build());
        // Each product likewise pairs __typename with the Product fragment from
        // ProductFragmentSelections.
        productFields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "__typename",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledFragment.Builder("Product", CollectionsKt.listOf("Product")).selections(ProductFragmentSelections.INSTANCE.getSelections()).build());
        // Both lists are non-null with non-null items, so an empty zones or products list is valid
        // but a null list or a null item is not.
        fields = CollectionsKt.listOf(
                new CompiledField.Builder(
                        "zones",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ZoneV2Type.Factory.getType())))).selections(zoneFields).build(),
                new CompiledField.Builder(
                        "extendedTicketId",
                        new CompiledNotNullType(stringCompanion.getType())).build(),
                new CompiledField.Builder(
                        "products",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductType.Companion.getType())))).selections(productFields).build()
        );
    }

    /**
     * Returns the shared list built once at class load.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }
}
