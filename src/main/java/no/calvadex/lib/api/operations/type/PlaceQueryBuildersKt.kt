package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Block runs on a new builder, and the builder's result is returned once block finishes.
 */
public fun s_2.buildPlaceQuery(block: Function1<PassengerTextBuilder, Unit>): PassengerTextMap {
  val zc = PassengerTextBuilder(a())
  block.invoke(zc)
  return zc.b()
}
