package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

// Creates a builder with this scope's adapters, applies the block and returns the built map.
public fun BuilderScope.build(block: Function1<B7_2, Unit>): D7_2 {
    val rBuilder = B7_2(customScalarAdapters)
    // The block runs before build(), so everything it sets reaches the returned map.
    block.invoke(rBuilder)
  return rBuilder.build()
}
