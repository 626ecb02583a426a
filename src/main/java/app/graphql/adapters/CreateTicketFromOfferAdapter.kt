/*
 * Reads and writes the JSON response of the create-ticket-from-offer mutation, whose one result
 * field holds either a problem or a ticket, chosen by __typename.
 * CreateTicketFromOfferFieldAdapter reads the top-level data object and passes the result object
 * to CreateTicketDataAdapter through a buffered object wrapper. CreateTicketDataAdapter reads
 * __typename first, then rewinds the same object and lets OfferProblemAdapter or TicketIdAdapter
 * read the fields for the matching type. Those two adapters never open or close an object
 * themselves; they read and write fields of the object their caller already has open.
 */
package app.graphql.adapters

import app.api.adapters.CreateTicketFromOfferProblemTypeAdapter
import app.graphql.CreateTicketFromOfferMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType

public object CreateTicketFromOfferAdapter {
    public object CreateTicketFromOfferFieldAdapter : Adapter<CreateTicketFromOfferMutation.Data> {
        /**
         * selectName returns a position in this list, so the when branches depend on the order of
         * these names.
         */
        public val responseFields: List<String> = listOf("createTicketFromOffer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferMutation.Data {
            var createTicketFromOffer: CreateTicketFromOfferMutation.CreateTicketFromOffer? = null
            while (true) {
                // The loop ends once selectName reports no further listed name; a repeated field
                // would overwrite the value read earlier.
                when (reader.selectName(responseFields)) {
                    // obj(true) buffers the whole result object so CreateTicketDataAdapter can
                    // rewind it after reading __typename; rewind needs a buffered reader.
                    0 -> createTicketFromOffer = CreateTicketDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CreateTicketFromOfferMutation.Data(
                createTicketFromOffer = createTicketFromOffer ?: missingField(reader, "createTicketFromOffer")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketFromOfferMutation.Data) {
            writer.name("createTicketFromOffer")
            CreateTicketDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.createTicketFromOffer)
        }
    }

    public object CreateTicketDataAdapter : Adapter<CreateTicketFromOfferMutation.CreateTicketFromOffer> {
        /**
         * Only __typename is selected on this first pass; fragment fields are picked up after the
         * rewind.
         */
        public val responseFields: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferMutation.CreateTicketFromOffer {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without __typename no fragment can be chosen, so its absence throws
            // IllegalStateException with this message.
            val __typename = checkNotNull(typenameValue) {
                "__typename was not found"
            }

            var onCreateTicketFromOfferProblem: CreateTicketFromOfferMutation.OnCreateTicketFromOfferProblem? = null
            
            // Inline fragments are read from the start of the same object
            if (possibleTypes("CreateTicketFromOfferProblem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The check compares the received __typename with the listed type; rewind returns
                // the reader to the object's first field, so OfferProblemAdapter finds "type"
                // wherever it appeared, even before __typename.
                reader.rewind()
                onCreateTicketFromOfferProblem = OfferProblemAdapter.fromJson(reader, customScalarAdapters)
            }

            var onTicketV3: CreateTicketFromOfferMutation.OnTicket_v3? = null
            
            // Both checks run independently: for __typename "Ticket_v3" the first fails and this
            // one passes, giving onTicket_v3 with its id and a null
            // onCreateTicketFromOfferProblem; a typename matching neither leaves both null.
            if (possibleTypes("Ticket_v3").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onTicketV3 = TicketIdAdapter.fromJson(reader, customScalarAdapters)
            }

            return CreateTicketFromOfferMutation.CreateTicketFromOffer(
                __typename = __typename,
                onCreateTicketFromOfferProblem = onCreateTicketFromOfferProblem,
                onTicket_v3 = onTicketV3
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketFromOfferMutation.CreateTicketFromOffer) {
            // Fields are written flat into the object the caller opened, e.g.
            // {"__typename":"Ticket_v3","id":"abc"}; fragment fields sit beside __typename and are
            // not nested.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Each non-null fragment adds its own fields; a null fragment writes nothing.
            value.onCreateTicketFromOfferProblem?.let { OfferProblemAdapter.toJson(writer, customScalarAdapters, it) }
            value.onTicket_v3?.let { TicketIdAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    public object OfferProblemAdapter : Adapter<CreateTicketFromOfferMutation.OnCreateTicketFromOfferProblem> {
        public val responseFields: List<String> = listOf("type")

        /**
         * Reads from the rewound shared object and stops when selectName finds no further listed
         * name.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferMutation.OnCreateTicketFromOfferProblem {
            var type: CreateTicketFromOfferProblemType? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    // The enum value comes from CreateTicketFromOfferProblemTypeAdapter; if type
                    // never appears, missingField fails below.
                    0 -> type = CreateTicketFromOfferProblemTypeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CreateTicketFromOfferMutation.OnCreateTicketFromOfferProblem(
                type = type ?: missingField(reader, "type")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketFromOfferMutation.OnCreateTicketFromOfferProblem) {
            writer.name("type")
            CreateTicketFromOfferProblemTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    public object TicketIdAdapter : Adapter<CreateTicketFromOfferMutation.OnTicket_v3> {
        public val responseFields: List<String> = listOf("id")

        /**
         * Reads from the same rewound object as the problem fragment, picking out only id.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferMutation.OnTicket_v3 {
            var id: String? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An id that never appears fails through missingField rather than producing a ticket
            // without one.
            return CreateTicketFromOfferMutation.OnTicket_v3(
                id = id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes only id; CreateTicketDataAdapter has already written __typename into the same
         * object before calling this.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketFromOfferMutation.OnTicket_v3) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
