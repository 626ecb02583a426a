/*
 * Passes each URL the WebView is about to load to onRedirect as a Uri. When onRedirect returns
 * true, the WebView does not load that URL. A null URL or request lets loading go on.
 */
package no.calvadex.app.feature.payment.aera

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AeraWebViewClient(
    private val onRedirect: (Uri) -> Boolean,
) : WebViewClient() {

    /**
     * Older WebViews call this String overload instead of the request one.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return url?.let { onRedirect(Uri.parse(url)) } ?: false
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return request?.let { r ->
            r.url?.let(onRedirect)
        } ?: false
    }
}
