package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.api.adapters.StringEnumAdapterB
import app.fragments.ProductAdapters
import app.graphql.GetDrabeNexProductsQuery
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2
import com.apollographql.apollo.api.p_2
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType2

object SupplementaryProductsAdapters {
    /**
     * The top-level result is a single drabeNexProducts object, read with
     * DrabeNexProductAdapter.
     */
    object DrabeNexProductsDataAdapter : a_2<GetDrabeNexProductsQuery.Data> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "drabeNexProducts",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): GetDrabeNexProductsQuery.Data {
            var drabeNexProducts: GetDrabeNexProductsQuery.DrabeNexProducts? = null
            loop@ while (true) {
                when (reader.J3(RESPONSE_NAMES)) {
                    0 ->
                        drabeNexProducts =
                            b_2
                                .g(
                                    DrabeNexProductAdapter,
                                    true,
                                ).a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing drabeNexProducts key goes to g_2.d under that field name
            // instead of yielding null data.
            return GetDrabeNexProductsQuery.Data(
                drabeNexProducts ?: g_2.d(reader, "drabeNexProducts"),
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: GetDrabeNexProductsQuery.Data,
        ) {
            writer.Q1("drabeNexProducts")
            b_2
                .g(
                    DrabeNexProductAdapter,
                    true,
                ).b(
                    writer,
                    customScalarAdapters,
                    value.drabeNexProductsValue,
                )
        }
    }

    /**
     * Reads __typename plus one optional value per inline fragment. Each value stays null unless
     * its type check passes.
     */
    object DrabeNexProductAdapter :
        a_2<GetDrabeNexProductsQuery.DrabeNexProducts> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): GetDrabeNexProductsQuery.DrabeNexProducts {
            var typename: String? = null
            loop@ while (true) {
                when (reader.J3(RESPONSE_NAMES)) {
                    0 -> typename = b_2.a.a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Unlike the other adapters here, a missing __typename fails at once. checkNotNull
            // throws IllegalStateException with "__typename was not found", because both type
            // checks below need it.
            val typename_ =
                checkNotNull(
                    typename,
                ) {
                    "__typename was not found"
                }

            // Each inline fragment is read only when the concrete type matches
            var onProductWithCountList: GetDrabeNexProductsQuery.OnProductWithCountList? = null
            // The check compares typename_ with "ProductWithCountList" using values from
            // customScalarAdapters. The two checks run independently, so a match here does not
            // skip the next one.
            if (p_2.e(
                    p_2.o("ProductWithCountList"),
                    customScalarAdapters.c,
                    typename_,
                    customScalarAdapters.d,
                    null,
                )
            ) {
                // reader.U() comes before each fragment read, as it does before the fragment
                // adapters elsewhere in this file.
                reader.U()
                onProductWithCountList = ProductWithCountListAdapter.a(reader, customScalarAdapters)
            }

            var onSupplementaryProductProblem: GetDrabeNexProductsQuery.OnSupplementaryProductProblem? = null
            if (p_2.e(
                    p_2.o("SupplementaryProductProblem"),
                    customScalarAdapters.c,
                    typename_,
                    customScalarAdapters.d,
                    null,
                )
            ) {
                reader.U()
                onSupplementaryProductProblem = ProductProblemAdapter.a(reader, customScalarAdapters)
            }

            // typename_ is never null here, but either fragment may be.
            return GetDrabeNexProductsQuery.DrabeNexProducts(
                typename_,
                onProductWithCountList,
                onSupplementaryProductProblem,
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: GetDrabeNexProductsQuery.DrabeNexProducts,
        ) {
            // __typename is always written. A fragment is written only when it is non-null, so a
            // null one adds no keys.
            writer.Q1("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            if (value.onProductWithCountListValue != null) {
                ProductWithCountListAdapter.b(writer, customScalarAdapters, value.onProductWithCountListValue)
            }
            if (value.onSupplementaryProductProblemValue != null) {
                ProductProblemAdapter.b(writer, customScalarAdapters, value.onSupplementaryProductProblemValue)
            }
        }
    }

    object ProductWithCountListAdapter : a_2<GetDrabeNexProductsQuery.OnProductWithCountList> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "productWithCountList",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): GetDrabeNexProductsQuery.OnProductWithCountList {
            // The list itself is required: a missing key goes to g_2.d under
            // "productWithCountList".
            var productWithCountList: List<GetDrabeNexProductsQuery.ProductWithCount>? = null
            loop@ while (true) {
                when (reader.J3(RESPONSE_NAMES)) {
                    0 ->
                        productWithCountList =
                            b_2
                                .e(
                                    b_2
                                        .h(
                                            ProductWithCountAdapter,
                                            false,
                                            1,
                                            null,
                                        ),
                                ).a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return GetDrabeNexProductsQuery.OnProductWithCountList(
                productWithCountList ?: g_2.d(reader, "productWithCountList"),
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: GetDrabeNexProductsQuery.OnProductWithCountList,
        ) {
            writer.Q1("productWithCountList")
            // This uses the same wrapping around ProductWithCountAdapter as the read, so both
            // directions treat the list alike.
            b_2
                .e(
                    b_2
                        .h(
                            ProductWithCountAdapter,
                            false,
                            1,
                            null,
                        ),
                ).b(
                    writer,
                    customScalarAdapters,
                    value.productWithCountListItems,
                )
        }
    }

    object ProductWithCountAdapter : a_2<GetDrabeNexProductsQuery.ProductWithCount> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "count",
                "product",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): GetDrabeNexProductsQuery.ProductWithCount {
            var count: Int? = null
            var product: GetDrabeNexProductsQuery.Product? = null
            loop@ while (true) {
                // The order of RESPONSE_NAMES sets the branches: 0 is "count" and 1 is "product".
                // Swapping the list would read count with the product adapter.
                when (reader.J3(RESPONSE_NAMES)) {
                    0 -> count = b_2.b.a(reader, customScalarAdapters)
                    1 ->
                        product =
                            b_2
                                .g(
                                    ProductTypenameAdapter,
                                    true,
                                ).a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Both fields are required, and each missing one goes to g_2.d under its own name.
            return GetDrabeNexProductsQuery.ProductWithCount(
                count ?: g_2.d(reader, "count"),
                product ?: g_2.d(reader, "product"),
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: GetDrabeNexProductsQuery.ProductWithCount,
        ) {
            // Writes count, then product, in the same order as RESPONSE_NAMES.
            writer.Q1("count")
            b_2.b.b(writer, customScalarAdapters, value.countValue)
            writer.Q1("product")
            b_2
                .g(
                    ProductTypenameAdapter,
                    true,
                ).b(writer, customScalarAdapters, value.productValue)
        }
    }

    /**
     * Follows the same pattern as CreateRentalDataAdapter: __typename first, then
     * ProductAdapters.ProductAdapter over the same object.
     */
    object ProductTypenameAdapter : a_2<GetDrabeNexProductsQuery.Product> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): GetDrabeNexProductsQuery.Product {
            var code: String? = null
            loop@ while (true) {
                when (reader.J3(RESPONSE_NAMES)) {
                    0 -> code = b_2.a.a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.U()
            val productFragment =
                ProductAdapters.ProductAdapter.a(
                    reader,
                    customScalarAdapters,
                )

            return GetDrabeNexProductsQuery.Product(
                code = code ?: g_2.d(reader, "__typename"),
                productFragmentValue = productFragment,
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: GetDrabeNexProductsQuery.Product,
        ) {
            writer.Q1("__typename")
            b_2.a.b(writer, customScalarAdapters, value.code)
            ProductAdapters.ProductAdapter.b(
                writer,
                customScalarAdapters,
                value.productFragmentValue,
            )
        }
    }

    /**
     * The wire field "description" is held in the property message.
     */
    object ProductProblemAdapter : a_2<GetDrabeNexProductsQuery.OnSupplementaryProductProblem> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "type",
                "description",
            )

        override fun a(
            reader: f_2,
            customScalarAdapters: K_2,
        ): GetDrabeNexProductsQuery.OnSupplementaryProductProblem {
            var type: SupplementaryProductProblemType2? = null
            var message: String? = null
            loop@ while (true) {
                when (reader.J3(RESPONSE_NAMES)) {
                    0 ->
                        type =
                            StringEnumAdapterB
                                .a(
                                    reader,
                                    customScalarAdapters,
                                )
                    // Index 1 is "description", so the value lands in message.
                    1 -> message = b_2.a.a(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fallbacks use the wire names "type" and "description", not the property names.
            return GetDrabeNexProductsQuery.OnSupplementaryProductProblem(
                type ?: g_2.d(reader, "type"),
                message ?: g_2.d(reader, "description"),
            )
        }

        override fun b(
            writer: h_2,
            customScalarAdapters: K_2,
            value: GetDrabeNexProductsQuery.OnSupplementaryProductProblem,
        ) {
            writer.Q1("type")
            StringEnumAdapterB.b(
                writer,
                customScalarAdapters,
                value.type,
            )
            // value.message goes back out under "description", the key it was read from.
            writer.Q1("description")
            b_2.a.b(writer, customScalarAdapters, value.message)
        }
    }
}
