package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

// The block runs before the typename is set, so the given typename always wins.
fun BuilderScope.buildOutstandingOrder(typename: String, block: Function1<in OutstandingOrderBuilder, Unit>): OutstandingOrder {
  // A fresh builder per call, so nothing carries over between built objects.
  val builder = OutstandingOrderBuilder(customScalarAdapters)
  block(builder)
  builder.__typename = typename

  return builder.build()
}
