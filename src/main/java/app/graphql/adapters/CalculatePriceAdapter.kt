/*
 * Converts the JSON response of the price-calculation query into
 * CalculateDrtPriceForTravellersQuery.Data and back. The outer data adapter reads the one
 * top-level key and hands its value to PriceAmountAdapter through obj(), which opens and closes
 * the nested JSON object, so the inner adapter only sees the fields. Each level requires its
 * single key, and a response without it fails through missingField instead of producing a partial
 * object.
 */
package app.graphql.adapters

import app.graphql.CalculateDrtPriceForTravellersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Acts as an adapter between JSON GraphQL responses and
 * CalculateDrtPriceForTravellersQuery.Data.
 */
object CalculatePriceAdapter {
  object CalculatePriceDataAdapter : Adapter<CalculateDrtPriceForTravellersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("calculatePriceForDemandResponsiveTransportOffer")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateDrtPriceForTravellersQuery.Data {
      var calculatePriceOffer: CalculateDrtPriceForTravellersQuery.CalculatePriceForDemandResponsiveTransportOffer? = null

      // Reads names until selectName stops returning 0, the only index in RESPONSE_NAMES. A
      // repeated key overwrites the earlier value, and the loop ends at the end of the object.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> calculatePriceOffer = PriceAmountAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // If the key never appeared, calculatePriceOffer is still null and missingField throws,
      // naming the JSON key.
      return CalculateDrtPriceForTravellersQuery.Data(
        calculatePriceForDemandResponsiveTransportOffer = calculatePriceOffer ?: missingField(reader, "calculatePriceForDemandResponsiveTransportOffer")
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateDrtPriceForTravellersQuery.Data) {
      writer.name("calculatePriceForDemandResponsiveTransportOffer")
      PriceAmountAdapter.obj().toJson(writer, customScalarAdapters, value.calculatePriceForDemandResponsiveTransportOffer)
    }
  }
  /**
   * Reads the object that holds the price; the result's amount is non-null, so an absent amount
   * key ends in missingField rather than in a default value.
   */
  object PriceAmountAdapter : Adapter<CalculateDrtPriceForTravellersQuery.CalculatePriceForDemandResponsiveTransportOffer> {
    val RESPONSE_NAMES: List<String> = listOf("amount")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateDrtPriceForTravellersQuery.CalculatePriceForDemandResponsiveTransportOffer {
      var amount: Double? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return CalculateDrtPriceForTravellersQuery.CalculatePriceForDemandResponsiveTransportOffer(
        amount = amount ?: missingField(reader, "amount")
      )
    }

    /**
     * Writes only the name-value pair; the surrounding braces come from the obj() wrapper that
     * CalculatePriceDataAdapter puts around this adapter.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateDrtPriceForTravellersQuery.CalculatePriceForDemandResponsiveTransportOffer) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }
}
