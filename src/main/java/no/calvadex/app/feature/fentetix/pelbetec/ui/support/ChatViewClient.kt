package no.calvadex.app.feature.fentetix.pelbetec.ui.support

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

// Injects the chat event script once, after the first page has finished loading
internal class ChatViewClient(
    private val webView: WebView,
    private val script: String,
    private val isClosed: MutableState<Boolean>,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only the first finished page gets the script and flips isClosed. Later loads in this
        // WebView skip both.
        if (!isClosed.value) {
            isClosed.value = true
            webView.evaluateJavascript(script, null)
        }
    }
}
