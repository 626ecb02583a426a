/*
 * Shows an updated agreement that the user must accept or reject, and reports acceptance back to
 * the caller. onCreate reads the AgreementSummary from the launching intent, registers a back
 * callback and then sets the Compose content. The view model drives the screen through uiState and
 * a flow of one-shot effects, which handleResult maps to actions. Acceptance finishes with a
 * VerifiedResult, logout restarts the home screen in a fresh task, and errors show a toast. Back
 * presses and rejects both open the update dialog instead of closing the screen.
 */
package no.calvadex.app.feature.updateagreement

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.BaseActivity
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.BlockingAcceptAgreementActivity
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.lib.data.user.model.AgreementSummary
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgreementUpdateActivity : BaseActivity() {

    private val viewModel by viewModel<AgreementUpdateViewModel>()
    private lateinit var backCallback: OnBackPressedCallback
    /**
     * Stays null if the intent has no summary under SUMMARY_EXTRA_KEY, or if the value there has
     * another type. In that case the screen draws nothing.
     */
    private var agreementSummary: AgreementSummary? = null

    private fun openAuthentication() {
        val routeAuthenticationIntent = Intent(
            this,
            BlockingAcceptAgreementActivity::class.java
        )
        startActivity(routeAuthenticationIntent)
    }

    /**
     * Puts VerifiedResult under RESULT_EXTRA_KEY, where AgreementUpdateContract.parseResult reads
     * it back, then closes with RESULT_OK.
     */
    private fun finishWithVerified() {
        val resultIntent = Intent()
        resultIntent.putExtra(
            AgreementUpdateContract.RESULT_EXTRA_KEY,
            AgreementUpdateResult.VerifiedResult
        )
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun handleResult(result: AgreementUpdateViewEffect) {
        when (result) {
            is AgreementUpdateViewEffect.AgreementAccepted -> finishWithVerified()
            is AgreementUpdateViewEffect.LoggedOut -> {
                val intent = Intent(this, HomeScreenActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes this activity and everything below it,
                // so back cannot return to the agreement screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent, null)
            }

            is AgreementUpdateViewEffect.ShowErrorToast -> Toast.makeText(
                this,
                result.text,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun registerBackCallback() {
        // Added enabled, so back shows the update dialog instead of closing.
        backCallback = onBackPressedDispatcher.addCallback(this, true) {
            viewModel.showAgreementUpdateDialog()
        }
    }

    private fun initView() {
        setContent {
            TetTheme {
                LaunchSharedFlowEffect(viewModel.viewEffects) {
                    handleResult(it)
                }

                val uiState by viewModel.uiState.collectAsState()
                // Content, dialog and progress are drawn only when a summary was read in onCreate.
                agreementSummary?.let {
                    AgreementUpdateContent(
                        agreementSummary = it,
                        onReject = { viewModel.showAgreementUpdateDialog() },
                        onAccept = { newAgreementID ->
                            viewModel.acceptAgreement(
                                newAgreementID
                            )
                        },
                        onShowAllAgreement = { openAuthentication() },
                        acceptButtonState = uiState.progressButtonState,
                        onAnimationEnd = { viewModel.handleProgressButtonAnimationEnd(it) }
                    )

                    uiState.dialogState?.let {
                        TetDialog(state = it)
                    }

                    if (uiState.isLoading) {
                        Progress()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android 13 the typed getParcelable is used. Older versions use the untyped call and
        // a safe cast, which gives null on a type mismatch.
        agreementSummary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelable(
                AgreementUpdateContract.SUMMARY_EXTRA_KEY,
                AgreementSummary::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelable<Parcelable>(AgreementUpdateContract.SUMMARY_EXTRA_KEY) as? AgreementSummary
        }

        // The summary must be set before initView, because the composition reads agreementSummary
        // and it is not observable state.
        registerBackCallback()
        initView()
    }
}
