package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildJourneyV2Query(block: JourneyV2Query.() -> Unit): JourneyV2QueryMap {
  // Block runs on the new builder first, and only then does b() produce the map.
  return JourneyV2Query(a()).apply(block).b()
}
