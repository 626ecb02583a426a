/*
 * Converts price fragment objects between JSON and Kotlin values in both directions, picking the
 * concrete price shape from the object's __typename. ProductPriceAdapter reads __typename first,
 * then for each of the three type conditions that matches it rewinds the reader and passes the
 * same object to one of the three nested adapters. Each nested adapter does the same thing one
 * level down: it reads __typename, rewinds, and hands the whole object to an external fragment
 * adapter. Reading depends on a reader that supports rewind(), because one JSON object is scanned
 * several times.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

object ProductPriceAdapters {
    /**
     * The three on* properties of the result are filled independently, so any number of them can
     * be set. On write, each set property is emitted into the same JSON object.
     */
    object ProductPriceAdapter : Adapter<PriceFragment> {
        /**
         * Only __typename is matched here. Any selectName result other than 0 ends the scan, and
         * the price fields are left for the nested adapters to read after a rewind.
         */
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceFragment {
            var __typename: String? = null
            var priceFixed: PriceFragment.OnProductPriceFixed? = null
            var priceGBFS: PriceFragment.OnProductPriceGBFS? = null
            var priceVariable: PriceFragment.OnProductPriceVariable? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename must be known before any of the type checks below can be evaluated, so
            // its absence stops parsing here with an IllegalStateException rather than through
            // missingField.
            if (__typename == null) throw IllegalStateException("__typename was not found")

            // Each matching inline fragment is read again from the start of the object
            if (possibleTypes("ProductPriceFixed").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                priceFixed = ProductPriceFixedAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("ProductPriceGBFS").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                priceGBFS = ProductPriceGbfsAdapter.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("ProductPriceVariable").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                priceVariable = ProductPriceVariableAdapter.fromJson(reader, customScalarAdapters)
            }

            // A __typename that matches none of the three conditions still gives a valid result
            // with all three nested values null.
            return PriceFragment(__typename, priceFixed, priceGBFS, priceVariable)
        }
        /**
         * Writes __typename, then lets each non-null nested value write its own names. A null
         * nested value writes nothing at all, not even a JSON null, which mirrors the null it
         * becomes on read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onProductPriceFixed != null) {
                ProductPriceFixedAdapter.toJson(writer, customScalarAdapters, value.onProductPriceFixed)
            }
            if (value.onProductPriceGBFS != null) {
                ProductPriceGbfsAdapter.toJson(writer, customScalarAdapters, value.onProductPriceGBFS)
            }
            if (value.onProductPriceVariable != null) {
                ProductPriceVariableAdapter.toJson(writer, customScalarAdapters, value.onProductPriceVariable)
            }
        }
    }
    /**
     * Reads __typename, then rewinds so that VatFragmentAdapters.VatFragmentAdapter parses the
     * same object from its first name.
     */
    object ProductPriceFixedAdapter : Adapter<PriceFragment.OnProductPriceFixed> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceFragment.OnProductPriceFixed {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val priceFixedFragment = VatFragmentAdapters.VatFragmentAdapter.fromJson(reader, customScalarAdapters)
            // The __typename check runs only after the nested fragment has been read, so an error
            // inside VatFragmentAdapter surfaces before a missing __typename does.
            return PriceFragment.OnProductPriceFixed(__typename = __typename ?: missingField(reader, "__typename"), productPriceFixedFragment = priceFixedFragment)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceFragment.OnProductPriceFixed) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The nested adapter writes its names straight into the current object, with no
            // wrapping object or name, matching how fromJson read them from the rewound object.
            VatFragmentAdapters.VatFragmentAdapter.toJson(writer, customScalarAdapters, value.productPriceFixedFragment)
        }
    }
    /**
     * Same read-rewind-delegate sequence as the fixed variant, but the whole object is parsed by
     * PriceAdapters.PriceAdapter.
     */
    object ProductPriceGbfsAdapter : Adapter<PriceFragment.OnProductPriceGBFS> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceFragment.OnProductPriceGBFS {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val productPriceGBFSFragment = PriceAdapters.PriceAdapter.fromJson(reader, customScalarAdapters)
            return PriceFragment.OnProductPriceGBFS(__typename = __typename ?: missingField(reader, "__typename"), productPriceGBFSFragment = productPriceGBFSFragment)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceFragment.OnProductPriceGBFS) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceAdapters.PriceAdapter.toJson(writer, customScalarAdapters, value.productPriceGBFSFragment)
        }
    }
    /**
     * Same pattern again, delegating to ProductPriceVariableFragmentAdapters.PriceAdapter, which is a different object
     * from the one the GBFS adapter uses.
     */
    object ProductPriceVariableAdapter : Adapter<PriceFragment.OnProductPriceVariable> {
        /**
         * Like the other nested adapters, this matches only __typename, so its own scan reads
         * nothing else before the rewind.
         */
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceFragment.OnProductPriceVariable {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind, ProductPriceVariableFragmentAdapters.PriceAdapter would start
            // after __typename and could miss names that came before it.
            reader.rewind()
            val productPriceVariableFragment = ProductPriceVariableFragmentAdapters.PriceAdapter.fromJson(reader, customScalarAdapters)
            return PriceFragment.OnProductPriceVariable(__typename = __typename ?: missingField(reader, "__typename"), productPriceVariableFragment = productPriceVariableFragment)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceFragment.OnProductPriceVariable) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ProductPriceVariableFragmentAdapters.PriceAdapter.toJson(writer, customScalarAdapters, value.productPriceVariableFragment)
        }
    }
}
