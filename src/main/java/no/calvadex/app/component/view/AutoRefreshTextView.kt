package no.calvadex.app.component.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that refreshes its contents using [textProvidingFunction] every [refreshIntervalMillis]
 * while it is running on the main looper.
 */
class AutoRefreshTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr),
    Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var refreshIntervalMillis: Long = DEFAULT_REFRESH_INTERVAL
    private lateinit var textProvidingFunction: () -> String

    /**
     * Stops the update
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending callback ends the self-reposting loop; otherwise the main-thread
        // handler keeps running it after detach.
        handler.removeCallbacks(this)
    }

    /**
     * Updates the text and posts the runnable delayed
     */
    override fun run() {
        // textProvidingFunction must be set before the first run, or the lateinit access throws.
        text = textProvidingFunction()
        // Reposting itself keeps the refresh going until the callback is removed.
        handler.postDelayed(this, refreshIntervalMillis)
    }

    companion object {
        const val DEFAULT_REFRESH_INTERVAL = 15000L // 15 seconds
    }
}
