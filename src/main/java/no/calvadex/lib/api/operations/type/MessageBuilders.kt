/*
 * Runs block on a new MessageQuery made from the scope's adapters and returns the MessageMap it
 * builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildInput(block: MessageQuery.() -> Unit): MessageMap {
  val query = MessageQuery(customScalarAdapters)
  query.block()
  return query.build()
}
