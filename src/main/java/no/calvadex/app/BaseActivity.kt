/*
 * Provides a common activity base that wraps the base context with a cached-strings wrapper built
 * from an injected resource provider, and draws edge to edge on creation.
 */
package no.calvadex.app

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.CachedStringsContextWrapper
import org.koin.android.ext.android.inject

/**
 * Base activity for the app which injects [CachedStringsContextWrapper] and handles edge-to-edge navigation bar setting
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * The inject delegate is lazy, so the first read happens inside attachBaseContext, before
     * onCreate runs.
     */
    private val commonHelper: ResourceProvider by inject()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CachedStringsContextWrapper(newBase, commonHelper))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The contrast property exists only from API 29. Turning it off stops the system drawing a
        // translucent scrim behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }
}
