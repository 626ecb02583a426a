/*
 * Converts a ZoneBetweenFragment between its GraphQL JSON form and Kotlin objects, using one
 * adapter per nested object. RouteAdapter reads the top-level fromZone, toZone and alternatives
 * fields and hands each nested value to a child adapter, and PayableRouteAdapter in turn hands
 * every route entry to LocationAdapter. The zone-like adapters read __typename, rewind the same
 * object and let NamedEntityAdapters.NamedEntityAdapter read it again for the embedded fragment. A
 * required field that is absent ends in missingField, so a returned object has every field set.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Serves only as a namespace with no state of its own, and each nested adapter is a stateless
 * singleton that can be shared across calls.
 */
object RouteAdapters {

    object RouteAdapter : Adapter<ZoneBetweenFragment> {
        /**
         * Order matters here: selectName returns a position in this list, and the when branches
         * below are keyed to those positions, so reordering entries means renumbering the
         * branches.
         */
        private val RESPONSE_FIELDS = listOf("fromZone", "toZone", "alternatives")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Fields may arrive in any order. Each match stores its value, and the loop continues
         * until selectName returns an index outside the list. For example, if "toZone" comes
         * first, selectName yields 1 and toZone is filled before fromZone.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneBetweenFragment {
            var fromZone: ZoneBetweenFragment.FromZone? = null
            var toZone: ZoneBetweenFragment.ToZone? = null
            var alternatives: List<ZoneBetweenFragment.Alternative>? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj(true) buffers the nested object so that FromZoneAdapter can rewind it
                    // and read it a second time, and the rewind inside that adapter depends on
                    // this buffering.
                    0 -> fromZone = FromZoneAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> toZone = ToZoneAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // The alternatives use unbuffered obj() because PayableRouteAdapter never
                    // rewinds, and list() applies that adapter to each array element in order.
                    2 -> alternatives = PayableRouteAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField does not return, which is what lets these nullable locals be passed
            // into the non-null constructor below.
            if (fromZone == null) {
                missingField(reader, "fromZone")
            }
            if (toZone == null) {
                missingField(reader, "toZone")
            }
            if (alternatives == null) {
                missingField(reader, "alternatives")
            }
            return ZoneBetweenFragment(fromZone, toZone, alternatives)
        }

        /**
         * Writes only field names and values, because the enclosing braces come from the obj()
         * wrapper that calls this adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneBetweenFragment) {
            writer.name("fromZone")
            FromZoneAdapter.obj(true).toJson(writer, customScalarAdapters, value.fromZone)
            writer.name("toZone")
            ToZoneAdapter.obj(true).toJson(writer, customScalarAdapters, value.toZone)
            writer.name("alternatives")
            PayableRouteAdapter.obj().list().toJson(writer, customScalarAdapters, value.alternatives)
        }
    }

    object FromZoneAdapter : Adapter<ZoneBetweenFragment.FromZone> {
        private val RESPONSE_FIELDS = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        /**
         * __typename is the only field this adapter picks out itself, and the rest of the object
         * is left to the fragment adapter after the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneBetweenFragment.FromZone {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // Because of the rewind, this call reads the object from its first field, so it sees
            // __typename again.
            val zoneFragment = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            // The check comes after the fragment read, so a missing __typename is reported only
            // once the fragment adapter has also consumed the object.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return ZoneBetweenFragment.FromZone(__typename, zoneFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneBetweenFragment.FromZone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written here, so the fragment's fields go straight into the same open
            // object after __typename, flattening the fragment back into its parent.
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    object ToZoneAdapter : Adapter<ZoneBetweenFragment.ToZone> {
        private val RESPONSE_FIELDS = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Uses the same two-pass read as FromZoneAdapter and differs only in the result type it
         * builds.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneBetweenFragment.ToZone {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            val zoneFragment = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return ZoneBetweenFragment.ToZone(__typename, zoneFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneBetweenFragment.ToZone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    object PayableRouteAdapter : Adapter<ZoneBetweenFragment.Alternative> {
        private val RESPONSE_FIELDS = listOf("route", "payableDistance")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneBetweenFragment.Alternative {
            var route: List<ZoneBetweenFragment.Route>? = null
            var payableDistance: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // Each route entry is buffered because LocationAdapter rewinds it, just as the
                    // zone objects are handled.
                    0 -> route = LocationAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // A payableDistance of 0 is kept, since only a null local triggers
                    // missingField.
                    1 -> payableDistance = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (route == null) {
                missingField(reader, "route")
            }
            if (payableDistance == null) {
                missingField(reader, "payableDistance")
            }
            return ZoneBetweenFragment.Alternative(route, payableDistance)
        }

        /**
         * Writes route before payableDistance, following the RESPONSE_FIELDS order, although
         * fromJson accepts the two fields in either order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneBetweenFragment.Alternative) {
            writer.name("route")
            LocationAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.route)
            writer.name("payableDistance")
            IntAdapter.toJson(writer, customScalarAdapters, value.payableDistance)
        }
    }

    object LocationAdapter : Adapter<ZoneBetweenFragment.Route> {
        private val RESPONSE_FIELDS = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Uses the same __typename-then-rewind read as the zone adapters and produces one entry of
         * an alternative's route list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneBetweenFragment.Route {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            val zoneFragment = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return ZoneBetweenFragment.Route(__typename, zoneFragment)
        }

        /**
         * The list() and obj(true) wrappers in PayableRouteAdapter supply the array and object
         * brackets around what this writes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneBetweenFragment.Route) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }
}
