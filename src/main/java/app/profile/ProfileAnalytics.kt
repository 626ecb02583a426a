/*
 * Defines extension functions on AnalyticsClient, and each reports one profile or user action.
 * Each does so either as a plain name through trackScreen or as a named event with one parameter
 * set inside a logEvent block. Where the parameter comes from a type, the logged string is chosen
 * by an exhaustive when here or read from the type's own analyticsValue. Some events share one
 * name and differ only in that parameter. The functions keep no state and need no call order.
 */
package app.profile

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

/**
 * Parameterless actions go through trackScreen with a fixed name, so they carry no extra
 * properties.
 */
internal fun AnalyticsClient.trackContinueAsGuest() = trackScreen("User: continue as guest")

internal fun AnalyticsClient.trackUserDeleted() = trackScreen("User: deleted user")

internal fun AnalyticsClient.trackEmailVerified() = trackScreen("User: verified email")

internal fun AnalyticsClient.trackUserError() = trackScreen("User: error")

internal fun AnalyticsClient.trackOnboardingViewed() = trackScreen("User: viewed first onboarding screen")

/**
 * The logged "type" string is set per item here, so renaming an enum value leaves the logged value
 * unchanged. Some values differ from the enum name: NewConcept logs "newConcepts" and WelmeVik
 * logs "saveJourney". A new ProfileMenuItem value without a branch fails to compile, because this
 * when must cover every case to yield a value.
 */
internal fun AnalyticsClient.trackMenuItemClicked(menuItem: ProfileMenuItem) =
    logEvent("Profile: clicked menu item") {
        // The key "type" is also used by trackMergeResult and trackChangeInformationClicked, each
        // under its own event name.
        put(
            "type",
            when (menuItem) {
                ProfileMenuItem.Accessibility -> "accessibility"
                ProfileMenuItem.Contact -> "contact"
                ProfileMenuItem.DeleteProfile -> "deleteProfile"
                ProfileMenuItem.Favorites -> "favorites"
                ProfileMenuItem.HelpAndContact -> "helpAndContact"
                ProfileMenuItem.Logout -> "logout"
                ProfileMenuItem.Notifications -> "notifications"
                ProfileMenuItem.PaymentMethods -> "paymentMethods"
                ProfileMenuItem.PickupTicket -> "pickupTicket"
                ProfileMenuItem.Preferences -> "preferences"
                ProfileMenuItem.NewConcept -> "newConcepts"
                ProfileMenuItem.Reis -> "reis"
                ProfileMenuItem.Receipts -> "receipts"
                ProfileMenuItem.TermsAndPrivacy -> "termsAndPrivacy"
                ProfileMenuItem.UserDetails -> "userDetails"
                ProfileMenuItem.TicketHistory -> "ticketHistory"
                ProfileMenuItem.WelmeVik -> "saveJourney"
            },
        )
    }

internal fun AnalyticsClient.trackRefreshTokenRenewed() = trackScreen("User: refresh token renewed")

internal fun AnalyticsClient.trackCodeRequested() = trackScreen("User: reqested code")

internal fun AnalyticsClient.trackVerificationResent() = trackScreen("User: resend verification")

/**
 * The logged string comes from SavedDataSource.analyticsValue, so changing the value there changes
 * what this and trackNameSaved send.
 */
internal fun AnalyticsClient.trackEmailSaved(source: SavedDataSource) =
    logEvent("User: saved email") {
        put("source", source.analyticsValue)
    }

internal fun AnalyticsClient.trackNameSaved(source: SavedDataSource) =
    logEvent("User: saved name") {
        put("source", source.analyticsValue)
    }

internal fun AnalyticsClient.trackTwoFactorActivated() = trackScreen("Profile: successfully activated 2fa")

/**
 * Accept and decline share the event name "User: set terms" and are told apart only by the
 * termsSetting value.
 */
internal fun AnalyticsClient.trackTermsAccepted() =
    logEvent("User: set terms") {
        put("termsSetting", "acceptedTerms")
    }

internal fun AnalyticsClient.trackTermsDeclined() =
    logEvent("User: set terms") {
        put("termsSetting", "declinedTerms")
    }

