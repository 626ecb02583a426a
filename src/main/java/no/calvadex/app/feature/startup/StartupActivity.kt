/*
 * Decides at creation whether to leave at once for the home screen or to build a Compose startup
 * flow, based on the step the view model resolves. The Compose layout collects view-model events
 * to navigate or show a snackbar, and crossfades between a login animation while loading is true
 * and the what's-new or onboarding screen otherwise. On onboarding, skip sends an action to the
 * view model and login launches an authentication contract whose OK result sends ContinueStartup.
 * Leaving for home goes through moveToHome, which forwards chosen launch extras and clears the
 * task.
 */
package no.calvadex.app.feature.startup

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.profile.AnalyticsEvent
import app.profile.trackContinueAsGuest
import app.profile.trackOnboardingViewed
import app.profile.trackSignInClicked
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationResultContract
import no.calvadex.app.feature.authentication.loginanimation.LoginAnimationScreen
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.startup.onboarding.OnboardingScreen
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartupActivity : BaseActivity() {
    private val viewModel: StartupViewModel by viewModel()
    private val analytics: AnalyticsClient by inject()

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * activity result API requires; every returned code goes to onAuthenticationActivityResult.
     */
    private val authenticationLauncher = registerForActivityResult(
        contract = AuthenticationResultContract(),
    ) { resultCode ->
        onAuthenticationActivityResult(resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Silent never calls setContent, so no UI is drawn before leaving; any other step builds
        // the Compose view.
        when (viewModel.resolveStartupScreen()) {
            StartupStep.Silent -> moveToHome()
            else -> initComposeView()
        }
    }

    private fun initComposeView() {
        setTheme(R.style.AppTheme)
        setContent { startupContent() }
    }

    @Composable
    private fun startupContent() {
        TetTheme {
            startupLayout()
        }
    }

    @Composable
    private fun startupLayout() {
        val loading = viewModel.loading
        val events = viewModel.events

        // NavigateHome and ShowError are the only event types, so this when covers every case.
        LaunchSharedFlowEffect(sharedFlow = events) { event ->
            when (event) {
                is StartupEvent.NavigateHome -> moveToHome()
                is StartupEvent.ShowError -> {
                    showSnackbar(error = event.error)
                }
            }
        }

        // Keyed on the loading value: true shows the login animation, which moves home when it
        // ends, and false shows the step screen.
        Crossfade(
            targetState = loading.readBooleanState(),
            label = "Animation Fade",
        ) { showLoginAnimation ->
            loginAnimationContent(showLoginAnimation = showLoginAnimation)
        }
    }

    /**
     * Reading value inside a composable subscribes it, so a change to loading recomposes the
     * Crossfade.
     */
    private fun State<Boolean>.readBooleanState() = value

    @Composable
    private fun loginAnimationContent(showLoginAnimation: Boolean) {
        if (showLoginAnimation) {
            LoginAnimationScreen(onAnimationEnd = ::moveToHome)
        } else {
            // The step is resolved again here; steps other than WhatsNew and Onboarding draw
            // nothing.
            when (viewModel.resolveStartupScreen()) {
                StartupStep.WhatsNew -> WhatsNewScreen(
                    pageContentList = viewModel.items,
                    onFinish = ::moveToHome,
                )
                StartupStep.Onboarding -> {
                    // rememberSaveable keeps the flag across recreation, so the restarted
                    // LaunchedEffect does not track the view a second time.
                    var onboardingViewedTracked by rememberSaveable { mutableStateOf(false) }
                    LaunchedEffect(Unit) {
                        if (!onboardingViewedTracked) {
                            onboardingViewedTracked = true
                            analytics.trackOnboardingViewed()
                        }
                    }
                    OnboardingScreen(
                        onSkip = ::onSkipLoginClicked,
                        onLogin = ::moveToLogin,
                    )
                }
                else -> {}
            }
        }
    }

    private fun moveToHome() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        val extras = getIntent().extras
        if (extras != null) {
            // For a shortcut launch, every extra of the incoming intent is copied, not only the
            // keys handled below.
            val bundle = extras.getString("arg_param_type_from_shortcut", null)
            if (bundle != null) {
                intent.putExtras(getIntent())
            }
        }

        val uri = extras?.let {
            // From TIRAMISU the typed lookup is used; older versions read an untyped Parcelable,
            // and as? gives null when it is not a Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("data_uri_recieved", Uri::class.java)
            } else {
                extras.getParcelable<Parcelable>("data_uri_recieved") as? Uri
            }
        }
        if (uri != null) {
            intent.putExtra("data_uri_recieved", uri)
        }

        // The rental id and url are forwarded only when present, so missing keys add nothing to
        // the home intent.
        val rentalID = extras?.getString("rentalId")
        if (rentalID != null) {
            intent.putExtra("rentalId", rentalID)
        }

        val rentalUrl = extras?.getString("url")
        if (rentalUrl != null) {
            intent.putExtra("url", rentalUrl)
        }

        // NEW_TASK with CLEAR_TASK makes home the root of a fresh task, removing this activity so
        // back does not return to startup.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            ).toBundle(),
        )
    }

    private fun moveToLogin() {
        analytics.trackSignInClicked(source = AnalyticsEvent.Onboarding)
        // Result handling happens in onAuthenticationActivityResult, not here.
        authenticationLauncher.launch(0)
    }

    private fun onSkipLoginClicked() {
        analytics.trackContinueAsGuest()
        dispatchStartupAction()
    }

    private fun showSnackbar(error: String) {
        val rootView = window.decorView.rootView // For activity
        val snackBar = Snackbar.make(rootView, error, Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    private fun dispatchStartupAction() {
        // Onboarding sends StartOnboarding and any other step sends ContinueStartup; what each
        // does next is up to the view model.
        if (viewModel.resolveStartupScreen() == StartupStep.Onboarding) {
            viewModel.onEvent(StartupAction.StartOnboarding)
        } else {
            viewModel.onEvent(StartupAction.ContinueStartup)
        }
    }

    private fun onAuthenticationActivityResult(resultCode: Int) {
        // Any code other than RESULT_OK is ignored, leaving the user on the onboarding screen.
        if (resultCode == Activity.RESULT_OK) viewModel.onEvent(StartupAction.ContinueStartup)
    }
}
