/*
 * Provides a BuilderScope extension that configures a RentalPaymentRequiredInformationCyrazoType2
 * through the block and returns the SituationInput it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildSituationInput(block: RentalPaymentRequiredInformationCyrazoType2.() -> Unit):
    SituationInput {
    val builder = RentalPaymentRequiredInformationCyrazoType2(this.customScalarAdapters)
    builder.block()
    return builder.build()
}
