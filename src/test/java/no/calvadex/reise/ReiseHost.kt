package no.calvadex.reise

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import no.calvadex.reise.ui.activity.MainActivity
import no.calvadex.reise.ui.fragment.StartPage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import reisebackend.ReiseBackendStandIn

/** Starts the older generation as Android would, with its backend stand-in on the port of R.string.ruter_api_root_url. */
object ReiseHost {
    fun startBackend(): ReiseBackendStandIn {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return ReiseBackendStandIn(android.net.Uri.parse(app.getString(R.string.ruter_api_root_url)).port)
    }

    /** MainActivity with location permission, given a position in central Oslo as the location service would. */
    fun startMainActivity(): MainActivity {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val startPage = activity.supportFragmentManager.findFragmentByTag("startPage") as StartPage
        startPage.onLocationUpdate(Location("host").apply { latitude = 59.9127; longitude = 10.7461; time = System.currentTimeMillis() })
        return activity
    }

    /** Runs the main looper until the condition holds (backend answers arrive on other threads). */
    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun viewTree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) viewTree(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }
}
