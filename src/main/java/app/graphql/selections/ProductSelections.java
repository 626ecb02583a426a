/*
 * Builds, once at class initialization, a tree of Apollo CompiledSelection objects that lists
 * which product fields a query requests and how each is typed: non-null, list or nested object.
 * The static block first builds five nested selection sets, for filter, price, user text, product
 * details and icon. Each set is a __typename field followed by a type-conditioned fragment whose
 * inner selections come from another selection holder. The static block then attaches these sets
 * to the top-level product fields, which callers read through the shared INSTANCE and
 * getProductFields.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IconType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.PriceType;
import no.calvadex.lib.api.operations.type.ProductDetailsTypeKt;
import no.calvadex.lib.api.operations.type.ProductExtraFilterType;
import no.calvadex.lib.api.operations.type.ProductUserProfileText;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/** Compiled GraphQL selections of a product. */
public final class ProductSelections {

    /**
     * Declared before the static block, so it is assigned first; the constructor touches no
     * fields, so creating it this early exposes nothing half-built.
     */
    @NotNull
    public static final ProductSelections INSTANCE = new ProductSelections();

    /**
     * Price sub-selection: __typename followed by one fragment whose selections apply when the
     * returned price object is any of the three listed concrete price types.
     */
    @NotNull
    private static final List<CompiledSelection> priceFields;

    /**
     * Top-level product selection handed out by getProductFields; assigned last in the static
     * block because it embeds every nested list built before it.
     */
    @NotNull
    private static final List<CompiledSelection> productFields;

    static {
        List<CompiledSelection> filterFields;
        List<CompiledSelection> userProfileTextFields;
        List<CompiledSelection> productDetailsFields;
        List<CompiledSelection> iconFields;
        // In each nested list __typename comes before the fragment, because a fragment's
        // selections apply only when the returned __typename is one of its possible types; without
        // it the type condition cannot be matched. The filter fragment has a single possible type,
        // so the TransportReferenceFields selections apply whenever the filter object is a
        // ProductExtraFilter. These lists are read from other holders during this class's
        // initialization, so those holders must be able to initialize first.
        filterFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("ProductExtraFilter", CollectionsKt.listOf("ProductExtraFilter"))
                        .selections(TransportReferenceFields.instance.getTransportReferenceSelections()).build()});
        priceFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Price",
                        CollectionsKt.listOf(new String[]{"ProductPriceFixed", "ProductPriceGBFS", "ProductPriceVariable"}))
                        .selections(ProductPrice.instance.getSelections()).build()});
        userProfileTextFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("ProductUserProfileText", CollectionsKt.listOf("ProductUserProfileText"))
                        .selections(NameFields.instance.getFields()).build()});
        // Product details can be any of six concrete types, all sharing the
        // ProductDetailsFragmentSelections fields; a details type whose name is not in this list
        // gets none of those fields.
        productDetailsFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("ProductDetails",
                        CollectionsKt.listOf(new String[]{"ProductZoneToZoneProductDetails",
                                "ProductFenteTixProductDetails", "ProductTravelWalletProductDetails",
                                "ProductAreaTicketProductDetails", "ProductStopToStopTicketProductDetails",
                                "ProductStopToStopTicketCollectionProductDetails"}))
                        .selections(ProductDetailsFragmentSelections.instance.getProductSelections()).build()});
        iconFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledFragment.Builder("Icon",
                        CollectionsKt.listOf(new String[]{"IconReference", "IconSVG", "IllustrationReference"}))
                        .selections(IconFragmentSelections.instance.getFields()).build()});
        // Non-null wrappers state which values must be present. For example, tags is a non-null
        // list of non-null strings, so it may be empty but neither the list nor any element may be
        // null, while productType, description and icon use bare types and may be null.
        // Object-typed fields carry the nested lists built above; scalar fields carry none.
        productFields = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                new CompiledField.Builder("productType", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("title", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("productGroupKey", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("filter", new CompiledNotNullType(ProductExtraFilterType.Companion.getType()))
                        .selections(filterFields).build(),
                new CompiledField.Builder("description", StringScalarType.Companion.getType()).build(),
                new CompiledField.Builder("tags",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StringScalarType.Companion.getType()))))
                        .build(),
                new CompiledField.Builder("price", new CompiledNotNullType(PriceType.Companion.getType()))
                        .selections(priceFields).build(),
                new CompiledField.Builder("userType", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                new CompiledField.Builder("userText", new CompiledNotNullType(ProductUserProfileText.Companion.getDefinition()))
                        .selections(userProfileTextFields).build(),
                new CompiledField.Builder("productDetails", new CompiledNotNullType(ProductDetailsTypeKt.Companion.getType()))
                        .selections(productDetailsFields).build(),
                new CompiledField.Builder("icon", IconType.Companion.getType())
                        .selections(iconFields).build()});
    }

    private ProductSelections() {
    }

    @NotNull
    public final List<CompiledSelection> getProductFields() {
        // Returns the same list instance on every call, shared by all callers, so it must not be
        // modified.
        return productFields;
    }
}
