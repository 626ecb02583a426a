/*
 * Closed set of three token states: Valid, Idle and Expiring.
 */
package no.calvadex.app.feature.profile.main.refreshtoken

sealed class RefreshTokenState {
    object Valid : RefreshTokenState()
    object Idle : RefreshTokenState()
    object Expiring : RefreshTokenState()
}
