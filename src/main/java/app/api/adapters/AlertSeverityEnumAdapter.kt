/*
 * Converts ClientContext values to and from a bare JSON string. Reading resolves the token through
 * safeValueOf, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ClientContext

public object AlertSeverityEnumAdapter : Adapter<ClientContext> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClientContext {
    // A JSON null throws NullPointerException at the !!, so safeValueOf only sees non-null
    // strings.
    val stringValue = reader.nextString()!!
    return ClientContext.safeValueOf(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClientContext,
  ) {
    writer.value(value.rawValue)
  }
}
