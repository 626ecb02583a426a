/*
 * One-shot actions the OTP request view model emits for the screen to carry out, such as
 * navigation, keyboard and browser effects.
 */
package no.calvadex.app.feature.authentication.requestotp

sealed class RequestOtpAction {
    data object Cancel : RequestOtpAction()
    data class GoToNextStep(val phoneNumber: String, val showMergeUserPrompt: Boolean, val sessionId: String) : RequestOtpAction()
    data object HideKeyboard : RequestOtpAction()
    data object OpenPrivacyUrl : RequestOtpAction()
    data object ShowInfoDialog : RequestOtpAction()
}
