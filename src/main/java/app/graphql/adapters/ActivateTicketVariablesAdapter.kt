/*
 * Writes the ticket activation mutation's variables into an already open JSON object: ticketId is
 * always written, but activationDate is written only when it holds a value.
 */
package app.graphql.adapters

import app.graphql.ActivateTicketMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType

object ActivateTicketVariablesAdapter {
  fun write(writer: JsonWriter, value: ActivateTicketMutation, customScalarAdapters: CustomScalarAdapters, isVariable: Boolean) {
    writer.name("ticketId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    // When activationDate is Absent the key is left out.
    if (value.activationDate is Optional.Present) {
      writer.name("activationDate")
      // The OffsetDateTime is encoded by the adapter registered for the DateTimeISOType scalar in
      // customScalarAdapters, so its wire format follows that registration; present() unwraps the
      // Optional before delegating.
      customScalarAdapters
        .responseAdapterFor<OffsetDateTime>(DateTimeISOType.Companion.type)
        .present()
        .toJson(writer, customScalarAdapters, value.activationDate)
    }
  }
}
