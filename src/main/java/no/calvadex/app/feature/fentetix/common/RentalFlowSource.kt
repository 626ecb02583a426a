/*
 * Serializable set of constants naming where a rental flow came from; kotlinx.serialization
 * encodes each by its constant name.
 */
package no.calvadex.app.feature.fentetix.common

import kotlinx.serialization.Serializable

@Serializable
enum class RentalFlowSource {
    QrScan,
    Map,
    AppRestartWhileActiveRental,
    Unknown,
    FenteTixFragment,
    Background,
    NearByInMySpace,
}
