/*
 * Defines a sealed, serializable set of destinations for the profile area. Objects stand for
 * screens that need no input, and data classes carry a screen's inputs as properties. Because
 * every subclass is annotated, kotlinx.serialization can encode and decode each route together
 * with its arguments, and a `when` over ProfileRoute must cover all subclasses.
 */
package no.calvadex.app.feature.profile.main

import kotlinx.serialization.Serializable
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource

/**
 * The base class also needs the annotation so that subclasses can be serialized polymorphically
 * through the sealed type.
 */
@Serializable
sealed class ProfileRoute {

    // region Profile graph routes
    @Serializable
    internal data object Main : ProfileRoute()

    @Serializable
    internal data object Settings : ProfileRoute()

    @Serializable
    internal data object Accessibility : ProfileRoute()

    @Serializable
    internal data object NewConcepts : ProfileRoute()

    /**
     * Tempo and TransferTime both record which AccessibilitySource opened them, so that type must
     * itself be serializable.
     */
    @Serializable
    internal data class Tempo(
        val source: AccessibilitySource,
    ) : ProfileRoute()

    @Serializable
    internal data class TransferTime(
        val source: AccessibilitySource,
    ) : ProfileRoute()

    @Serializable
    internal data class NotificationsSettings(
        val source: String,
        val feature: String,
    ) : ProfileRoute()

    @Serializable
    internal data object WelmeVik : ProfileRoute()

    @Serializable
    internal data object HelpContact : ProfileRoute()

    @Serializable
    internal data object DeleteProfile : ProfileRoute()
    // endregion


    // region Profile onboarding destinations
    @Serializable
    internal data class UserDetails(
        val userMessage: String?  = null,
    ) : ProfileRoute()

    /**
     * Properties without defaults must always be passed. Email and sessionId may be null, but they
     * still have to be given explicitly.
     */
    @Serializable
    internal data class ConfirmEmail(
        val origin: MfaFlowOrigin,
        val allowCancel: Boolean,
        val userMessage: String?  = null,
        val nextScreenUserMessage: String? = null,
        val isNewProfile: Boolean,
        val email: String?,
        val phoneNumber: String,
        val sessionId: String?,
        val navigateBackOnSuccess: Boolean = false,
        val isUpdatingRefreshToken: Boolean,
    ) : ProfileRoute()
    // endregion


    // region Account settings destinations
    @Serializable
    internal data class ChangeEmail(
        val isVerifiedEmail: Boolean,
        val isMfa: Boolean,
        val email: String,
        val phoneNumber: String,
        val editToken: String?
    ) : ProfileRoute()

    /**
     * Unlike in ChangeEmail, editToken is non-null here, so this route cannot be built without
     * one.
     */
    @Serializable
    internal data class ChangePhoneNr(
        val phoneNumber: String,
        val editToken: String,
    ) : ProfileRoute()

    @Serializable
    internal data class ChangeName(
        val firstName: String,
        val lastName: String
    ) : ProfileRoute()

    @Serializable
    internal data class ChangePassword(
        val phoneNumber: String
    ) : ProfileRoute()
    // endregion

    @Serializable
    internal data class ChangePhoneMfaRequiredMessage(
        val email: String,
        val phoneNumber: String,
    ) : ProfileRoute()
}
