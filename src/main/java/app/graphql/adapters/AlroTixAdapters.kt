/*
 * Converts the startAlroTixFromTicket mutation response between JSON and model objects.
 * StartAlroTixFromTicketAdapter reads the single top-level field and passes its object to
 * AlroTixResultAdapter through a buffering object wrapper. That adapter first scans the object for
 * __typename, rewinds, and then reads the same object again with the subscription fragment
 * adapter. Writing follows the same order: the field name, then __typename, then the fragment's
 * fields in the same JSON object.
 */
package app.graphql.adapters

import app.fragments.SubscriptionAdapters
import app.graphql.StartAlroTixMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/** Adapters for the StartAlroTixFromTicket GraphQL operation. */
object AlroTixAdapters {
    /** Entry adapter for the StartAlroTixFromTicket mutation response. */
    object StartAlroTixFromTicketAdapter : Adapter<StartAlroTixMutation.Data> {
        /**
         * selectName returns 0 only for this name; any other result, including the end of the
         * object, ends the read loop.
         */
        val responseNames = listOf("startAlroTixFromTicket")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAlroTixMutation.Data {
            var startAlroTixFromTicket: StartAlroTixMutation.StartAlroTixFromTicket? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                // obj(true) buffers the nested object so AlroTixResultAdapter can rewind
                // over it. If the name repeats, the later value overwrites the earlier one.
                startAlroTixFromTicket = AlroTixResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }
            // missingField is reached only when the field never appeared, so Data is never built
            // with a null result.
            if (startAlroTixFromTicket == null) {
                missingField(reader, "startAlroTixFromTicket")
            }
            return StartAlroTixMutation.Data(startAlroTixFromTicket)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartAlroTixMutation.Data) {
            writer.name("startAlroTixFromTicket")
            AlroTixResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.startAlroTixFromTicket)
        }
    }

    /** Adapter for the startAlroTixFromTicket result, read through its fragment. */
    object AlroTixResultAdapter : Adapter<StartAlroTixMutation.StartAlroTixFromTicket> {
        /**
         * Only __typename is matched directly; every other field of the object is left to the
         * fragment adapter after the rewind.
         */
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAlroTixMutation.StartAlroTixFromTicket {
            var typename: String? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The rewind needs the buffer from the caller's obj(true) wrapper. It returns to the
            // object's first field, so the fragment adapter sees every field, including those
            // passed over while looking for __typename.
            reader.rewind()
            val alroTixFragment = SubscriptionAdapters.SubscriptionAdapter.fromJson(reader, customScalarAdapters)
            // This check runs after the fragment read, so an error raised while reading the
            // fragment surfaces before a missing __typename does.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return StartAlroTixMutation.StartAlroTixFromTicket(typename, alroTixFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartAlroTixMutation.StartAlroTixFromTicket) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No beginObject or endObject here: the obj wrapper opens and closes the object, so
            // the fragment fields land beside __typename.
            SubscriptionAdapters.SubscriptionAdapter.toJson(writer, customScalarAdapters, value.alroTixFragment)
        }
    }
}
