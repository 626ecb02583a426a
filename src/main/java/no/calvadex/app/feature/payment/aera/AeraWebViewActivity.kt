/*
 * Reads a PaymentConfirmation from the "aera_details" extra, titles the toolbar by its subtype and
 * loads its URL in a JavaScript-enabled WebView. The WebView client passes navigations to
 * onRedirect. A localhost "/aera" redirect has its "message" query parameter mapped to an
 * AeraResult, which is returned under "aera_result" with RESULT_OK before the activity finishes.
 * Up navigation finishes without setting a result.
 */
package no.calvadex.app.feature.payment.aera

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.CookieManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding.ToolbarBinding
import app.ui.binding.WebViewBinding
import no.calvadex.app.AppResources
import no.calvadex.app.BaseActivity
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import timber.log.Timber

/**
 * Shows the Aera page for a payment confirmation in a web view and returns the result
 * once the page redirects to localhost.
 */
class AeraWebViewActivity : BaseActivity() {
    private lateinit var binding: ToolbarBinding
    private var confirmation: PaymentConfirmation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> applyWindowInsets(view, insets) }

        // API 33 and above use the typed lookup. Older versions use the untyped one with a safe
        // cast, so an extra of another type becomes null.
        val details: PaymentConfirmation? =
            intent?.extras?.let { extras ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("aera_details", PaymentConfirmation::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("aera_details") as? PaymentConfirmation
                }
            }

        // A missing or wrongly typed extra throws IllegalStateException here and ends the activity
        // before any view is loaded.
        checkNotNull(details) { "No confirmation details passed to AeraWebViewActivity" }
        confirmation = details

        setupToolbar(details, binding.toolbar)

        // Only load the page when CookieManager can be obtained.
        if (isCookieManagerAvailable()) {
            loadAeraPage(details)
        } else {
            // On this path the activity stays open with no web page and sets no result.
            showLoadError()
        }
    }

    /**
     * Payment and card codes map in pairs, so "ID_OUT_CARD_CANCEL" gives Cancelled. Known error
     * codes collapse to "GENERIC_ERROR", while unknown text such as "FOO" is returned raw as
     * Error("FOO").
     */
    private fun parseAeraResult(message: String): AeraResult {
        return when (message) {
            "ID_OUT_PROCEED_PAYMENT", "ID_OUT_CARD_DONE" -> AeraResult.Success
            "ID_OUT_CANCEL_PAYMENT", "ID_OUT_CARD_CANCEL" -> AeraResult.Cancelled
            "ID_OUT_ERROR_PAYMENT", "ID_OUT_CARD_ERROR" -> {
                Timber.d("Aera error: $message")

                // Known error messages are reported as a generic error.
                AeraResult.Error("GENERIC_ERROR")
            }

            else -> {
                Timber.d("Aera error, unknown message: $message")
                AeraResult.Error(message)
            }
        }
    }

    private fun setupToolbar(
        details: PaymentConfirmation,
        toolbar: MaterialToolbar,
    ) {
        setSupportActionBar(toolbar)
        // getDrawable may return null, and setHomeAsUpIndicator(null) then falls back to the
        // theme's default indicator.
        val backButtonIcon =
            ContextCompat
                .getDrawable(
                    this,
                    AppResources.Dimens.ic_back,
                )?.also { drawable ->
                    DrawableCompat.wrap(drawable).apply {
                        DrawableCompat.setTint(this, getColor(AppResources.ResourceIdsGroupThree.icon_tint))
                    }
                }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)

            setTitle(
                if (details is PaymentConfirmation.CardConfirmation) {
                    getString(AppResources.StringIds.aera_card_title)
                } else {
                    getString(AppResources.StringIds.aera_payment_title)
                },
            )

            setHomeAsUpIndicator(backButtonIcon)
            setHomeActionContentDescription(AppResources.StringIds.navigate_up)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadAeraPage(details: PaymentConfirmation) {
        val contentBinding = WebViewBinding.inflateInto(layoutInflater, binding.contentFrame)
        // The when has no else branch, so a new PaymentConfirmation subtype needs a branch here.
        val url: String =
            when (details) {
                is PaymentConfirmation.OrderConfirmation -> details.paymentUrl
                is PaymentConfirmation.CardConfirmation -> details.registrationUrl
            }
        // onRedirect claims only the localhost "/aera" redirect and returns false for every other
        // URL.
        contentBinding.webView.webViewClient = AeraWebViewClient(::onRedirect)
        contentBinding.webView.settings.javaScriptEnabled = true

        Timber.d("Loading $url")
        contentBinding.webView.loadUrl(url)
    }

    private fun isCookieManagerAvailable(): Boolean {
        return runCatching { CookieManager.getInstance() }.isSuccess
    }

    private fun applyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Apply the insets as padding to the view
        val sysBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(
            left = sysBarInsets.left,
            top = sysBarInsets.top,
            right = sysBarInsets.right,
            bottom = sysBarInsets.bottom,
        )
        // CONSUMED stops the system bar insets from also reaching child views, which would
        // otherwise pad them a second time.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onRedirect(url: Uri): Boolean {
        if (url.authority == "localhost" && url.path?.startsWith("/aera") == true) {
            Timber.i("Handling AERA redirect: $url")

            val aeraMessage = url.getQueryParameter("message")
            // A redirect without a "message" parameter is reported as Error("MISSING_ARG").
            val aeraResult = if (aeraMessage != null) parseAeraResult(aeraMessage) else AeraResult.Error("MISSING_ARG")

            val intent = Intent()
            intent.putExtra("aera_result", aeraResult)
            // RESULT_OK is used for success, cancel and error alike, so the caller must read
            // "aera_result" to tell them apart.
            setResult(RESULT_OK, intent)
            finish()

            return true
        }

        return false
    }

    private fun showLoadError() {
        Toast.makeText(this, getString(AppResources.StringIds.aera_load_error), Toast.LENGTH_LONG).show()
    }

    // MARK: Toolbar handlers

    override fun onSupportNavigateUp(): Boolean {
        // No result is set here, unlike onRedirect, so the caller does not receive "aera_result".
        finish()
        return true
    }
}
