package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new SupplementaryProductProblemFields and returns its MapValue.
 */
inline fun s_2.buildMap(block: SupplementaryProductProblemFields.() -> Unit): MapValue =
  SupplementaryProductProblemFields(a()).apply(block).b()
