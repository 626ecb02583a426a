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

/**
 * Selection tree for a product: the top-level fields in selections, plus one sub-list for each
 * object-typed field. Every list is built once in the static block and shared by all callers.
 */
public final class ProductSelections2 {
    @k9.l_2
    public static final ProductSelections2 INSTANCE = new ProductSelections2();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> extraFilterSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> priceSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> userTextSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> productDetailsSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> iconSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> productFragmentSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> addonProductSelections;
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections;

    private ProductSelections2() {
    }

    /**
     * Returns the shared list built in the static block. It is null if reached before that block
     * finishes, for example through a circular static initialisation with one of the selection
     * classes it references.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }

    static {
        // Assigned inside the first __typename entry below and reused by every later entry. Java
        // requires that first use to stay the one that assigns it.
        StringScalarType.StringScalarCompanion stringType;
        extraFilterSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b((stringType = StringScalarType.Companion).getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("ProductExtraFilter", kotlin.collections.F_2.l("ProductExtraFilter")).g(TransportReferenceFields.instance.getTransportReferenceSelections()).a()
        });

        // The type-name list next to Price holds three entries, so this sub-list covers the fixed,
        // GBFS and variable price types with ProductPrice's selections.
        priceSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("Price", kotlin.collections.F_2.Q(new String[]{"ProductPriceFixed", "ProductPriceGBFS", "ProductPriceVariable"})).g(ProductPrice.instance.getSelections()).a()
        });

        userTextSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("ProductUserProfileText", kotlin.collections.F_2.l("ProductUserProfileText")).g(NameFields.instance.getFields()).a()
        });

        // All six ProductDetails type names share the TicketProductFields2 selections.
        productDetailsSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("ProductDetails", kotlin.collections.F_2.Q(new String[]{"ProductZoneToZoneProductDetails", "ProductFenteTixProductDetails", "ProductTravelWalletProductDetails", "ProductAreaTicketProductDetails", "ProductStopToStopTicketProductDetails", "ProductStopToStopTicketCollectionProductDetails"})).g(TicketProductFields2.instance.getProductSelections()).a()
        });

        iconSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("Icon", kotlin.collections.F_2.Q(new String[]{"IconReference", "IconSVG", "IllustrationReference"})).g(IconFields2.instance.getFields()).a()
        });

        // Must be assigned before addonProductSelections, which nests it under the product field.
        // Static code runs top to bottom, so moving this later would nest null.
        productFragmentSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.H_2[]{
                new com.apollographql.apollo.api.B_2.a_2("__typename", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.C_2.a_2("Product", kotlin.collections.F_2.l("Product")).g(ProductSelections.instance.getProductFields()).a()
        });

        // Unlike the other sub-lists, this one has no __typename entry and holds only the class
        // and product fields.
        addonProductSelections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("class", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("product", com.apollographql.apollo.api.D_2.b(ProductType.Companion.getType())).g(productFragmentSelections).c()
        });

        // Built last because it nests every list above. productType, description and icon pass
        // their type without the D_2.b wrapping the other fields use, so keep that difference when
        // editing. addonProduct wraps its type three levels deep, the same pattern
        // TicketSelections3 uses for its list fields.
        selections = kotlin.collections.F_2.Q(new com.apollographql.apollo.api.B_2[]{
                new com.apollographql.apollo.api.B_2.a_2("id", com.apollographql.apollo.api.D_2.b(IdScalarType.Companion.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("productType", stringType.getType()).c(),
                new com.apollographql.apollo.api.B_2.a_2("title", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("productGroupKey", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("filter", com.apollographql.apollo.api.D_2.b(ProductExtraFilterType.FACTORY.getType())).g(extraFilterSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("description", stringType.getType()).c(),
                new com.apollographql.apollo.api.B_2.a_2("price", com.apollographql.apollo.api.D_2.b(PriceType.Companion.getType())).g(priceSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("userType", com.apollographql.apollo.api.D_2.b(stringType.getType())).c(),
                new com.apollographql.apollo.api.B_2.a_2("userText", com.apollographql.apollo.api.D_2.b(ProductUserProfileText.Companion.getType())).g(userTextSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("productDetails", com.apollographql.apollo.api.D_2.b(ProductDetailsTypeKt.Companion.getType())).g(productDetailsSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("icon", IconType.Companion.getType()).g(iconSelections).c(),
                new com.apollographql.apollo.api.B_2.a_2("addonProduct", com.apollographql.apollo.api.D_2.b(com.apollographql.apollo.api.D_2.a(com.apollographql.apollo.api.D_2.b(AddonProductType.factory.getType())))).g(addonProductSelections).c()
        });
    }
}
