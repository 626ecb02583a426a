package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildFragment(typename: String, block: QueryAdapter.() -> Unit): Fragment2 {
  val builder = QueryAdapter(a())
  // The block runs first, and typename is handed to the builder only afterwards, just before b()
  // produces the result.
  builder.block()
  builder.g(typename)
  return builder.b()
}
