/*
 * Converts the supplementary products query result to and from JSON. DrabeNexProductsDataAdapter
 * reads the top-level data and passes the drabeNexProducts object to DrabeNexProductAdapter. That
 * adapter reads __typename and then, for each matching concrete type, rewinds and re-reads the
 * object with ProductWithCountListAdapter or ProductProblemAdapter. In the count-list branch, each
 * ProductWithCountAdapter entry hands its product to ProductTypenameAdapter, which rewinds again
 * for ProductAdapters.ProductAdapter. Each rewind relies on an enclosing obj(true) wrapper having
 * buffered the object. Writing follows the same nesting, with fragment fields merged into the
 * object that holds __typename.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.SupplementaryProductProblemType2Adapter
import app.fragments.ProductAdapters
import app.graphql.GetDrabeNexProductsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType2
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object SupplementaryProductsAdapters {
    /**
     * The top-level result is a single drabeNexProducts object, read with
     * DrabeNexProductAdapter.
     */
    object DrabeNexProductsDataAdapter : Adapter<GetDrabeNexProductsQuery.Data> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "drabeNexProducts",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetDrabeNexProductsQuery.Data {
            var drabeNexProducts: GetDrabeNexProductsQuery.DrabeNexProducts? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the drabeNexProducts object so that DrabeNexProductAdapter
                    // can rewind it once per matching fragment.
                    0 ->
                        drabeNexProducts =
                            DrabeNexProductAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing drabeNexProducts key goes to missingField under that field name
            // instead of yielding null data.
            return GetDrabeNexProductsQuery.Data(
                drabeNexProducts ?: missingField(reader, "drabeNexProducts"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetDrabeNexProductsQuery.Data,
        ) {
            writer.name("drabeNexProducts")
            DrabeNexProductAdapter.obj(true).toJson(
                    writer,
                    customScalarAdapters,
                    value.drabeNexProducts,
                )
        }
    }

    object DrabeNexProductAdapter :
        Adapter<GetDrabeNexProductsQuery.DrabeNexProducts> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetDrabeNexProductsQuery.DrabeNexProducts {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Unlike the other required fields in this file, a missing __typename goes through
            // checkNotNull, which throws IllegalStateException with this message instead of
            // calling missingField. The type name must be known before either branch below can be
            // chosen.
            val typename_ =
                checkNotNull(
                    typename,
                ) {
                    "__typename was not found"
                }

            // Each inline fragment is read only when the concrete type matches
            var onProductWithCountList: GetDrabeNexProductsQuery.OnProductWithCountList? = null
            // evaluate is true when typename_ is among the listed possible types, here only
            // ProductWithCountList. Example: for an object with __typename
            // "SupplementaryProductProblem", this test is false and the next one is true, giving
            // DrabeNexProducts(typename_, null, problem). A type name that matches neither list
            // leaves both fragments null.
            if ((possibleTypes("ProductWithCountList")).evaluate(customScalarAdapters.falseVariables,
                    typename_,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,)
            ) {
                // reader.rewind() comes before each fragment read, as it does before the fragment
                // adapters elsewhere in this file.
                reader.rewind()
                onProductWithCountList = ProductWithCountListAdapter.fromJson(reader, customScalarAdapters)
            }

            var onSupplementaryProductProblem: GetDrabeNexProductsQuery.OnSupplementaryProductProblem? = null
            if ((possibleTypes("SupplementaryProductProblem")).evaluate(customScalarAdapters.falseVariables,
                    typename_,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null,)
            ) {
                // A fresh rewind is needed here too, because if the first branch ran it has
                // already read through the object.
                reader.rewind()
                onSupplementaryProductProblem = ProductProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            // The two checks are independent, so either fragment, both or neither may be set,
            // depending only on which possible-type lists contain typename_.
            return GetDrabeNexProductsQuery.DrabeNexProducts(
                typename_,
                onProductWithCountList,
                onSupplementaryProductProblem,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetDrabeNexProductsQuery.DrabeNexProducts,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Each non-null fragment writes its fields into the same object as __typename,
            // count-list fields first and problem fields second; a null fragment adds nothing.
            // Example: __typename "ProductWithCountList" with one entry gives
            // {"__typename":"ProductWithCountList","productWithCountList":[{"count":2,"product":{…}}]}.
            if (value.onProductWithCountList != null) {
                ProductWithCountListAdapter.toJson(writer, customScalarAdapters, value.onProductWithCountList)
            }
            if (value.onSupplementaryProductProblem != null) {
                ProductProblemAdapter.toJson(writer, customScalarAdapters, value.onSupplementaryProductProblem)
            }
        }
    }

    object ProductWithCountListAdapter : Adapter<GetDrabeNexProductsQuery.OnProductWithCountList> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "productWithCountList",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetDrabeNexProductsQuery.OnProductWithCountList {
            // The list itself is required: a missing key goes to missingField under
            // "productWithCountList".
            var productWithCountList: List<GetDrabeNexProductsQuery.ProductWithCountList>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and obj() wraps each element as an unbuffered
                    // object. Buffering is added one level down, where ProductTypenameAdapter
                    // needs to rewind.
                    0 ->
                        productWithCountList =
                            (ProductWithCountAdapter.obj()).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return GetDrabeNexProductsQuery.OnProductWithCountList(
                productWithCountList ?: missingField(reader, "productWithCountList"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetDrabeNexProductsQuery.OnProductWithCountList,
        ) {
            writer.name("productWithCountList")
            (ProductWithCountAdapter.obj()).list().toJson(
                    writer,
                    customScalarAdapters,
                    value.productWithCountList,
                )
        }
    }

    object ProductWithCountAdapter : Adapter<GetDrabeNexProductsQuery.ProductWithCountList> {
        /**
         * Index 0 maps to count and index 1 to product in the when below.
         */
        val RESPONSE_NAMES: List<String> =
            listOf(
                "count",
                "product",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetDrabeNexProductsQuery.ProductWithCountList {
            var count: Int? = null
            var product: GetDrabeNexProductsQuery.Product? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the product object so that ProductTypenameAdapter can
                    // rewind it and read it again as the product fragment.
                    1 ->
                        product =
                            ProductTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Both fields are required, and each missing one goes to missingField under its own name.
            return GetDrabeNexProductsQuery.ProductWithCountList(
                count ?: missingField(reader, "count"),
                product ?: missingField(reader, "product"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetDrabeNexProductsQuery.ProductWithCountList,
        ) {
            // An entry is written as count first and product second, with the product as a nested
            // object.
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, value.count)
            writer.name("product")
            ProductTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.product)
        }
    }

    object ProductTypenameAdapter : Adapter<GetDrabeNexProductsQuery.Product> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetDrabeNexProductsQuery.Product {
            var code: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // After the rewind, ProductAdapter reads the whole product object, __typename
            // included, as its own fragment.
            val productFragment =
                ProductAdapters.ProductAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )

            // A missing __typename is reported through missingField only after the fragment read
            // has finished.
            return GetDrabeNexProductsQuery.Product(
                __typename = code ?: missingField(reader, "__typename"),
                productFragment = productFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetDrabeNexProductsQuery.Product,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // ProductAdapter adds its fields to the product object after __typename. The obj(true)
            // wrapper in ProductWithCountAdapter opens and closes that object around both.
            ProductAdapters.ProductAdapter.toJson(
                writer,
                customScalarAdapters,
                value.productFragment,
            )
        }
    }

    object ProductProblemAdapter : Adapter<GetDrabeNexProductsQuery.OnSupplementaryProductProblem> {
        /**
         * Index 0 is type and index 1 is description. The description value is held in the local
         * named message.
         */
        val RESPONSE_NAMES: List<String> =
            listOf(
                "type",
                "description",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetDrabeNexProductsQuery.OnSupplementaryProductProblem {
            var type: SupplementaryProductProblemType2? = null
            var message: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The type value is decoded by SupplementaryProductProblemType2Adapter, not as
                    // a plain string.
                    0 ->
                        type =
                            SupplementaryProductProblemType2Adapter
                                .fromJson(
                                    reader,
                                    customScalarAdapters,
                                )
                    1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Each missing key goes to missingField under its JSON name, so a missing description
            // is reported as "description" even though the local variable is message.
            return GetDrabeNexProductsQuery.OnSupplementaryProductProblem(
                type ?: missingField(reader, "type"),
                message ?: missingField(reader, "description"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetDrabeNexProductsQuery.OnSupplementaryProductProblem,
        ) {
            // type is written through its enum adapter first, then description as a string,
            // matching the order of RESPONSE_NAMES.
            writer.name("type")
            SupplementaryProductProblemType2Adapter.toJson(
                writer,
                customScalarAdapters,
                value.type,
            )
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
