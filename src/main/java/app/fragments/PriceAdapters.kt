/*
 * Maps the GBFS product price fragment between JSON and ProductPriceGBFSFragment. PriceAdapter
 * handles the required vat object and five optional price amounts. PriceTypenameAdapter reads the
 * vat object's __typename, then rewinds so
 * ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter can read the rest of the same
 * object. Writing goes the other way, field by field, in the order of the name list.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PriceAdapters {

    object PriceAdapter : Adapter<ProductPriceGBFSFragment> {
        /**
         * Indices in this list are what selectName returns and what the when branches in fromJson
         * switch on, so reordering it means renumbering those branches.
         */
        val responseNames: List<String> = listOf(
            "vat",
            "reservationAmount",
            "startPrice",
            "minutePrice",
            "pausingPrice",
            "kmPrice"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPriceGBFSFragment {
            var vat: ProductPriceGBFSFragment.Vat? = null
            var reservationAmount: Double? = null
            var startPrice: Double? = null
            var minutePrice: Double? = null
            var pausingPrice: Double? = null
            var kmPrice: Double? = null
            // Only vat is required. The five amounts stay null when absent, and
            // NullableDoubleAdapter also turns a JSON null into null.
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the vat object, which PriceTypenameAdapter needs because
                    // it calls reader.rewind() part way through its read.
                    0 -> vat = PriceTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> reservationAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> startPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> minutePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> pausingPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> kmPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing vat stops the read with missingField's error, while any amount that never
            // appeared is passed on as null.
            return ProductPriceGBFSFragment(
                vat = vat ?: missingField(reader, "vat"),
                reservationAmount = reservationAmount,
                startPrice = startPrice,
                minutePrice = minutePrice,
                pausingPrice = pausingPrice,
                kmPrice = kmPrice
            )
        }

        /**
         * Every field is written, nulls included, so an amount that was absent on input comes back
         * out as an explicit JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductPriceGBFSFragment) {
            writer.name("vat")
            PriceTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.vat)
            writer.name("reservationAmount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reservationAmount)
            writer.name("startPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startPrice)
            writer.name("minutePrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minutePrice)
            writer.name("pausingPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pausingPrice)
            writer.name("kmPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.kmPrice)
        }
    }

    /**
     * Reads __typename, then reads the whole vat object again with
     * ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.
     */
    object PriceTypenameAdapter : Adapter<ProductPriceGBFSFragment.Vat> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPriceGBFSFragment.Vat {
            var typename: String? = null
            // Only __typename is matched here, and the first index outside the list ends the loop,
            // leaving the other fields to the fragment adapter after the rewind.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            val productPriceVatInformationFragment =
                ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.fromJson(reader, customScalarAdapters)
            // If the input had no __typename, missingField raises an error even though the
            // fragment has already been read.
            return ProductPriceGBFSFragment.Vat(
                __typename = typename ?: missingField(reader, "__typename"),
                productPriceVatInformationFragment = productPriceVatInformationFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductPriceGBFSFragment.Vat) {
            // The fragment's own fields are written into the same object after __typename, so the
            // output stays a single vat object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.toJson(
                writer,
                customScalarAdapters,
                value.productPriceVatInformationFragment
            )
        }
    }
}
