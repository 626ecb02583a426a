/*
 * Embeds a WebView in Compose that fills its parent, runs JavaScript and uses the given client;
 * the update callback, which by default loads url, runs on creation and on later recompositions.
 */
package no.calvadex.app.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun RuterWebView(
    url: String,
    modifier: Modifier = Modifier,
    update: (WebView) -> Unit = { webView -> webView.loadUrl(url) },
    client: WebViewClient = WebViewClient(),
) {
    AndroidView(
        factory = { context: Context ->
            WebView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                webViewClient = client
                settings.javaScriptEnabled = true

                // Applies update to the fresh view inside the factory, before Compose hands it
                // back.
                update(this)
            }
        },
        modifier = modifier,
        update = {
            update(it)
        },
    )
}
