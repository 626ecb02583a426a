/*
 * Converts between JSON and the ProductFragment model and its nested wrapper types for an Apollo
 * GraphQL client. ProductAdapter walks the product object's keys and hands each nested value to a
 * small adapter. Most of those adapters read only __typename, rewind, and let a separate fragment
 * adapter parse the same object in full. ClassProductAdapter reads each addonProduct list entry
 * and passes its product to ProductRefAdapter, which follows the same rewind pattern. Rewinding
 * depends on the call sites wrapping these adapters with obj(true), which buffers the object
 * first, so that wrapping must stay in place when call sites change.
 */
package app.fragments

import app.fragments.ProductFragment.AddonProduct
import app.fragments.ProductFragment.Filter
import app.fragments.ProductFragment.Icon
import app.fragments.ProductFragment.Price
import app.fragments.ProductFragment.Product
import app.fragments.ProductFragment.ProductDetails
import app.fragments.ProductFragment.UserText
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Every adapter here is a singleton object whose only state is an immutable fieldNames list, so
 * one instance can serve any number of parse and write calls.
 */
object ProductAdapters {
    /**
     * Reads a Price wrapper. Only __typename is picked out directly; the rest of the object
     * belongs to ProductPriceAdapters.ProductPriceAdapter.
     */
    object PriceAdapter : Adapter<Price> {
        /**
         * A name's index in this list is the value selectName returns, so the when branches below
         * depend on this order; here __typename is index 0.
         */
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
            var __typename: String? = null
            // Only a selectName result of 0 keeps the loop going, and any other result ends it.
            // __typename stays null if it was never read.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // Whatever this adapter returns or throws becomes the Price's priceFragment. Because
            // of the rewind, it sees the full object, including __typename.
            val productPriceFragment = ProductPriceAdapters.ProductPriceAdapter.fromJson(reader, customScalarAdapters)

            // missingField throws instead of returning, so a Price is built only when __typename
            // was present. The fragment is parsed before this check, so its errors surface first.
            return Price(
                __typename = __typename ?: missingField(reader, "__typename"),
                priceFragment = productPriceFragment
            )
        }

        /**
         * Writes __typename and then lets the fragment adapter add its keys to the same open
         * object, so the output is one flat object rather than a nested one. Opening and closing
         * the object is left to the obj wrapper at the call site.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductPriceAdapters.ProductPriceAdapter.toJson(writer, customScalarAdapters, value.priceFragment)
        }
    }

    /**
     * Follows the same read-typename, rewind and delegate steps as PriceAdapter, with
     * ProductUserProfileTextFragmentAdapters.Adapter owning the rest of the object.
     */
    object UserTextAdapter : Adapter<UserText> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserText {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // The result is kept as productUserProfileTextFragment. toJson writes it back through
            // the same fragment adapter, so reading and writing stay symmetric.
            val productUserProfileTextFragment = ProductUserProfileTextFragmentAdapters.Adapter.fromJson(reader, customScalarAdapters)

