/*
 * Shows a ticket for inspection with the screen kept on at full brightness, and builds either a
 * Compose screen or a fragment-based screen depending on a feature flag. The ticket ID is read
 * from the launching intent and passed to whichever screen is built. Launches flagged as coming
 * from the widget are reported to analytics first. On the Compose path, events from
 * TicketControlEvents set a flag that fades the background to a highlight colour and back. Both
 * the back gesture and the up arrow finish the activity.
 */
package no.calvadex.app.feature.ticket.control

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.FragmentContainerBinding
import kotlinx.coroutines.launch
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.calvadex.app.feature.ticket.control.TicketControlScreen as TicketInspectorScreen
import no.calvadex.app.widget.trackTicketControl
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.android.ext.android.inject

internal class TicketControlActivity : BaseActivity() {

    private val analytics by inject<AnalyticsClient>()
    private val ticketViewModel by inject<TicketControlEvents>()
    private val ticketFlags by inject<TicketControlFeatureFlags>()

    private lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        keepScreenOnAndMaxBrightness()

        // A missing ticket ID throws during onCreate instead of showing a screen with no ticket.
        val ticketId = intent.extras?.getString(TICKET_ID_KEY)
            ?: throw IllegalArgumentException("Missing ticket ID")

        // Missing extras and a missing key both read as false, so only an explicit true is
        // tracked.
        val openedFromWidget = intent.extras?.getBoolean("open_ticket_inspector_from_widget_ARGS") ?: false

        if (openedFromWidget) {
            analytics.trackTicketControl()
        }

        // binding is only assigned in the else branch, so it must not be read on the Compose path,
        // where the lateinit would throw.
        if (ticketFlags.isEnabled()) {
            setContent {
                TicketControlContent(ticketId)
            }
        } else {
            binding = FragmentContainerBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Pads the root by the system bar insets and returns CONSUMED so the fragment's views
            // do not apply the same insets again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    systemBarsInsets.left,
                    systemBarsInsets.top,
                    systemBarsInsets.right,
                    systemBarsInsets.bottom
                )
                WindowInsetsCompat.CONSUMED
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_root, TicketControlFragment.newInstance(ticketId))
                .commit()
        }
    }

    // Keeps the screen on and blocks screenshots while the ticket is shown.
    private fun keepScreenOnAndMaxBrightness() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SECURE
        )
        // 1f is the top of the 0 to 1 brightness range.
        window.attributes.screenBrightness = 1f
    }

    @Composable
    private fun TicketControlContent(ticketId: String) {
        TetTheme {
            TicketControlScreen(ticketId)
        }
    }

    @Composable
    private fun TicketControlScreen(ticketId: String) {
        var shouldAnimateScreen by remember { mutableStateOf(false) }
        val initialColor = TetTheme.colors.palette.noticeHighlight
        val originalColor = TetTheme.colors.surface.primary
        // derivedStateOf re-evaluates only when shouldAnimateScreen changes, picking between the
        // two colours read at composition.
        val bgColorChanged by remember {
            derivedStateOf {
                if (shouldAnimateScreen) initialColor else originalColor
            }
        }
        // The finishedListener turns one event into a pulse. A true event animates to the
        // highlight over 800 ms, then the listener clears the flag and the colour animates back
        // over another 800 ms. The second finish sets false again with no effect.
        val animatedBackgroundColor by animateColorAsState(
            targetValue = bgColorChanged,
            animationSpec = tween(
                durationMillis = 800,
                easing = FastOutSlowInEasing
            ),
            finishedListener = {
                shouldAnimateScreen = false
            }
        )
        // Keyed on Unit, so it launches once per composition. Collection runs in the activity's
        // lifecycleScope and is suspended whenever the activity drops below STARTED.
        LaunchedEffect(Unit) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ticketViewModel.sharedEvents.collect { shouldAnimate ->
                        shouldAnimateScreen = shouldAnimate
                    }
                }
            }
        }

        ColumnWithTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.ticket_control_title),
            onNavigateUp = {
                onCloseClicked()
            },
            color = animatedBackgroundColor
        ) {
            TicketControlBody(ticketId)
        }

        BackHandler {
            finishActivity()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun onCloseClicked() {
        finish()
    }

    @Composable
    private fun ColumnScope.TicketControlBody(ticketId: String) {
        TicketInspectorScreen(ticketId)
    }

    companion object {
        /**
         * Callers must put the ticket ID under this key, or onCreate throws.
         */
        const val TICKET_ID_KEY = "INTENT_EXTRA_TICKET_ID"
    }
}
