/*
 * Reads and writes the JSON response of GetTicketsForTripV2Query. TicketsForTripAdapter reads the
 * top-level data object and passes the ticketsForTrip_v2 object to TicketAdapter. TicketAdapter
 * reads __typename, then runs the per-type adapter for each inline fragment whose type condition
 * matches. Each fromJson loops selectName over its RESPONSE_NAMES, keeps the fields it knows, and
 * throws through missingField or IllegalStateException when a required field never arrived.
 * Several adapters read the same object again by calling rewind, so the nested object is read
 * through obj(true), which buffers it. Each toJson mirrors its fromJson, writing names and values
 * into an object the caller has already opened.
 */
package app.graphql.adapters

import app.fragments.TicketNeededFragment
import app.fragments.TicketNeededAdapters
import app.fragments.AdditionZoneNeededFragment
import app.fragments.TicketsAndProductsAdapters
import app.graphql.GetTicketsForTripV2Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Groups the adapters. The only field any of them has is a fixed list of names, so each object is
 * a singleton shared by every read and write.
 */
object GeneratedAdapters {
/**
 * Handles the root data object, whose only known field is ticketsForTrip_v2. That field is
 * required.
 */
object TicketsForTripAdapter : Adapter<GetTicketsForTripV2Query.Data>{

    /**
     * Names that selectName looks for. The position of a name in this list is the number matched
     * in the when below, so here 0 means ticketsForTrip_v2.
     */
    val RESPONSE_NAMES: List<String> = listOf("ticketsForTrip_v2", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.Data {
        var ticketsForTripV2: GetTicketsForTripV2Query.TicketsForTripV2? = null

        
        // selectName returns the index of the next name found in RESPONSE_NAMES, and any other
        // result ends the loop. If a name appears twice in the JSON, the later value overwrites
        // the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before TicketAdapter reads it, so the rewind
                // calls inside TicketAdapter and its fragment adapters have a buffered copy to go
                // back over.
                0 -> ticketsForTripV2 = TicketAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so the non-null assertion below is reached only when the field was
        // present.
        if (ticketsForTripV2 == null) missingField(reader, "ticketsForTrip_v2")
        return GetTicketsForTripV2Query.Data(

            ticketsForTrip_v2 = ticketsForTripV2!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.Data) {
        
        // Writes only the field name and value; the surrounding object must already be open on the
        // writer.
        writer.name("ticketsForTrip_v2")
        TicketAdapter.obj(true).toJson(writer, customScalarAdapters, value.ticketsForTrip_v2)
        
    }
}

/**
 * Reads the AdditionalZonesNeeded inline fragment: its own __typename, plus a named fragment read
 * from the same JSON object.
 */
object AdditionalZonesNeededAdapter : Adapter<GetTicketsForTripV2Query.OnAdditionalZonesNeeded>{

    val RESPONSE_NAMES: List<String> = listOf("__typename", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.OnAdditionalZonesNeeded {
        var typename: String? = null
        var additionZoneNeededFragment: AdditionZoneNeededFragment? = null

        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop has already consumed the object up to its end. Rewinding lets the fragment
        // adapter read the same fields again from the start; without this step it would find the
        // object exhausted.
        reader.rewind()
        additionZoneNeededFragment = TicketsAndProductsAdapters.TicketsAndProductsAdapter.fromJson(reader, customScalarAdapters)
        // This check runs after the fragment has been read, so a missing __typename is reported
        // only once the fragment adapter has returned.
        if (typename == null) missingField(reader, "__typename")
        return GetTicketsForTripV2Query.OnAdditionalZonesNeeded(

            __typename = typename!!,
            additionZoneNeededFragment = additionZoneNeededFragment!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.OnAdditionalZonesNeeded) {
        
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same JSON object right after __typename, without a
        // nested object of their own.
        TicketsAndProductsAdapters.TicketsAndProductsAdapter.toJson(writer, customScalarAdapters, value.additionZoneNeededFragment)
        
    }
}

/**
 * Reads the NoTicketNeeded inline fragment, which holds only a required type string.
 */
object NoTicketNeededAdapter : Adapter<GetTicketsForTripV2Query.OnNoTicketNeeded>{

    val RESPONSE_NAMES: List<String> = listOf("type", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.OnNoTicketNeeded {
        var type: String? = null

        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A NoTicketNeeded object with no type field fails here rather than being built with a
        // null value.
        if (type == null) missingField(reader, "type")
        return GetTicketsForTripV2Query.OnNoTicketNeeded(

            type = type!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.OnNoTicketNeeded) {
        
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        
    }
}

/**
 * Reads the PartiallySupported inline fragment; like NoTicketNeeded, it needs only a type string.
 */
object PartiallySupportedAdapter : Adapter<GetTicketsForTripV2Query.OnPartiallySupported>{

    val RESPONSE_NAMES: List<String> = listOf("type", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.OnPartiallySupported {
        var type: String? = null

        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If type never appeared, missingField throws before the object is built.
        if (type == null) missingField(reader, "type")
        return GetTicketsForTripV2Query.OnPartiallySupported(

            type = type!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.OnPartiallySupported) {
        
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        
    }
}

/**
 * Reads the TicketNeeded inline fragment, which is built the same way as AdditionalZonesNeeded:
 * __typename plus a named fragment read from the same object.
 */
object TicketNeededAdapter : Adapter<GetTicketsForTripV2Query.OnTicketNeeded>{

    val RESPONSE_NAMES: List<String> = listOf("__typename", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.OnTicketNeeded {
        var typename: String? = null
        var ticketNeededFragment: TicketNeededFragment? = null

        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // As in AdditionalZonesNeededAdapter, this rewind makes the named fragment adapter start
        // reading at the beginning of the object.
        reader.rewind()
        ticketNeededFragment = TicketNeededAdapters.TicketNeededAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) missingField(reader, "__typename")
        return GetTicketsForTripV2Query.OnTicketNeeded(

            __typename = typename!!,
            ticketNeededFragment = ticketNeededFragment!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.OnTicketNeeded) {
        
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The named fragment writes its fields into the current object after __typename.
        TicketNeededAdapters.TicketNeededAdapter.toJson(writer, customScalarAdapters, value.ticketNeededFragment)
        
    }
}

/**
 * Reads the Unsupported inline fragment, which holds only a required type string.
 */
object UnsupportedAdapter : Adapter<GetTicketsForTripV2Query.OnUnsupported>{

    val RESPONSE_NAMES: List<String> = listOf("type", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.OnUnsupported {
        var type: String? = null

        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If type is absent, missingField throws and the object is not built.
        if (type == null) missingField(reader, "type")
        return GetTicketsForTripV2Query.OnUnsupported(

            type = type!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.OnUnsupported) {
        
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        
    }
}

/**
 * Reads the ValidTicket inline fragment, whose only field is ticketId.
 */
object ValidTicketAdapter : Adapter<GetTicketsForTripV2Query.OnValidTicket>{

    val RESPONSE_NAMES: List<String> = listOf("ticketId", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.OnValidTicket {
        var ticketId: String? = null

        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ticketId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A ValidTicket object that has no ticketId fails here.
        if (ticketId == null) missingField(reader, "ticketId")
        return GetTicketsForTripV2Query.OnValidTicket(

            ticketId = ticketId!!
            
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.OnValidTicket) {
        
        writer.name("ticketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
        
    }
}

/**
 * Reads the polymorphic ticketsForTrip_v2 object. It first finds __typename, then fills the slot
 * of each inline fragment whose type condition matches that name.
 */
object TicketAdapter : Adapter<GetTicketsForTripV2Query.TicketsForTripV2>{

    val RESPONSE_NAMES: List<String> = listOf("__typename", )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTicketsForTripV2Query.TicketsForTripV2 {
        // There is one slot per inline fragment. A slot stays null unless its type condition
        // matches __typename.
        var __typename: String? = null
        var onUnsupported: GetTicketsForTripV2Query.OnUnsupported? = null
        var onNoTicketNeeded: GetTicketsForTripV2Query.OnNoTicketNeeded? = null
        var onValidTicket: GetTicketsForTripV2Query.OnValidTicket? = null
        var onPartiallySupported: GetTicketsForTripV2Query.OnPartiallySupported? = null
        var onTicketNeeded: GetTicketsForTripV2Query.OnTicketNeeded? = null
        var onAdditionalZonesNeeded: GetTicketsForTripV2Query.OnAdditionalZonesNeeded? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fragments cannot be chosen without a type name, so a missing __typename throws
        // IllegalStateException here instead of going through missingField.
        if (__typename == null) throw IllegalStateException("__typename was not found")

        // Each matching inline fragment is read again from the start of the object.
        if (possibleTypes("Unsupported").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The rewind is needed in every branch, because the __typename loop has already read
            // to the end of the object.
            reader.rewind()
            onUnsupported = UnsupportedAdapter.fromJson(reader, customScalarAdapters)
            
        }

        // Each possibleTypes set holds a single name, and evaluate checks __typename against it.
        // For example, when __typename is ValidTicket, only the ValidTicket branch runs and the
        // other five slots stay null.
        if (possibleTypes("NoTicketNeeded").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onNoTicketNeeded = NoTicketNeededAdapter.fromJson(reader, customScalarAdapters)
            
        }

        if (possibleTypes("ValidTicket").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onValidTicket = ValidTicketAdapter.fromJson(reader, customScalarAdapters)
            
        }

        if (possibleTypes("PartiallySupported").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onPartiallySupported = PartiallySupportedAdapter.fromJson(reader, customScalarAdapters)
            
        }

        if (possibleTypes("TicketNeeded").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onTicketNeeded = TicketNeededAdapter.fromJson(reader, customScalarAdapters)
            
        }

        if (possibleTypes("AdditionalZonesNeeded").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onAdditionalZonesNeeded = AdditionalZonesNeededAdapter.fromJson(reader, customScalarAdapters)
            
        }
        // __typename was checked for null above, so this assertion holds. The fragment slots are
        // passed on as they were read, null where their type did not match.
        return GetTicketsForTripV2Query.TicketsForTripV2(

            __typename = __typename!!,
            onUnsupported = onUnsupported,
            onNoTicketNeeded = onNoTicketNeeded,
            onValidTicket = onValidTicket,
            onPartiallySupported = onPartiallySupported,
            onTicketNeeded = onTicketNeeded,
            onAdditionalZonesNeeded = onAdditionalZonesNeeded
            
        )
    }

    /**
     * Writes __typename, then the fields of each non-null fragment, all into the same object, in
     * the same order as the checks in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTicketsForTripV2Query.TicketsForTripV2) {
        
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null slot writes nothing, so a value produced by fromJson writes back only the fields
        // of the fragment that matched.
        if (value.onUnsupported != null ) {
            UnsupportedAdapter.toJson(writer, customScalarAdapters, value.onUnsupported)
        }
        if (value.onNoTicketNeeded != null ) {
            NoTicketNeededAdapter.toJson(writer, customScalarAdapters, value.onNoTicketNeeded)
        }
        if (value.onValidTicket != null ) {
            ValidTicketAdapter.toJson(writer, customScalarAdapters, value.onValidTicket)
        }
        if (value.onPartiallySupported != null ) {
            PartiallySupportedAdapter.toJson(writer, customScalarAdapters, value.onPartiallySupported)
        }
        if (value.onTicketNeeded != null ) {
            TicketNeededAdapter.toJson(writer, customScalarAdapters, value.onTicketNeeded)
        }
        if (value.onAdditionalZonesNeeded != null ) {
            AdditionalZonesNeededAdapter.toJson(writer, customScalarAdapters, value.onAdditionalZonesNeeded)
        }
        
    }
}
}
