package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.situation(typename: String, block: Function1<SituationQuery, Unit>): Situation {
  val builder = SituationQuery(this.a())
  block.invoke(builder)
  // Typename goes to g only after block has finished with the builder.
  builder.g(typename)
  return builder.b()
}
