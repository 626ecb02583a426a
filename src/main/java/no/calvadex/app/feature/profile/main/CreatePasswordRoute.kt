/*
 * Declares a sealed route type whose single variant is a serializable data class carrying the
 * values a destination receives when navigated to.
 */
package no.calvadex.app.feature.profile.main

import kotlinx.serialization.Serializable

internal sealed class CreatePasswordRoute {
    /**
     * Parameters with default values may be absent when this class is decoded.
     */
    @Serializable
    data class CreatePassword(
        val origin: MfaFlowOrigin,
        val phoneNumber: String,
        val email: String? = null,
        val sessionId: String? = null,
        val isNewProfile: Boolean,
        val isForgotPassword: Boolean = false,
        val isUpdatingRefreshToken: Boolean,
        val nextScreenUserMessage: String?,
    ) : CreatePasswordRoute()
}
