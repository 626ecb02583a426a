/*
 * Opens a redirect URL through an activity result launcher, opens a Play Store details page when
 * no app handles it, and only logs if that also fails.
 */
package cyrazo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import timber.log.Timber

fun ActivityResultLauncher<Intent>.openCyrazoRedirect(redirectUrl: String, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)

    try {
        intent.setData(Uri.parse(redirectUrl))
        launch(intent)
    } catch (e: ActivityNotFoundException) {
        openPlayStore(context)
    }
}

private fun openPlayStore(context: Context) {
    val GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending"

    val intent = Intent(Intent.ACTION_VIEW)

    try {
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=no.dnb.cyrazo"))
        // Pinning the store package means no browser can take the link instead, so a device
        // without the store throws and reaches the log below.
        intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME)
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.d("Unable to open play store")
    }
}
