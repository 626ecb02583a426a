/*
 * Converts ProductPriceFixedFragment between JSON and objects, in both directions: a nested vat
 * object and two required doubles. VatFragmentAdapter reads the outer fields and passes vat
 * through obj(true), which buffers the nested object. VatTypeAdapter then reads __typename,
 * rewinds, and lets ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter read the rest of
 * that same object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("MemberVisibilityCanBePrivate")
object VatFragmentAdapters {

    object VatFragmentAdapter : Adapter<ProductPriceFixedFragment> {
        /**
         * The list order fixes the selectName indices: 0 is vat, 1 is grossAmount, 2 is vatAmount.
         */
        val RESPONSE_FIELDS: List<String> = listOf("vat", "grossAmount", "vatAmount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPriceFixedFragment {
            var vat: ProductPriceFixedFragment.Vat? = null
            var grossAmount: Double? = null
            var vatAmount: Double? = null
            // Fields may come in any order; any selectName result other than 0, 1 or 2 ends the
            // loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> vat = VatTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> grossAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> vatAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // All three fields are required: {"vat": {...}, "grossAmount": 125.0} fails through
            // missingField on vatAmount. The two amounts are kept as read, with no check between
            // them.
            return ProductPriceFixedFragment(
                    vat = vat ?: missingField(reader, "vat"),
                    grossAmount = grossAmount ?: missingField(reader, "grossAmount"),
                    vatAmount = vatAmount ?: missingField(reader, "vatAmount")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductPriceFixedFragment,
        ) {
            writer.name("vat")
            // Writes vat as its own nested object, mirroring the obj(true) used when reading.
            VatTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.vat)
            writer.name("grossAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.grossAmount)
            writer.name("vatAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
        }
    }

    object VatTypeAdapter : Adapter<ProductPriceFixedFragment.Vat> {
        val RESPONSE_FIELDS: List<String> = listOf(
                "__typename"
        )

        /**
         * Makes two passes over one object: first __typename, then the fragment adapter after the
         * rewind. This needs a reader that can rewind, which the obj(true) wrapper in
         * VatFragmentAdapter gives.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPriceFixedFragment.Vat {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment's fields are read from the same object again
            reader.rewind()
            val productPriceVatInformationFragment = ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.fromJson(reader,
                    customScalarAdapters)
            return ProductPriceFixedFragment.Vat(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    productPriceVatInformationFragment = productPriceVatInformationFragment
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductPriceFixedFragment.Vat,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object, right after __typename.
            ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.toJson(writer, customScalarAdapters, value.productPriceVatInformationFragment)
        }
    }
}
