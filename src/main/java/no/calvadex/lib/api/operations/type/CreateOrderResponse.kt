package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildCreateOrderResponse(typename: String,
    block: SimpleQuery.() -> Unit): SimpleQueryResult {
  // Each call uses a fresh SimpleQuery, so no state carries over between calls.
  val query = SimpleQuery(customScalarAdapters)
  query.block()
  // The typename is applied after the block so it cannot be overridden by it
  query.setTypename(typename)
  return query.build()
}
