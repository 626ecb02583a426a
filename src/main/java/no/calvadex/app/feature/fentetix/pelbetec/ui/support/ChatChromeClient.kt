/*
 * Hands each file chooser request's callback from the WebView to a supplied handler, so the
 * default chooser is not used.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class ChatChromeClient(
    private val onFileChooser: (ValueCallback<Array<Uri>>?) -> Unit,
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?,
    ): Boolean {
        onFileChooser(callback)
        // Returning true tells the WebView this callback will be answered.
        return true
    }
}
