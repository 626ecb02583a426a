/*
 * Supplies sample verification-screen states to Compose tooling so previews can render without a
 * view model. The sequence holds one state, and every callback in it does nothing.
 */
package no.calvadex.app.feature.authentication.verifyotp

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Internal visibility limits use to this module, where preview functions can name it as their
 * parameter provider.
 */
internal class VerifyOtpViewStatePreviewProvider : PreviewParameterProvider<VerifyOtpViewState> {
    /**
     * The getter builds a new sequence on each read. Its single state shows an error message and a
     * phone number, with both buttons idle and no dialog.
     */
    override val values: Sequence<VerifyOtpViewState>
        get() =
            sequenceOf(
                VerifyOtpViewState(
                    clearOtp = {},
                    codeEntry = "",
                    dialogState = null,
                    errorText = "Enter your OTP",
                    onButtonAnimationEnd = {},
                    onCancelVerifyOtp = {},
                    onEnterCode = {},
                    onResendOtp = {},
                    onVerifyOtp = {},
                    otp = "",
                    phoneNumber = "+98765432",
                    progressButtonState = LoadingState.Default,
                    newCodeSent = false,
                    showBackButton = false,
                    resendButtonState = LoadingState.Default,
                ),
            )
}
