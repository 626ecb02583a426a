/*
 * Converts nearest-departure data between Apollo JSON readers and writers and
 * NearestDepartureFragment objects, in both directions. DepartureAdapter drives the read: it walks
 * the object's fields by name and passes the two time fields to ArrivalPlaceAdapter and
 * DeparturePlaceAdapter, and the position to LocationAdapter. Each time adapter reads __typename,
 * rewinds the reader and lets TransitTimeFragmentAdapter read the same object again. This works
 * because DepartureAdapter wraps them with obj(true), which buffers the object first. Writing
 * takes the same path through toJson.
 */
package app.fragments

import app.api.adapters.RouteTypeEnumAdapter
import app.api.adapters.StringEnumAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.BoardingOption
import no.calvadex.lib.api.operations.type.TransitState

object DepartureAdapters {
    object ArrivalPlaceAdapter :
        com.apollographql.apollo.api.Adapter<NearestDepartureFragment.ArrivalTime> {
        /**
         * Order matters: selectName returns an index into this list, and the when branches are
         * keyed by that index.
         */
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NearestDepartureFragment.ArrivalTime {
            var __typename: String? = null
            // Each pass stores the field that selectName matched, and a repeated __typename key
            // overwrites the earlier value. The else branch ends the loop once selectName returns
            // anything other than 0.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read again from the start of the object
            reader.rewind()
            // Because of the rewind, this adapter starts at the object's first field, so it sees
            // fields not listed in responseNames. It is called without obj(), so it does not open
            // a nested object.
            val fragment__transitTimeFragment =
                TransitTimeFragmentAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)
            // missingField raises an error instead of returning, so a payload without __typename
            // fails here rather than yielding an object with no type name.
            return NearestDepartureFragment.ArrivalTime(
                typename = __typename ?: missingField(reader, "__typename"),
                transitTimeFragment = fragment__transitTimeFragment
            )
        }

        /**
         * Writes __typename, then lets the fragment adapter write its fields into the same open
         * object. The surrounding braces come from the caller's obj() wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearestDepartureFragment.ArrivalTime) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TransitTimeFragmentAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters, value.transitTimeFragment)
        }
    }

    /**
     * Same read, rewind and reread scheme as ArrivalPlaceAdapter, producing a DepartureTime
     * instead.
     */
    object DeparturePlaceAdapter :
        com.apollographql.apollo.api.Adapter<NearestDepartureFragment.DepartureTime> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NearestDepartureFragment.DepartureTime {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read again from the start of the object
            reader.rewind()
            val fragment__transitTimeFragment =
                TransitTimeFragmentAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)
            return NearestDepartureFragment.DepartureTime(
                typename = __typename ?: missingField(reader, "__typename"),
                transitTimeFragment = fragment__transitTimeFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearestDepartureFragment.DepartureTime) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TransitTimeFragmentAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters, value.transitTimeFragment)
        }
    }

    object DepartureAdapter : com.apollographql.apollo.api.Adapter<NearestDepartureFragment> {
        /**
         * Index i here matches branch i in fromJson. For example, a "state" key makes selectName
         * return 8, and that value is read with StringEnumAdapter.
         */
        val responseNames: List<String> =
            listOf("id", "name", "description", "publicCode", "arrivalTime", "departureTime", "location", "boarding", "state")
        /**
         * Keys may arrive in any order, so values are gathered into nullable locals and the object
         * is built only after the loop ends.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearestDepartureFragment {
            var id: String? = null
            var name: String? = null
            var description: String? = null
            var publicCode: String? = null
            var arrivalTime: NearestDepartureFragment.ArrivalTime? = null
            var departureTime: NearestDepartureFragment.DepartureTime? = null
            var location: NearestDepartureFragment.Location2? = null
            var boarding: BoardingOption? = null
            var state: TransitState? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> publicCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole arrival object so ArrivalPlaceAdapter's rewind
                    // can read it a second time. nullable() lets a JSON null pass through as a
                    // null arrivalTime.
                    4 -> arrivalTime = ArrivalPlaceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    5 -> departureTime =
                        DeparturePlaceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Plain obj() without buffering is enough here, since LocationAdapter reads
                    // each field once and never rewinds.
                    6 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
                    7 -> boarding = RouteTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    8 -> state = StringEnumAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If their keys are absent, id, name, location, boarding and state fail through
            // missingField, while description, publicCode, arrivalTime and departureTime stay
            // null.
            return NearestDepartureFragment(
                id = id ?: missingField(reader, "id"),
                name = name ?: missingField(reader, "name"),
                description = description,
                publicCode = publicCode,
                arrivalTime = arrivalTime,
                departureTime = departureTime,
                location = location ?: missingField(reader, "location"),
                boarding = boarding ?: missingField(reader, "boarding"),
                state = state ?: missingField(reader, "state")
            )
        }

        /**
         * Writes every field in responseNames order, with a null optional value written as JSON
         * null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearestDepartureFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("publicCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicCode)
            writer.name("arrivalTime")
            ArrivalPlaceAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.arrivalTime
            )
            writer.name("departureTime")
            // Wrapped the same way as in fromJson, so a present departure time gets its own object
            // and a null one is written as null.
            DeparturePlaceAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.departureTime
            )
            writer.name("location")
            LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("boarding")
            RouteTypeEnumAdapter.toJson(writer, customScalarAdapters, value.boarding)
            writer.name("state")
            StringEnumAdapter.toJson(writer, customScalarAdapters, value.state)
        }
    }

    /**
     * Reads and writes a departure's position, and both coordinates are required.
     */
    object LocationAdapter : com.apollographql.apollo.api.Adapter<NearestDepartureFragment.Location2> {
        val responseNames: List<String> = listOf("latitude", "longitude")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NearestDepartureFragment.Location2 {
            var latitude: Double? = null
            var longitude: Double? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A position missing either coordinate fails here. A key given twice keeps its last
            // value.
            return NearestDepartureFragment.Location2(
                latitude = latitude ?: missingField(reader, "latitude"),
                longitude = longitude ?: missingField(reader, "longitude")
            )
        }

        /**
         * Writes latitude before longitude, matching responseNames.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NearestDepartureFragment.Location2
        ) {
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
    }
}
