/*
 * Lets a builder scope produce a PaymentCard_v2Map by configuring a fresh PaymentCardV2Fields
 * inside the given block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildObject(block: PaymentCardV2Fields.() -> Unit): PaymentCard_v2Map =
  PaymentCardV2Fields(customScalarAdapters).apply(block).build()
