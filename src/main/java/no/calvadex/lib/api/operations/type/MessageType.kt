package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

public class MessageType {
  public companion object : q_2<MessageQuery> {
    private val type: F0_2 = F0_2.a_2("Message").a()

    public fun getType(): F0_2 = type

    /**
     * Each call creates a new MessageQuery bound to the given scalar adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): MessageQuery = MessageQuery(customScalarAdapters)
  }
}
