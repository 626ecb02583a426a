package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.productHistory(typename: String,
    block: Function1<SimpleMutation, Unit>): ProductHistory {
  val builder = SimpleMutation(this.a())
  block.invoke(builder)
  // Typename goes to g only after block has finished with the builder.
  builder.g(typename)
  return builder.b()
}
