/*
 * Checks AnimatedProgressButton inside a Robolectric activity themed with AppTheme, reaching its
 * inner MaterialButton and progress ImageView by id. One test clicks in the default and Loading
 * states and counts the callbacks. The other sets Success, advances the main looper in steps to
 * pin down when the listener hears of it, and then calls reset. Setup sets the animator duration
 * scale to zero before each button is built.
 */
package no.calvadex.app.component.button

import android.app.Activity
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import no.calvadex.app.AppResources
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnimatedProgressButtonTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = ContextThemeWrapper(activity, R.style.AppTheme)
    private lateinit var button: AnimatedProgressButton
    /**
     * Both getters look the view up again on every use and throw if the id is missing from the
     * button's layout.
     */
    private val action get() = button.findViewById<MaterialButton>(AppResources.ResourceIdsA.lottie_button_action)!!
    private val progressIcon get() = button.findViewById<ImageView>(AppResources.ResourceIdsA.lottie_button_icon)!!

    @Before
    fun setUp() {
        // With animations off the button shows its states with static icons.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        button = AnimatedProgressButton(context).apply { text = "Pay" }
        activity.setContentView(button)
    }

    @Test
    fun clickRunsTheCallbackUntilLoadingHidesTheTextAndBlocksClicks() {
        var clicks = 0
        button.setOnClickCallback { clicks++ }

        action.performClick()
        assertEquals("Pay", action.text.toString())
        assertEquals(1, clicks)

        // Under Loading the text is cleared and the icon shown, and the click count stays at 1
        // because the second click does not reach the callback.
        button.state = LoadingState.Loading
        action.performClick()

        assertEquals("", action.text.toString())
        assertEquals(View.VISIBLE, progressIcon.visibility)
        assertEquals(1, clicks)
    }

    @Test
    fun successIsReportedAfterTwoSecondsAndResetBringsTheTextBack() {
        val reported = mutableListOf<LoadingState>()
        button.setListener { reported += it }

        button.state = LoadingState.Success
        // Nothing is reported after 1900 ms, and one Success report arrives after 200 ms more,
        // 2100 ms in all, so the delay falls between those two marks.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<LoadingState>(), reported)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(LoadingState.Success), reported)

        // reset restores the "Pay" text and hides the progress icon again.
        button.reset()
        assertEquals("Pay", action.text.toString())
        assertEquals(View.GONE, progressIcon.visibility)
    }
}
