/*
 * Holds the ObjectType for Message, which is built once in the companion and shared. As the
 * BuilderFactory, the companion creates a new MessageQuery with the given scalar adapters on each
 * newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class MessageType {
  public companion object : BuilderFactory<MessageQuery> {
    private val type: ObjectType = ObjectType.Builder("Message").build()

    public fun getType(): ObjectType = type

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MessageQuery = MessageQuery(customScalarAdapters)
  }
}
