package no.calvadex.app.component.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class RefreshingDateTimeTextView(context: Context, set: AttributeSet?) :
    AppCompatTextView(context, set, 0),
    Runnable {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * startAutoRefresh must set this before run executes, or run throws.
     */
    private lateinit var textProvidingFunction: () -> String
    private var refreshIntervalMillis: Long = 15_000

    /**
     * Starts automatic refreshing of this text view at [refreshIntervalMillis] intervals
     *
     * @param refreshIntervalMillis the time between refreshes, in millis
     * @param textProvidingFunction the function to provide the text on every refresh
     */
    fun startAutoRefresh(
        refreshIntervalMillis: Long,
        textProvidingFunction: () -> String,
    ) {
        this.refreshIntervalMillis = refreshIntervalMillis
        this.textProvidingFunction = textProvidingFunction
        // The first refresh runs on the next main-loop pass. Each run then schedules the following
        // one.
        handler.post(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // This stops the refresh loop. Reattaching does not restart it; startAutoRefresh must be
        // called again.
        handler.removeCallbacks(this)
    }

    override fun run() {
        text = textProvidingFunction.invoke()
        // The view keeps rescheduling itself until removeCallbacks is called.
        handler.postDelayed(this, refreshIntervalMillis)
    }

    /**
     * Sets the given text and cancels the automatic refreshing (the [run] method)
     *
     * @param text the text to set
     */
    fun setTextAndCancelRefresh(text: CharSequence) {
        this.text = text
        handler.removeCallbacks(this)
    }
}
