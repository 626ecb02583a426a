/*
 * Builds, once when the class is initialized, the selection tree for a product: scalar fields plus
 * nested objects whose selections come from shared helper classes. Each polymorphic field (filter,
 * price, userText, productDetails, icon) gets a small list of __typename and one inline fragment
 * naming the concrete types it covers, so the response says which type arrived. addonProduct
 * instead selects class and a nested product whose fragment reuses ProductSelections. The static
 * block must assign each nested list before the final selections list that reads it, and callers
 * get only that final list through INSTANCE.getSelections().
 */
package app.graphql.selections;

import java.util.List;

import no.calvadex.lib.api.operations.type.AddonProductType;
import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.PriceType;
import no.calvadex.lib.api.operations.type.ProductDetailsTypeKt;
import no.calvadex.lib.api.operations.type.ProductExtraFilterType;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.ProductUserProfileText;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class ProductFragmentSelections {
    @org.jetbrains.annotations.NotNull
    public static final ProductFragmentSelections INSTANCE = new ProductFragmentSelections();

    /**
     * Private sub-lists. Each one is reachable only through selections, which nests it under a
     * single field.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> extraFilterSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> priceSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> userTextSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> productDetailsSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> iconSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> productFragmentSelections;
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> addonProductSelections;
    /**
     * Top-level list handed out by getSelections. Because the other lists are private, it is the
     * only one read from outside the class.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections;

    private ProductFragmentSelections() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the static list itself, so every caller receives the same object.
        return selections;
    }

    static {
        // Assigned inside the first __typename field of extraFilterSelections and reused by every
        // later string entry, including productType and description. Moving that entry below
        // another use breaks compilation.
        StringScalarType.StringScalarCompanion stringType;
        // The __typename entry comes before the fragment so the response names its concrete type.
        // The fragment's type condition and its possible-types list are both ProductExtraFilter,
        // and its fields come from TransportReferenceFields.
        extraFilterSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType((stringType = StringScalarType.Companion).getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductExtraFilter", kotlin.collections.CollectionsKt.listOf("ProductExtraFilter")).selections(TransportReferenceFields.instance.getTransportReferenceSelections()).build()
        });

        // The Price fragment names three concrete types, so a price whose __typename is
        // ProductPriceFixed, ProductPriceGBFS or ProductPriceVariable gets the ProductPrice
        // fields. A further price type would need its name added to this list.
        priceSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("Price", kotlin.collections.CollectionsKt.listOf(new String[]{"ProductPriceFixed", "ProductPriceGBFS", "ProductPriceVariable"})).selections(ProductPrice.instance.getSelections()).build()
        });

        // userText reads the NameFields fields through a fragment on ProductUserProfileText alone.
        userTextSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductUserProfileText", kotlin.collections.CollectionsKt.listOf("ProductUserProfileText")).selections(NameFields.instance.getFields()).build()
        });

        // All six ProductDetails type names share the ProductDetailsFragmentSelections selections.
        productDetailsSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("ProductDetails", kotlin.collections.CollectionsKt.listOf(new String[]{"ProductZoneToZoneProductDetails", "ProductFenteTixProductDetails", "ProductTravelWalletProductDetails", "ProductAreaTicketProductDetails", "ProductStopToStopTicketProductDetails", "ProductStopToStopTicketCollectionProductDetails"})).selections(ProductDetailsFragmentSelections.instance.getProductSelections()).build()
        });

        // Icon covers IconReference, IconSVG and IllustrationReference, all reading
        // IconFragmentSelections fields. The icon field below is nullable, and a null icon has no
        // subfields to select.
        iconSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("Icon", kotlin.collections.CollectionsKt.listOf(new String[]{"IconReference", "IconSVG", "IllustrationReference"})).selections(IconFragmentSelections.instance.getFields()).build()
        });

        // Fragment on Product that reuses the ProductSelections fields. It is used only as the
        // sub-selection of the product field in addonProductSelections.
        productFragmentSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
                new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledFragment.Builder("Product", kotlin.collections.CollectionsKt.listOf("Product")).selections(ProductSelections.INSTANCE.getProductFields()).build()
        });

        // Must follow productFragmentSelections, which it nests under product. Each addon entry
        // selects its class string and that product.
        addonProductSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("class", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("product", new com.apollographql.apollo.api.CompiledNotNullType(ProductType.Companion.getType())).selections(productFragmentSelections).build()
        });

        // Built last because it nests every list above. productType, description and icon pass
        // their type without the CompiledNotNullType wrapping the other fields use, so keep that difference when
        // editing. addonProduct wraps its type three levels deep, the same pattern
        // ProductHistoryTicketFragmentV2Selections uses for its list fields.
        selections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
                new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("productType", stringType.getType()).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("title", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("productGroupKey", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("filter", new com.apollographql.apollo.api.CompiledNotNullType(ProductExtraFilterType.Companion.getType())).selections(extraFilterSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("description", stringType.getType()).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("price", new com.apollographql.apollo.api.CompiledNotNullType(PriceType.Companion.getType())).selections(priceSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("userType", new com.apollographql.apollo.api.CompiledNotNullType(stringType.getType())).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("userText", new com.apollographql.apollo.api.CompiledNotNullType(ProductUserProfileText.Companion.getDefinition())).selections(userTextSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("productDetails", new com.apollographql.apollo.api.CompiledNotNullType(ProductDetailsTypeKt.Companion.getType())).selections(productDetailsSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("icon", IconType.Companion.getType()).selections(iconSelections).build(),
                new com.apollographql.apollo.api.CompiledField.Builder("addonProduct", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(AddonProductType.Companion.getType())))).selections(addonProductSelections).build()
        });
    }
}
