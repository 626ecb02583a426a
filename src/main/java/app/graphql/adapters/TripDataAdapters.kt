/*
 * Converts the earlyAccessFeatures query response to and from EarlyAccessFeaturesQuery.Data.
 * EarlyAccessFeaturesAdapter handles the top-level list and passes each element to TripAdapter.
 * TripAdapter maps seven named fields into an EarlyAccessFeature, using the DateTimeScalar adapter
 * held in CustomScalarAdapters for both dates. Reading requires id, name, startDate and
 * isEnabledForUser, while endDate, spots and spotsRemaining may be absent or null. Elements are
 * wrapped with obj(false), unbuffered, because TripAdapter reads each object once without
 * rewinding, and toJson writes the fields in responseFields order.
 */
package app.graphql.adapters

import app.graphql.EarlyAccessFeaturesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

object TripDataAdapters {

    object EarlyAccessFeaturesAdapter : Adapter<EarlyAccessFeaturesQuery.Data> {

        /**
         * Single field, so selectName returns 0 for it.
         */
        val responseFields = listOf("earlyAccessFeatures")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EarlyAccessFeaturesQuery.Data {
            var earlyAccessFeatures: List<EarlyAccessFeaturesQuery.EarlyAccessFeature>? = null

            // Reads names until selectName returns something other than 0, which ends the loop.
            loop@ while (true) {
                when (reader.selectName(responseFields)) {
                    // obj(false) reads each element in one pass without buffering, and list()
                    // turns the JSON array into a List.
                    0 -> earlyAccessFeatures = TripAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An empty array gives an empty list and passes; only a key that never arrived reaches
            // missingField.
            if (earlyAccessFeatures == null) {
                missingField(reader, "earlyAccessFeatures")
            }

            return EarlyAccessFeaturesQuery.Data(earlyAccessFeatures)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EarlyAccessFeaturesQuery.Data) {
            writer.name("earlyAccessFeatures")
            TripAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.earlyAccessFeatures)
        }
    }
    
    object TripAdapter : Adapter<EarlyAccessFeaturesQuery.EarlyAccessFeature> {

        /**
         * Order must match the when branches in fromJson: selectName returning 2 means startDate
         * and 6 means isEnabledForUser, so reordering this list without the branches puts values
         * into the wrong variables.
         */
        val responseFields = listOf(
            "id",
            "name",
            "startDate",
            "endDate",
            "spots",
            "spotsRemaining",
            "isEnabledForUser",
        )

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EarlyAccessFeaturesQuery.EarlyAccessFeature {
            // Every variable starts null so the checks after the loop can tell which keys never
            // arrived.
            var id: String? = null
            var name: String? = null
            var startDate: OffsetDateTime? = null
            var endDate: OffsetDateTime? = null
            var spots: Int? = null
            var spotsRemaining: Int? = null
            var isEnabledForUser: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The OffsetDateTime conversion comes from the adapter that
                    // CustomScalarAdapters holds for DateTimeScalar.type; the non-null form is
                    // used because startDate is required.
                    2 -> startDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null endDate into null instead of handing it to the
                    // scalar adapter.
                    3 -> endDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    // NullableIntAdapter accepts null, so spots and spotsRemaining stay null when
                    // their values are null or their keys are absent.
                    4 -> spots = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> spotsRemaining = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> isEnabledForUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Example: an object holding only id "1", name "x", a startDate and isEnabledForUser
            // true passes all four checks and yields null endDate, spots and spotsRemaining;
            // leaving out isEnabledForUser instead raises an error at the last check.
            if (id == null) {
                missingField(reader, "id")
            }
            if (name == null) {
                missingField(reader, "name")
            }
            if (startDate == null) {
                missingField(reader, "startDate")
            }
            if (isEnabledForUser == null) {
                missingField(reader, "isEnabledForUser")
            }

            return EarlyAccessFeaturesQuery.EarlyAccessFeature(
                id = id,
                name = name,
                startDate = startDate,
                endDate = endDate,
                spots = spots,
                spotsRemaining = spotsRemaining,
                isEnabledForUser = isEnabledForUser,
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EarlyAccessFeaturesQuery.EarlyAccessFeature) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("startDate")
            // Uses the same scalar adapter lookup as fromJson, so a written startDate can be read
            // back by it.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.startDate)
            writer.name("endDate")
            // The nullable wrapper writes a JSON null when endDate is null rather than passing
            // null to the scalar adapter.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
            writer.name("spots")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.spots)
            writer.name("spotsRemaining")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.spotsRemaining)
            writer.name("isEnabledForUser")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledForUser)
        }
    }
}
