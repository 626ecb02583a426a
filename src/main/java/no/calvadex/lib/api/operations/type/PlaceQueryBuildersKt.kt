/*
 * Runs block on a fresh PassengerTextBuilder built from the scope's adapters, then returns its
 * build() result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildPlaceQuery(block: Function1<PassengerTextBuilder, Unit>): PassengerTextMap {
  val zc = PassengerTextBuilder(customScalarAdapters)
  block.invoke(zc)
  return zc.build()
}
