/*
 * Converts the response of a GetReisStatisticsQuery between JSON and its model classes across
 * three nested levels. StatisticsFieldAdapter handles the outer Data and delegates the
 * reisStatistics object to StatisticsAdapter. StatisticsAdapter reads two integers and delegates
 * amountUsed to TypenameAdapter. TypenameAdapter reads __typename and then rereads the same object
 * with PriceBreakdownAdapters.PriceBreakdownAdapter, so amountUsed carries both the type name and
 * the fragment's fields. Every field is required, and a missing one ends parsing through
 * missingField.
 */
package app.graphql.adapters

import app.fragments.PriceBreakdownAdapters
import app.graphql.GetReisStatisticsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TripAdapter {
  object StatisticsFieldAdapter : Adapter<GetReisStatisticsQuery.Data> {
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("reisStatistics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReisStatisticsQuery.Data {
      var reisStatistics: GetReisStatisticsQuery.ReisStatistics? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the start and end of the nested object around StatisticsAdapter's field
          // reads.
          0 -> reisStatistics =
              StatisticsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (reisStatistics == null) {
        missingField(reader, "reisStatistics")
      }
      return GetReisStatisticsQuery.Data(reisStatistics)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReisStatisticsQuery.Data,
    ) {
      writer.name("reisStatistics")
      StatisticsAdapter.obj().toJson(writer, customScalarAdapters,
          value.reisStatistics)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }

  object StatisticsAdapter : Adapter<GetReisStatisticsQuery.ReisStatistics> {
    /**
     * The order of this list fixes the indices used in fromJson: 0 is numberOfTickets, 1 is
     * amountUsed and 2 is currentDiscountPercentage. Reordering it without changing the when
     * branches would store values in the wrong variables.
     */
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("numberOfTickets", "amountUsed",
        "currentDiscountPercentage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReisStatisticsQuery.ReisStatistics {
      var numberOfTickets: kotlin.Int? = null
      var amountUsed: GetReisStatisticsQuery.AmountUsed? = null
      var currentDiscountPercentage: kotlin.Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> numberOfTickets = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so TypenameAdapter can rewind it and read it
          // twice.
          1 -> amountUsed = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> currentDiscountPercentage = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The checks run in this order and missingField throws, so the first absent field is the one
      // reported; a response lacking all three fails on numberOfTickets.
      if (numberOfTickets == null) {
        missingField(reader, "numberOfTickets")
      }
      if (amountUsed == null) {
        missingField(reader, "amountUsed")
      }
      if (currentDiscountPercentage == null) {
        missingField(reader, "currentDiscountPercentage")
      }
      return GetReisStatisticsQuery.ReisStatistics(
        numberOfTickets,
        amountUsed,
        currentDiscountPercentage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReisStatisticsQuery.ReisStatistics,
    ) {
      writer.name("numberOfTickets")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfTickets)
      writer.name("amountUsed")
      // amountUsed is written as a single object: TypenameAdapter puts __typename and then the
      // fragment's fields inside the same braces.
      TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.amountUsed)
      writer.name("currentDiscountPercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentDiscountPercentage)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }

  object TypenameAdapter : Adapter<GetReisStatisticsQuery.AmountUsed> {
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReisStatisticsQuery.AmountUsed {
      var __typename: kotlin.String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well
      reader.rewind()
      // The fragment's result is kept next to __typename in AmountUsed rather than merged into it,
      // so its fields are reached through priceWithVatPercentageFragment.
      val priceWithVatPercentageFragment =
          PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetReisStatisticsQuery.AmountUsed(
        __typename,
        priceWithVatPercentageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReisStatisticsQuery.AmountUsed,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields sit beside __typename in the same
      // object rather than under a key of their own.
      PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters,
          value.priceWithVatPercentageFragment)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }
}
