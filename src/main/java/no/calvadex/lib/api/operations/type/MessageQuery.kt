package no.calvadex.lib.api.operations.type

import adapters.MessageStyleAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import java.io.IOException

@N_2
class MessageQuery(
  customScalarAdapters: K_2,
) : C0_2<MessageMap>(customScalarAdapters) {
  /**
   * Reading style is declared to throw IOException, because it goes through MessageStyleAdapter.
   */
  @get:Throws(IOException::class)
  var style: MessageStyle by r_2<MessageStyle>(MessageStyleAdapter)

  var text: TextMap by c()

  var url: String? by c()

  init {
    // GraphQL __typename of the built object
    g("Message")
  }

  /**
   * Builds MessageMap from the values set on this builder.
   */
  override fun b(): MessageMap = MessageMap(c())
}
