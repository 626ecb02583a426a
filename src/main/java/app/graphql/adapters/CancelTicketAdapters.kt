package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.CancelTicketMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

internal object CancelTicketAdapters {
    /**
     * Adapter for the nested cancelTicket_v3 object, which carries only id.
     */
    object IdOnlyAdapter : Adapter<CancelTicketMutation.CancelTicketV3> {
        val responseNames = listOf("id")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): CancelTicketMutation.CancelTicketV3 {
            var id: String? = null
            while (true) {
                when (reader.J3(responseNames)) {
                    0 -> id = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id goes to g_2.d with the name "id" rather than yielding a null id.
            return CancelTicketMutation.CancelTicketV3(
                id = id ?: g_2.d(reader, "id")
            )
        }

        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: CancelTicketMutation.CancelTicketV3) {
            writer.Q1("id")
            b_2.a.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object CancelTicketV3Adapter : Adapter<CancelTicketMutation.Data> {
        val responseNames = listOf("cancelTicket_v3")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): CancelTicketMutation.Data {
            var cancelTicketV3: CancelTicketMutation.CancelTicketV3? = null
            while (true) {
                when (reader.J3(responseNames)) {
                    // The nested object goes through IdOnlyAdapter wrapped by b_2.h with the same
                    // arguments toJson uses; changing one side alone would make reading and
                    // writing disagree.
                    0 -> cancelTicketV3 = b_2.h(IdOnlyAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing cancelTicket_v3 is handed to g_2.d under its response name, suffix
            // included.
            return CancelTicketMutation.Data(
                cancelTicketV3 = cancelTicketV3 ?: g_2.d(reader, "cancelTicket_v3")
            )
        }

        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: CancelTicketMutation.Data) {
            writer.Q1("cancelTicket_v3")
            b_2.h(IdOnlyAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.cancelTicketV3)
        }
    }
}
