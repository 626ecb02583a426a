/*
 * Applies the block to a new PaymentRequiredInformation builder and returns the
 * PaymentRequiredInformationData it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPaymentRequiredInformation(block: PaymentRequiredInformation.() -> Unit): PaymentRequiredInformationData =
    PaymentRequiredInformation(customScalarAdapters).apply(block).build()
