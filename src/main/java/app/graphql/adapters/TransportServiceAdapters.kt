/*
 * Converts the result of MobilityServicesQuery between JSON and its Kotlin model.
 * MobilityServicesAdapter reads the root array under the wire key mobilityServices_v2, reading
 * each zone entry through ZoneServicesAdapter. Each zone's services go through
 * IntegrationVendorAdapter, which reads optional opening hours with TimeRangeAdapter. Enum-typed
 * fields are handed to adapters imported from app.api.adapters, so those adapters decide which
 * values are accepted. Each fromJson accepts keys in any order and checks the required ones once
 * the object ends, while each toJson writes every key in responseNames order.
 */
package app.graphql.adapters

import app.api.adapters.MobilityZoneNameAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import app.api.adapters.StringEnumAdapterSQ
import app.api.adapters.StringEnumAdapterT
import app.graphql.MobilityServicesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType
import no.calvadex.lib.api.operations.type.MobilityServiceStatus
import no.calvadex.lib.api.operations.type.MobilityZoneName
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

object TransportServiceAdapters {

    /**
     * Root adapter: the response must contain the array, or parsing fails.
     */
    object MobilityServicesAdapter : Adapter<MobilityServicesQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityServicesQuery.Data {
            var _mobilityServicesV2: List<MobilityServicesQuery.MobilityServicesV2>? = null
            while (true) {
                when (reader.selectName(MobilityServicesAdapter.responseNames)) {
                    // obj().list() reads a JSON array of objects. An empty array gives an empty
                    // list, which satisfies the required check below.
                    0 -> _mobilityServicesV2 = ZoneServicesAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The property is mobilityServicesV2, but the wire key keeps its underscore, so both
            // the missingField message and toJson use "mobilityServices_v2".
            return MobilityServicesQuery.Data(
                mobilityServicesV2 = _mobilityServicesV2 ?: missingField(reader, "mobilityServices_v2")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilityServicesQuery.Data) {
            writer.name("mobilityServices_v2")
            ZoneServicesAdapter.obj().list().toJson(writer, customScalarAdapters, value.mobilityServicesV2)
        }

        /**
         * Must match the key the server sends exactly, since selectName compares whole names.
         */
        val responseNames = listOf("mobilityServices_v2")
    }

    object ZoneServicesAdapter : Adapter<MobilityServicesQuery.MobilityServicesV2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityServicesQuery.MobilityServicesV2 {
            var _zone: MobilityZoneName? = null
            var _services: List<MobilityServicesQuery.Service>? = null
            loop@while (true) {
                when (reader.selectName(ZoneServicesAdapter.responseNames)) {
                    0 -> _zone = MobilityZoneNameAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _services = IntegrationVendorAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // For an entry with "zone" but no "services", the loop ends after index 0 and
            // missingField throws, naming "services".
            return MobilityServicesQuery.MobilityServicesV2(
                zone = _zone ?: missingField(reader, "zone"),
                services = _services ?: missingField(reader, "services")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilityServicesQuery.MobilityServicesV2) {
            writer.name("zone")
            MobilityZoneNameAdapter.toJson(writer, customScalarAdapters, value.zone)
            writer.name("services")
            IntegrationVendorAdapter.obj().list().toJson(writer, customScalarAdapters, value.services)
        }

        val responseNames = listOf("zone", "services")
    }

    /**
     * Reads one service entry. Four fields are required, and three may be absent or null:
     * openingHours, statusMessage and vehicleCodeRegExp.
     */
    object IntegrationVendorAdapter : Adapter<MobilityServicesQuery.Service> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityServicesQuery.Service {
            var _vendor: Vendor2? = null
            var _integrationType: MobilityServiceIntegrationType? = null
            var _openingHours: MobilityServicesQuery.OpeningHours? = null
            var _status: MobilityServiceStatus? = null
            var _statusMessage: String? = null
            var _type: RentalProductType2? = null
            var _vehicleCodeRegExp: String? = null
            // The seven branch numbers follow responseNames. Reordering that list without these
            // branches would, for example, feed the status value to the adapter meant for
            // integrationType.
            loop@while (true) {
                when (reader.selectName(IntegrationVendorAdapter.responseNames)) {
                    0 -> _vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
                    1 -> _integrationType = StringEnumAdapterSQ.fromJson(reader, customScalarAdapters)
                    // nullable() passes a JSON null through as null, so only an actual object
                    // reaches TimeRangeAdapter via obj().
                    2 -> _openingHours = TimeRangeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _status = StringEnumAdapterT.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts null, so statusMessage and vehicleCodeRegExp
                    // have no missingField check below.
                    4 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _type = PaymentStatusEnumAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _vehicleCodeRegExp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Required fields throw through missingField if still null, while optional ones pass
            // through as read. A service object carrying only vendor, integrationType, status and
            // type yields a Service with three null fields.
            return MobilityServicesQuery.Service(
                vendor = _vendor ?: missingField(reader, "vendor"),
                integrationType = _integrationType ?: missingField(reader, "integrationType"),
                openingHours = _openingHours,
                status = _status ?: missingField(reader, "status"),
                statusMessage = _statusMessage,
                type = _type ?: missingField(reader, "type"),
                vehicleCodeRegExp = _vehicleCodeRegExp
            )
        }

        /**
         * Optional fields are still written when null, as JSON null, so all seven keys appear in
         * the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilityServicesQuery.Service) {
            writer.name("vendor")
            VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
            writer.name("integrationType")
            StringEnumAdapterSQ.toJson(writer, customScalarAdapters, value.integrationType)
            writer.name("openingHours")
            TimeRangeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.openingHours)
            writer.name("status")
            StringEnumAdapterT.toJson(writer, customScalarAdapters, value.status)
            writer.name("statusMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
            writer.name("type")
            PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("vehicleCodeRegExp")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleCodeRegExp)
        }

        /**
         * The index of each name here equals its branch number in fromJson.
         */
        val responseNames = listOf("vendor", "integrationType", "openingHours", "status", "statusMessage", "type", "vehicleCodeRegExp")
    }

    /**
     * Reads the opening-hours object. Both start and end are required strings and are kept as
     * StringAdapter returns them, with no time parsing.
     */
    object TimeRangeAdapter : Adapter<MobilityServicesQuery.OpeningHours> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityServicesQuery.OpeningHours {
            var _start: String? = null
            var _end: String? = null
            loop@while (true) {
                when (reader.selectName(TimeRangeAdapter.responseNames)) {
                    0 -> _start = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _end = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An object carrying only start ends the loop after index 0 and throws for "end".
            return MobilityServicesQuery.OpeningHours(
                start = _start ?: missingField(reader, "start"),
                end = _end ?: missingField(reader, "end")
            )
        }

        /**
         * Writes start before end, whatever order they were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilityServicesQuery.OpeningHours) {
            writer.name("start")
            StringAdapter.toJson(writer, customScalarAdapters, value.start)
            writer.name("end")
            StringAdapter.toJson(writer, customScalarAdapters, value.end)
        }

        val responseNames = listOf("start", "end")
    }
}
