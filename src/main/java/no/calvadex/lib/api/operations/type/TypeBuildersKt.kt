package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

// Creates a builder with this scope's adapters, applies the block and returns the built map.
public fun s_2.build(block: Function1<B7_2, Unit>): D7_2 {
    val rBuilder = B7_2(a())
    // The block runs before b(), so everything it sets reaches the returned map.
    block.invoke(rBuilder)
  return rBuilder.b()
}
