package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildInput(block: MessageQuery.() -> Unit): MessageMap {
  val query = MessageQuery(a())
  // The block runs to completion on the query before b() is called.
  query.block()
  return query.b()
}
