/*
 * Decodes and encodes each vehicleProgress subscription event. VehicleProgressDataAdapter reads
 * the root data and passes the nested object, buffered by obj(true), to VehicleProgressAdapter.
 * That adapter reads __typename, rewinds, and lets StopPositionAdapters.StopPositionAdapter read
 * the same object's fields as a fragment, so each event carries both the typename and the decoded
 * fragment.
 */
package app.graphql.adapters

import app.fragments.StopPositionAdapters
import app.graphql.VehicleProgressSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Response adapters for the `vehicleProgress` subscription.
 */
object VehicleProgressSubscriptionResponseAdapter {

    object VehicleProgressDataAdapter : Adapter<VehicleProgressSubscription.Data> {
        private val FIELD_NAMES = listOf("vehicleProgress")

        fun getFieldNames(): List<String> = FIELD_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleProgressSubscription.Data {
            var vehicleProgress: VehicleProgressSubscription.VehicleProgress? = null
            // Reads while the next name is vehicleProgress; any other selectName result ends the
            // loop.
            while (reader.selectName(FIELD_NAMES) == 0) {
                // obj(true) gives VehicleProgressAdapter a buffered reader, which its rewind call
                // depends on.
                vehicleProgress = VehicleProgressAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }
            if (vehicleProgress == null) missingField(reader, "vehicleProgress")
            return VehicleProgressSubscription.Data(vehicleProgress!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleProgressSubscription.Data) {
            writer.name("vehicleProgress")
            VehicleProgressAdapter.obj(true).toJson(writer, customScalarAdapters, value.vehicleProgress)
        }
    }

    object VehicleProgressAdapter : Adapter<VehicleProgressSubscription.VehicleProgress> {
        private val FIELD_NAMES = listOf("__typename")

        fun getFieldNames(): List<String> = FIELD_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleProgressSubscription.VehicleProgress {
            var typename: String? = null
            // This pass picks out only __typename and ends at the first result other than 0.
            while (reader.selectName(FIELD_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            val stopPositionFragment = StopPositionAdapters.StopPositionAdapter.fromJson(reader, customScalarAdapters)
            // The typename check comes after the fragment read, so a missing __typename is
            // reported only after the fragment adapter has read the object.
            if (typename == null) missingField(reader, "__typename")
            return VehicleProgressSubscription.VehicleProgress(typename!!, stopPositionFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleProgressSubscription.VehicleProgress) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object after __typename, matching
            // the flat shape that fromJson reads.
            StopPositionAdapters.StopPositionAdapter.toJson(writer, customScalarAdapters, value.vehicleProgressFragment)
        }
    }
}
