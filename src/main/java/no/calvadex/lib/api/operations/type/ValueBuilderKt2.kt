package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildStoredTripResult(block: StoredTripResultBuilder.() -> Unit): StoredTripResult {
  // Block runs on a new StoredTripResultBuilder before b() builds the result.
  return StoredTripResultBuilder(a()).apply(block).b()
}
