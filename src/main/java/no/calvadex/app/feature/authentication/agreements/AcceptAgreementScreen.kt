/*
 * Shows an agreement the user is asked to accept, rendering its HTML body in a web view with
 * accept and decline buttons. The screen collects AcceptAgreementViewModel's uiState and hands it
 * to AgreementContent, which chooses between the web view, a loading illustration and skeleton
 * placeholders. Button clicks call back into the view model (acceptAgreement, showSignOutDialog,
 * onButtonStateChanged). The view model's new state causes recomposition, and its view effects
 * lead to an error snackbar, the finish callback, or a restart into HomeScreenActivity.
 */
package no.calvadex.app.feature.authentication.agreements

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import no.calvadex.app.common.extensions.toStyledHtml
import no.calvadex.app.AppResources
import no.calvadex.app.feature.home.HomeScreenActivity
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import no.renbeto.ds.view.AnimatedSkeleton
import no.calvadex.app.compose.common.PtaLogo
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.component.view.RuterWebView
import org.koin.androidx.compose.koinViewModel

@Composable
fun AcceptAgreementScreen(
    viewModel: AcceptAgreementViewModel = koinViewModel(),
    navController: NavController,
    onAuthenticationFinished: (navigateToHome: Boolean) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val activityView = LocalView.current
    val activity = LocalActivity.current
    // The mask drops the alpha byte so the format gives exactly six hex digits; for example, ARGB
    // 0xFF336699 masked to 0x336699 becomes "#336699". remember has no keys, so the first colour
    // read is kept while this composable stays in composition.
    val fontColor = remember { "#%06X".format(0xFFFFFF and ContextCompat.getColor(context, AppResources.ResourceIdsGroupThree.font_color)) }
    val linkColor = remember { "#%06X".format(0xFFFFFF and ContextCompat.getColor(context, AppResources.ResourceIdsGroupThree.link_color)) }
    val isDarkTheme = isSystemInDarkTheme()

    // Handles the view model's view effects here rather than through uiState; the when covers the
    // three AgreementState cases.
    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) { viewEffect ->
        when (viewEffect) {
            is AgreementState.ShowError -> {
                // Uses the generic error text when the effect carries no message.
                val message = viewEffect.message ?: context.getString(AppResources.StringIds.generic_error)
                val snackbar = Snackbar.make(activityView, message, Snackbar.LENGTH_LONG)
                snackbar.show()
            }

            is AgreementState.SuccessfullyAcceptedAgreement -> {
                // False is passed as navigateToHome, leaving navigation after acceptance to the
                // caller.
                onAuthenticationFinished(false)
            }

            is AgreementState.ExitAfterLogout -> {
                // Starts HomeScreenActivity and then finishes the hosting activity so this screen
                // does not stay underneath; if LocalActivity is null, only the new activity is
                // started.
                val intent = Intent(context, HomeScreenActivity::class.java)
                context.startActivity(intent)
                activity?.finish()
            }
        }
    }

    ColumnWithTopAppBar(
        size = TopAppBarSize.Small,
        onNavigateUp = { if (!viewModel.showSignOutOption) navigateBack(navController) },
    ) {
        // Passes the top app bar column's ColumnScope through as scope.
        AgreementContent(
            viewModel,
            uiState,
            isDarkTheme,
            context,
            fontColor,
            linkColor,
            this
        )
    }
}

@Composable
private fun AgreementContent(
    viewModel: AcceptAgreementViewModel,
    uiState: AcceptAgreementViewState,
    isDarkTheme: Boolean,
    context: Context,
    fontColor: String,
    linkColor: String,
    scope: ColumnScope,
) {

    scope.apply {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PtaLogo(
                modifier = Modifier
                    .padding(vertical = dimensionResource(AppResources.ResourceIdsF.padding_default))
                    .align(Alignment.CenterHorizontally)
            )
            // The web view and buttons appear only after loading has finished with a non-empty
            // body; an empty body that is not loading and not in error leaves only the logo.
            if (uiState.isLoading.not() && uiState.body.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // url is empty because the content is loaded with loadDataWithBaseURL in
                    // update, with null base and history URLs.
                    RuterWebView(
                        url = "",
                        update = { webView ->
                            webView.apply {
                                setBackgroundColor(Color.TRANSPARENT)
                                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                                // In dark theme the agreement HTML gets the app's font and link colours.
                                loadDataWithBaseURL(
                                    null,
                                    if (isDarkTheme) uiState.body.toStyledHtml(
                                        fontColor,
                                        linkColor
                                    ) else uiState.body,
                                    "text/html",
                                    "UTF-8",
                                    null
                                )

                                isVerticalScrollBarEnabled = true
                                contentDescription = context.getString(AppResources.StringIds.agreement_web_view_description)
                            }
                        }
                    )
                }

                // Without the sign-out option the agreement is shown read-only, with no buttons
                // and no dialog.
                if (viewModel.showSignOutOption) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = dimensionResource(AppResources.ResourceIdsF.padding_button_row),
                                horizontal = dimensionResource(AppResources.ResourceIdsF.padding_default)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The button shows progressButtonState; when its animation ends,
                        // setButtonStyle reports that state back to the view model.
                        PrimaryButton(
                            modifier = Modifier
                                .weight(1f),
                            onClick = { onAcceptButtonClick(viewModel) },
                            text = stringResource(AppResources.StringIds.accept),
                            loadingState = uiState.progressButtonState,
                            onAnimationEnd = { setButtonStyle(viewModel, uiState) },
                        )

                        Spacer(Modifier.width(dimensionResource(AppResources.ResourceIdsF.padding_default)))

                        SecondaryButton(
                            modifier = Modifier
                                .weight(1f),
                            onClick = { onDeclineButtonClick(viewModel) },
                            text = stringResource(AppResources.StringIds.decline),
                        )
                    }

                    // The dialog sits inside the sign-out branch, so it is shown only while the
                    // body is displayed and showSignOutOption is true.
                    uiState.dialogState?.let {
                        TetDialog(it)
                    }
                }
            }

            // This check is separate from the body check above, so the illustration replaces the
            // web view and buttons while isLoading is true.
            if (uiState.isLoading) {
                Image(
                    painter = painterResource(AppResources.Dimens.loading_illustration),
                    contentDescription = null
                )
            }

            // showErrorState is checked on its own, so five skeleton rows are drawn even when
            // isLoading is also true, below the illustration.
            if (uiState.showErrorState) {
                repeat(5) {
                    AnimatedSkeleton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 33.dp)
                            .fillMaxWidth(),
                    )
                }
            }
        }
    }
}

private fun onAcceptButtonClick(viewModel: AcceptAgreementViewModel) {
    viewModel.acceptAgreement()
}

private fun onDeclineButtonClick(viewModel: AcceptAgreementViewModel) {
    viewModel.showSignOutDialog()
}

/**
 * Sends the progressButtonState captured by the composition that built the onAnimationEnd lambda,
 * which may lag behind a newer state.
 */
private fun setButtonStyle(
    viewModel: AcceptAgreementViewModel,
    uiState: AcceptAgreementViewState,
) {
    viewModel.onButtonStateChanged(uiState.progressButtonState)
}

/**
 * Pops one destination off the NavController back stack; if nothing can be popped, the call simply
 * has no effect here.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}
