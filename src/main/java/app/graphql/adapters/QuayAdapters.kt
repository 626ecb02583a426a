/*
 * Converts the CapacityAtQuayQuery response between JSON and its model. CapacityAdapter reads the
 * optional capacity object through QuaysAdapter, which reads the quays array, and
 * QuayFieldsAdapter reads each quay's id and two enum values. Only quays and quayId are required,
 * and each throws through missingField when absent; capacity and both enums may be null. Writing
 * walks the same chain and always emits every field name, writing null for absent values.
 */
package app.graphql.adapters

import app.api.adapters.PlaceTypeEnumAdapter
import app.api.adapters.PredictionQualityAdapter
import app.graphql.CapacityAtQuayQuery
import app.graphql.CapacityAtQuayQuery.Capacity
import app.graphql.CapacityAtQuayQuery.Data
import app.graphql.CapacityAtQuayQuery.Quay
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.CapacityIndicator
import no.calvadex.lib.api.operations.type.PredictionQuality

object QuayAdapters {
    object QuaysAdapter : Adapter<CapacityAtQuayQuery.Capacity> {
            /**
             * This list has a single key, so selectName yields 0 only for quays.
             */
            val RESPONSE_NAMES = listOf("quays")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Capacity {
                var quaysFragment: List<Quay>? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // QuayFieldsAdapter parses each array element as an object, and an empty
                        // array yields an empty list.
                        0 -> quaysFragment = QuayFieldsAdapter.obj().list().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return Capacity(
                    quays = quaysFragment ?: missingField(reader, "quays")
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Capacity) {
                writer.name("quays")
                QuayFieldsAdapter.obj().list().toJson(writer, customScalarAdapters, value.quays)
            }
        }

    object CapacityAdapter : Adapter<CapacityAtQuayQuery.Data> {
        val RESPONSE_NAMES = listOf("capacity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var capacity: Capacity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets a JSON null give a null capacity. A missing key also leaves
                    // it null, since no missingField check follows.
                    0 -> capacity = QuaysAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                capacity = capacity
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("capacity")
            // A null capacity is written as capacity: null rather than leaving the key out.
            QuaysAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.capacity)
        }
    }

    object QuayFieldsAdapter : Adapter<CapacityAtQuayQuery.Quay> {
        /**
         * The order sets the indices: the key quayId returns 0 and the key predictionQuality
         * returns 2, which routes it to PredictionQualityAdapter.
         */
        val RESPONSE_NAMES = listOf("quayId", "capacityIndicator", "predictionQuality")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Quay {
            var quayId: String? = null
            var capacityIndicator: CapacityIndicator? = null
            var predictionQuality: PredictionQuality? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> quayId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // capacityIndicator is parsed with PlaceTypeEnumAdapter, wrapped so that it
                    // accepts a JSON null.
                    1 -> capacityIndicator = PlaceTypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    2 -> predictionQuality = PredictionQualityAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Only quayId is required, and the two enum fields stay null when absent.
            return Quay(
                quayId = quayId ?: missingField(reader, "quayId"),
                capacityIndicator = capacityIndicator,
                predictionQuality = predictionQuality
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Quay
        ) {
            writer.name("quayId")
            StringAdapter.toJson(writer, customScalarAdapters, value.quayId)
            writer.name("capacityIndicator")
            PlaceTypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.capacityIndicator)
            writer.name("predictionQuality")
            PredictionQualityAdapter.nullable().toJson(writer, customScalarAdapters, value.predictionQuality)
        }
    }
}
