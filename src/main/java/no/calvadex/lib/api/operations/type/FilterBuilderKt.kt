/*
 * Runs the caller's block on a new ParkingPictureUrl builder sharing the scope's adapters, then
 * returns its result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildFilter(block: ParkingPictureUrl.() -> Unit): ParkingPictureUrlData {
  val builder = ParkingPictureUrl(customScalarAdapters)
  builder.block()
  return builder.build()
}
