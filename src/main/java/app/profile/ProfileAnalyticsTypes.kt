package app.profile

// The enums that ProfileAnalytics' events take, with the values their callers and mappings name. Where an
// enum carries its own logged value (analyticsValue), the value is its name in lower camel case, as the
// mappings in ProfileAnalytics log the others.

/** Where a sign-in started, logged as the "source" of [trackSignInClicked]. */
enum class AnalyticsEvent {
    Profile, UpsellAfterTicketPurchase, LoggedOutAlert, TicketTab, Onboarding, TravelDetails, SaveJourneyProfile,
    StartRentalMobility, DrtOnboarding, TicketPurchaseAnonymousWarning,
}

enum class ProfileMenuItem {
    Accessibility, Contact, DeleteProfile, Favorites, HelpAndContact, Logout, Notifications, PaymentMethods,
    PickupTicket, Preferences, NewConcept, Reis, Receipts, TermsAndPrivacy, UserDetails, TicketHistory, WelmeVik,
}

enum class LogoutSource { ForgotPassword, Profile, UpdatedTerms }

enum class MergeOutcome { Confirmed, Cancelled }

enum class SavedDataSource(val analyticsValue: String) { Profile("profile") }

enum class VerificationSource(val analyticsValue: String) { PhoneLogin("phoneLogin"), RefreshToken("refreshToken") }

enum class ChangeInfoType(val analyticsValue: String) { Password("password"), PhoneNumber("phoneNumber") }
