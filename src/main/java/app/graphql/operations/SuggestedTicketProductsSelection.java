/*
 * Describes the suggestedTicketProducts query field as Apollo compiled selections: a non-null list
 * of ticket proposals, each with zones, optional from and to zones, tags, and products with
 * counts. Each zone object is read through __typename and a Zone_v2 fragment drawing on
 * NamedEntityFields. Each product is read through a Product fragment drawing on
 * ProductFragmentSelections. The lists are declared leaf-first so each exists before the list that
 * nests it, and the top list is returned through INSTANCE.
 */
package app.graphql.operations;

import static kotlin.collections.CollectionsKt.listOf;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.ProductWithCountType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TicketProposalType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import app.graphql.selections.NamedEntityFields;
import app.graphql.selections.ProductFragmentSelections;

/** @noinspection unused*/
public final class SuggestedTicketProductsSelection {
    public static final SuggestedTicketProductsSelection INSTANCE = new SuggestedTicketProductsSelection();

    /**
     * Zone selection for the zones list. zoneV2UnionFields and zoneV2UnionFieldsAlt hold the same
     * entries for fromZone and toZone, so editing one of these lists changes only the field that
     * uses it.
     */
    private static final List<CompiledSelection> zoneV2Fields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Zone_v2", listOf("Zone_v2"))
            .selections(NamedEntityFields.instance.getNamedEntitySelections())
            .build()
    );

    /**
     * Used by fromZone, which has no non-null wrapper, so these fields apply only when a from zone
     * is present.
     */
    private static final List<CompiledSelection> zoneV2UnionFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Zone_v2", listOf("Zone_v2"))
            .selections(NamedEntityFields.instance.getNamedEntitySelections())
            .build()
    );

    /**
     * Used by toZone, which is also nullable.
     */
    private static final List<CompiledSelection> zoneV2UnionFieldsAlt = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Zone_v2", listOf("Zone_v2"))
            .selections(NamedEntityFields.instance.getNamedEntitySelections())
            .build()
    );

    /**
     * The product fragment's fields are owned by ProductFragmentSelections, so edits there change what
     * each suggested product carries.
     */
    private static final List<CompiledSelection> productUnionFields = listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Product", listOf("Product"))
            .selections(ProductFragmentSelections.INSTANCE.getSelections())
            .build()
    );

    /**
     * Each entry pairs a non-null product, read through productUnionFields, with a non-null
     * integer count.
     */
    private static final List<CompiledSelection> productFields = listOf(
        new CompiledField.Builder("product", new CompiledNotNullType(ProductType.Companion.getType()))
            .selections(productUnionFields)
            .build(),
        new CompiledField.Builder("count", new CompiledNotNullType(IntType.Companion.getType()))
            .build()
    );

    /**
     * Fields of each ticket proposal. zones, tags and products are non-null lists of non-null
     * entries, while fromZone and toZone may be null.
     */
    private static final List<CompiledSelection> zoneFields = listOf(
        new CompiledField.Builder(
            "zones",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ZoneV2Type.Factory.getType())))
        )
            .selections(zoneV2Fields)
            .build(),
        new CompiledField.Builder("isValidAllZones", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
        new CompiledField.Builder("fromZone", ZoneV2Type.Factory.getType())
            .selections(zoneV2UnionFields)
            .build(),
        new CompiledField.Builder("tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType()))))
            .build(),
        new CompiledField.Builder("toZone", ZoneV2Type.Factory.getType())
            .selections(zoneV2UnionFieldsAlt)
            .build(),
        new CompiledField.Builder(
            "products",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductWithCountType.Companion.getType())))
        )
            .selections(productFields)
            .build()
    );

    /**
     * No arguments are bound here, so this selection needs no operation variables.
     */
    private static final List<CompiledSelection> selections = listOf(
        new CompiledField.Builder(
            "suggestedTicketProducts",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TicketProposalType.Companion.getType())))
        )
            .selections(zoneFields)
            .build()
    );

    private SuggestedTicketProductsSelection() {}

    /**
     * Returns the one static list built at class load, shared by every caller.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
