/*
 * Converts the pickupDeliveryInfo query result between JSON and PickupDeliveryInfoQuery.Data. The
 * data adapter finds the pickupDeliveryInfo key and passes its buffered object to the type
 * adapter. The type adapter reads __typename, rewinds, and lets the rental ticket adapter build
 * PickupDeliveryInfoFragment from the same fields. Writing mirrors this, putting __typename and
 * the fragment's fields into one object.
 */
package app.graphql.adapters

import app.fragments.PickupDeliveryInfoFragment
import app.fragments.RentalTicketAdapters
import app.graphql.PickupDeliveryInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PickupDeliveryInfoAdapter {

  /**
   * Adapters for the pickupDeliveryInfo query result, which always carries the PickupDeliveryInfo
   * fragment.
   */
  object PickupDeliveryInfoDataAdapter: Adapter<PickupDeliveryInfoQuery.Data> {

    val responseNames = listOf("pickupDeliveryInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PickupDeliveryInfoQuery.Data {
      var _pickupDeliveryInfo: PickupDeliveryInfoQuery.PickupDeliveryInfo? = null

      // The loop keeps reading while selectName returns 0 and stops on any other result.
      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          // obj(true) buffers the nested object, which the rewind in PickupDeliveryInfoTypeAdapter
          // needs in order to reread it.
          0 -> _pickupDeliveryInfo = PickupDeliveryInfoTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // An absent pickupDeliveryInfo key makes missingField throw instead of returning Data.
      return PickupDeliveryInfoQuery.Data(_pickupDeliveryInfo ?: missingField(reader, "pickupDeliveryInfo"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickupDeliveryInfoQuery.Data) {
      writer.name("pickupDeliveryInfo")
      PickupDeliveryInfoTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.pickupDeliveryInfo)
    }

  }

  object PickupDeliveryInfoTypeAdapter: Adapter<PickupDeliveryInfoQuery.PickupDeliveryInfo> {

    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PickupDeliveryInfoQuery.PickupDeliveryInfo {
      var _typename: String? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The typename loop has consumed fields, so rewind goes back to the object's start and the
      // fragment adapter reads every field, __typename included.
      reader.rewind()
      val _pickupDeliveryInfoFragment: PickupDeliveryInfoFragment = RentalTicketAdapters.RentalTicketAdapter.fromJson(reader, customScalarAdapters)

      // The typename is checked only after the fragment is read, so a fragment parse failure
      // surfaces before a missing __typename.
      return PickupDeliveryInfoQuery.PickupDeliveryInfo(_typename ?: missingField(reader, "__typename"), _pickupDeliveryInfoFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickupDeliveryInfoQuery.PickupDeliveryInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RentalTicketAdapters.RentalTicketAdapter.toJson(writer, customScalarAdapters, value.pickupDeliveryInfoFragment)
    }

  }

}
