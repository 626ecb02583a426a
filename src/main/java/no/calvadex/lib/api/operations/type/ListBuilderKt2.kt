package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new SituationsByTransportModeFields and returns its ListValue.
 */
inline fun s_2.buildList(block: SituationsByTransportModeFields.() -> Unit): ListValue =
  SituationsByTransportModeFields(a()).apply(block).b()