            return UserText(
                __typename = __typename ?: missingField(reader, "__typename"),
                productUserProfileTextFragment = productUserProfileTextFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserText) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductUserProfileTextFragmentAdapters.Adapter.toJson(writer, customScalarAdapters, value.productUserProfileTextFragment)
        }
    }

    /**
     * Wrapper for the productDetails field. Its data comes from a separate fragment adapter that
     * reads the rewound object.
     */
    object ProductDetailsAdapter : Adapter<ProductDetails> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetails {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // This is the ProductDetailsAdapter inside ProductDetailsAdapters, not the enclosing
            // object. Inside this object an unqualified ProductDetailsAdapter would name itself
            // and call this same method again.
            val productDetailsFragment = ProductDetailsAdapters.ProductDetailsAdapter.fromJson(reader, customScalarAdapters)

            return ProductDetails(
                __typename = __typename ?: missingField(reader, "__typename"),
                productDetailsFragment = productDetailsFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetails) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductDetailsAdapters.ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.productDetailsFragment)
        }
    }

    /**
     * Same __typename-then-rewind pattern as PriceAdapter; the nested product's data comes from
     * AddonProductFragmentAdapters.ProductDataAdapter reading the whole object again.
     */
    object ProductRefAdapter : Adapter<Product> {
        val fieldNames = listOf("__typename")

        /**
         * ClassProductAdapter wraps this adapter with obj(true), so the rewind below has a
         * buffered product object to go back to.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // Produces addonProductFragment for the Product. toJson uses the same adapter to write
            // it back, keeping reading and writing in step.
            val addonProductFragment = AddonProductFragmentAdapters.ProductDataAdapter.fromJson(reader, customScalarAdapters)

            return Product(
                __typename = __typename ?: missingField(reader, "__typename"),
                addonProductFragment = addonProductFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AddonProductFragmentAdapters.ProductDataAdapter.toJson(writer, customScalarAdapters, value.addonProductFragment)
        }
    }

    /**
     * Top-level adapter for ProductFragment itself. Unlike the wrappers, it does no rewind and
     * reads each listed key straight into a local.
     */
    object ProductAdapter : Adapter<ProductFragment> {
        /**
         * Twelve keys, where each position is the branch number in fromJson. Reordering or
         * inserting names means renumbering the when branches too. For example, "price" sits at 6,
         * so selectName returns 6 and PriceAdapter parses the value.
         */
        val fieldNames = listOf(
            "id",
            "productType",
            "title",
            "productGroupKey",
            "filter",
            "description",
            "price",
            "userType",
            "userText",
            "productDetails",
            "icon",
            "addonProduct"
        )

        /**
         * Each local starts null and is filled when its key is met, so keys can arrive in any
         * order. If a key repeats, the later value overwrites the earlier one.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFragment {
            var id: String? = null
            var productType: String? = null
            var title: String? = null
            var productGroupKey: String? = null
            var filter: Filter? = null
            var description: String? = null
            var price: Price? = null
            var userType: String? = null
            var userText: UserText? = null
            var productDetails: ProductDetails? = null
            var icon: Icon? = null
            var addonProduct: List<AddonProduct>? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> productType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> productGroupKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so that FilterAdapter's rewind can
                    // re-read it. The same holds for price, userText, productDetails and icon
                    // below.
                    4 -> filter = FilterAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> price = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    7 -> userType = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> userText = UserTextAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    9 -> productDetails = ProductDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // nullable() wraps the buffered adapter, so a JSON null is turned into a null
                    // Icon before any buffering or rewind is attempted.
                    10 -> icon = IconAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Each list element is read by ClassProductAdapter. Plain obj() without
                    // buffering is enough because ClassProductAdapter does not rewind, while its
                    // product field gets its own buffered wrapper.
                    11 -> addonProduct = ClassProductAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Arguments are evaluated in order, so the first absent required field, starting with
            // id, is the one missingField throws for. productType, description and icon are
            // optional and stay null when absent or JSON null.
            return ProductFragment(
                id = id ?: missingField(reader, "id"),
                productType = productType,
                title = title ?: missingField(reader, "title"),
                productGroupKey = productGroupKey ?: missingField(reader, "productGroupKey"),
                filter = filter ?: missingField(reader, "filter"),
                description = description,
                price = price ?: missingField(reader, "price"),
                userType = userType ?: missingField(reader, "userType"),
                userText = userText ?: missingField(reader, "userText"),
                productDetails = productDetails ?: missingField(reader, "productDetails"),
                icon = icon,
                addonProduct = addonProduct ?: missingField(reader, "addonProduct")
            )
        }

        /**
         * Writes all twelve keys every time, in the same order as fieldNames. A null productType,
         * description or icon is written as JSON null rather than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("productType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.productType)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("productGroupKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.productGroupKey)
            writer.name("filter")
            // Each wrapper is written with the same obj(true) used for reading. Here obj opens and
            // closes the nested object around the flat keys the wrapper and its fragment write.
            FilterAdapter.obj(true).toJson(writer, customScalarAdapters, value.filter)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("price")
            PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
            writer.name("userType")
            StringAdapter.toJson(writer, customScalarAdapters, value.userType)
            writer.name("userText")
            UserTextAdapter.obj(true).toJson(writer, customScalarAdapters, value.userText)
            writer.name("productDetails")
            ProductDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.productDetails)
            writer.name("icon")
            IconAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
            writer.name("addonProduct")
            // An empty addonProduct list is written as an empty array. Because the field is
            // required on read, an empty array, not a missing key, is how an empty list
            // round-trips.
            ClassProductAdapter.obj().list().toJson(writer, customScalarAdapters, value.addonProduct)
        }
    }

    /**
     * Reads one addonProduct entry: a two-key object with a string class and a nested product
     * object.
     */
    object ClassProductAdapter : Adapter<AddonProduct> {
        val fieldNames = listOf("class", "product")

        /**
         * The local is named classValue because class is a Kotlin keyword. The constructor below
         * uses the backticked name.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddonProduct {
            var classValue: String? = null
            var product: Product? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> classValue = StringAdapter.fromJson(reader, customScalarAdapters)

                    // ProductRefAdapter rewinds inside the product object, so that object needs
                    // its own buffered obj(true) even though this entry itself is read unbuffered.
                    1 -> product = ProductRefAdapter.obj(true).fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // Both keys are required. An entry without class or product throws through
            // missingField, and class is checked first.
            return AddonProduct(
                `class` = classValue ?: missingField(reader, "class"),
                product = product ?: missingField(reader, "product")
            )
        }

        /**
         * Mirrors fromJson key for key, writing the product through the same buffered wrapper it
         * was read with.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddonProduct) {
            writer.name("class")
            StringAdapter.toJson(writer, customScalarAdapters, value.`class`)
            writer.name("product")
            ProductRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.product)
        }
    }

    /**
     * Wrapper for the optional icon field. In ProductAdapter, a JSON null icon is handled by the
     * nullable wrapper before this adapter is reached.
     */
    object IconAdapter : Adapter<Icon> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Icon {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // IconAdapters.IconAdapter is a different object from this IconAdapter. Without the
            // qualifier, the call would reach this same method again.
            val iconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)

            return Icon(
                __typename = __typename ?: missingField(reader, "__typename"),
                iconFragment = iconFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Icon) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
        }
    }

    /**
     * Wrapper for the required filter field. The object's content is parsed into
     * productExtraFilterFragment by a separate fragment adapter.
     */
    object FilterAdapter : Adapter<Filter> {
        val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Filter {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // The call is qualified for the same reason as in IconAdapter, because an unqualified
            // FilterAdapter here names this object.
            val productExtraFilterFragment = FilterAdapters.FilterAdapter.fromJson(reader, customScalarAdapters)

            return Filter(
                __typename = __typename ?: missingField(reader, "__typename"),
                productExtraFilterFragment = productExtraFilterFragment
            )
        }

        /**
         * As in the other wrappers, __typename is written first and the fragment's keys follow in
         * the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Filter) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            FilterAdapters.FilterAdapter.toJson(writer, customScalarAdapters, value.productExtraFilterFragment)
        }
    }
}
