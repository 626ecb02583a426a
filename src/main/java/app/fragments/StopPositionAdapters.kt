/*
 * Converts a vehicle's position and progress record, with eight required fields, between a JSON
 * object and VehicleProgressFragment. fromJson collects the fields in whatever order they arrive
 * and builds the result once the scan ends. toJson writes all eight back in a fixed order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object StopPositionAdapters {
    object StopPositionAdapter : Adapter<VehicleProgressFragment> {
        /**
         * The position of each name in this list is the index that selectName returns for it and
         * that the branches in fromJson match. Reordering the list without reordering those
         * branches would put values into the wrong fields.
         */
        val responseNames: List<String> = listOf("id", "latitude", "longitude", "status", "quayId", "atQuay", "serviceJourneyId", "stopPositionInJourney")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleProgressFragment {
            var id: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var status: String? = null
            // The local names quay and journeyId hold the values for quayId and serviceJourneyId.
            // The final constructor call maps them back.
            var quay: String? = null
            var atQuay: Boolean? = null
            var journeyId: String? = null
            var stopPositionInJourney: Int? = null

            // Fields may come in any order, and a repeated name overwrites the earlier value. Any
            // selectName result outside 0..7 builds the result immediately. Every field is
            // required: each null is passed to missingField in argument order, so if both id and
            // atQuay are absent, the error names id.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> quay = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> atQuay = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> journeyId = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> stopPositionInJourney = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> return VehicleProgressFragment(
                            id = id ?: missingField(reader, "id"),
                            latitude = latitude ?: missingField(reader, "latitude"),
                            longitude = longitude ?: missingField(reader, "longitude"),
                            status = status ?: missingField(reader, "status"),
                            quayId = quay ?: missingField(reader, "quayId"),
                            atQuay = atQuay ?: missingField(reader, "atQuay"),
                            serviceJourneyId = journeyId ?: missingField(reader, "serviceJourneyId"),
                            stopPositionInJourney = stopPositionInJourney ?: missingField(reader, "stopPositionInJourney"),
                    )
                }
            }
        }
        /**
         * Writes the names in the same order as responseNames. Each value is written non-null with
         * its plain scalar adapter, because fromJson never lets a null through.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleProgressFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("quayId")
            StringAdapter.toJson(writer, customScalarAdapters, value.quayId)
            writer.name("atQuay")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.atQuay)
            writer.name("serviceJourneyId")
            StringAdapter.toJson(writer, customScalarAdapters, value.serviceJourneyId)
            writer.name("stopPositionInJourney")
            IntAdapter.toJson(writer, customScalarAdapters, value.stopPositionInJourney)
        }
    }
}
