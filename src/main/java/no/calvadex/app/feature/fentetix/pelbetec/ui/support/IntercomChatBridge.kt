/*
 * Exposes two methods that page scripts can call, each logging and then running a callback
 * supplied by the creator.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

import android.webkit.JavascriptInterface
import timber.log.Timber

class IntercomChatBridge(
    private val onCloseChat: () -> Unit,
    private val onChatError: () -> Unit,
) {
    /**
     * The WebView calls these methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    fun onIntercomChatClose() {
        Timber.d("User clicked on close button")
        onCloseChat()
    }

    @JavascriptInterface
    fun onIntercomChatError() {
        Timber.d("OBS chat has failed with error")
        onChatError()
    }
}