/**
 * A caller that omits newUser logs false, so only sign-ups that pass true are counted as new
 * users.
 */
internal fun AnalyticsClient.trackLoggedIn(newUser: Boolean = false) =
    logEvent("User: logged in") {
        put("newUser", newUser)
    }

/**
 * The when is used as an expression, so every LogoutSource case must be covered before this
 * compiles; its result is handed to let as the source string.
 */
internal fun AnalyticsClient.trackLoggedOut(source: LogoutSource) =
    when (source) {
        LogoutSource.ForgotPassword ->
            "forgotPassword"
        LogoutSource.Profile ->
            "profile"
        LogoutSource.UpdatedTerms ->
            "updatedTerms"
    }.let {
        // The event name is the same for all three sources, for example LogoutSource.UpdatedTerms
        // sends "User: logged out" with source "updatedTerms".
        logEvent("User: logged out") {
            put("source", it)
        }
    }

/**
 * Same map-then-let shape as trackLoggedOut: Confirmed yields "confirmed", which becomes the
 * "type" parameter.
 */
internal fun AnalyticsClient.trackMergeResult(type: MergeOutcome) =
    when (type) {
        MergeOutcome.Confirmed -> "confirmed"
        MergeOutcome.Cancelled -> "cancelled"
    }.let {
        logEvent("User: merge") {
            put("type", it)
        }
    }

/**
 * Unlike the sign-in and logout sources, the verification source string is read from
 * VerificationSource rather than mapped here.
 */
internal fun AnalyticsClient.trackCodeVerified(source: VerificationSource) =
    logEvent("User: verified code") {
        put("source", source.analyticsValue)
    }

internal fun AnalyticsClient.trackPersonalDataAdded() = trackScreen("User: added personal data")

internal fun AnalyticsClient.trackPhoneAdded() = trackScreen("User: added phone")

internal fun AnalyticsClient.trackChangeInformationClicked(type: ChangeInfoType) =
    logEvent("User: clicked change information") {
        put("type", type.analyticsValue)
    }

internal fun AnalyticsClient.trackLoggedOutAlertCancelled() = trackScreen("User: cancelled logged out alert")

internal fun AnalyticsClient.trackRefreshTokenConfirmed() = trackScreen("User: clicked confirm refresh token")

/**
 * Most values are the case name in lower camel case, but TravelDetails logs "journeyDetails" and
 * UpsellAfterTicketPurchase logs "ticketUpsell", so the enum name cannot be used to search the
 * logged data.
 */
internal fun AnalyticsClient.trackSignInClicked(source: AnalyticsEvent) =
    logEvent("User: clicked signin") {
        put(
            "source",
            when (source) {
                AnalyticsEvent.Profile -> "profile"
                AnalyticsEvent.UpsellAfterTicketPurchase -> "ticketUpsell"
                AnalyticsEvent.LoggedOutAlert -> "loggedOutAlert"
                AnalyticsEvent.TicketTab -> "ticketTab"
                AnalyticsEvent.Onboarding -> "onboarding"
                AnalyticsEvent.TravelDetails -> "journeyDetails"
                AnalyticsEvent.SaveJourneyProfile -> "saveJourneyProfile"
                AnalyticsEvent.StartRentalMobility -> "startRentalMobility"
                AnalyticsEvent.DrtOnboarding -> "drtOnboarding"
                AnalyticsEvent.TicketPurchaseAnonymousWarning -> "ticketPurchaseAnonymousWarning"
            },
        )
    }

internal fun AnalyticsClient.trackEmailUpdated() = trackScreen("User: updated email")

internal fun AnalyticsClient.trackPasswordCreated() = trackScreen("User: created password")

internal fun AnalyticsClient.trackEmailVerificationClicked() = trackScreen("User: clicked email verification")

internal fun AnalyticsClient.trackPasswordEntered() = trackScreen("User: entered password")

/**
 * The page number is logged as passed, with no range check, so callers decide whether counting
 * starts at zero or one.
 */
internal fun AnalyticsClient.trackNextClicked(pageNumber: Int) =
    logEvent("User: clicked on next") {
        put("pageNumber", pageNumber)
    }
