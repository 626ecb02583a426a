/*
 * Creates a ZoneDetailQuery with the scope's adapters, runs block on it, then returns its built
 * ZoneDetailData.
 */
package no.calvadex.lib.api.operations.type

fun com.apollographql.apollo.api.BuilderScope.createTicketDelivery(block: ZoneDetailQuery.() -> Unit): ZoneDetailData {
  val query = ZoneDetailQuery(customScalarAdapters)
  block.invoke(query)
  return query.build()
}
