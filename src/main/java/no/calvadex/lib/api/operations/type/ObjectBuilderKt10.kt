package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new PaymentCardV2Fields, then returns its built map.
 */
inline fun s_2.buildObject(block: PaymentCardV2Fields.() -> Unit): ReadOnlyFieldMap20 =
  PaymentCardV2Fields(a()).apply(block).b()
