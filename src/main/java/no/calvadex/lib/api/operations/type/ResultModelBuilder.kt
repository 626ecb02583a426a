package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildResultModel(
  block: NoTicketNeededQuery.() -> kotlin.Unit,
): NoTicketNeededData {
  val builder = NoTicketNeededQuery(a())
  builder.block()
  // block runs fully before b() is called.
  return builder.b()
}
