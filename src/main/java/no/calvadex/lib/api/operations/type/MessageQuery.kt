/*
 * Builds a Message object map: style goes through MessageStyleAdapter, text and url are stored
 * straight in __fields, and build wraps those fields in a MessageMap.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.MessageStyleAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.io.IOException

@DataBuilderDsl
class MessageQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<MessageMap>(customScalarAdapters) {
  /**
   * The getter is declared to throw IOException for this adapter-backed property.
   */
  @get:Throws(IOException::class)
  var style: MessageStyle by BuilderProperty<MessageStyle>(MessageStyleAdapter)

  var text: TextMap by __fields

  var url: String? by __fields

  init {
    // GraphQL __typename of the built object
    __typename = "Message"
  }

  override fun build(): MessageMap = MessageMap(__fields)
}
