package no.calvadex.app.common.extensions

import android.Manifest
import android.app.Activity
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** False when the user has turned animations off (animator duration scale 0). */
fun Context.areAnimationsEnabled(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

/** Whether notifications reach the user on this channel: on for the app, and the channel (if made yet) not blocked. */
fun Context.isEnabled(channelId: String): Boolean {
    val manager = NotificationManagerCompat.from(this)
    return manager.areNotificationsEnabled() &&
        manager.getNotificationChannel(channelId)?.importance != NotificationManagerCompat.IMPORTANCE_NONE
}

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun Context.getDrawableCompat(drawableId: Int): Drawable? = AppCompatResources.getDrawable(this, drawableId)

fun makeToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
}

fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
}

/** Opens [url] in a browser tab: the browser's own view, as no Custom Tabs library is in the build. */
fun Context.openCustomTab(url: String) = openUrl(url)

/** Opens the phone app with the number filled in. */
fun Context.dial(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_DIAL, "tel:$phoneNumber".toUri()))
}

/** True when fine or coarse location is granted. */
fun Context.hasLocationPermission(): Boolean =
    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

/** The fragment manager of the activity this context belongs to. */
fun Context.getSupportFragmentManager(): FragmentManager =
    if (this is FragmentActivity) supportFragmentManager else (this as ContextWrapper).baseContext.getSupportFragmentManager()

/** The activity this context belongs to. */
fun Context.getActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.getActivity()

/** Opens this app's page in the system settings, where the user can grant a permission that was refused. */
fun Context.openAppSettings() =
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:$packageName".toUri()))

/** True when an enabled accessibility service gives spoken feedback (a screen reader). */
fun Context.isAccessibilityServiceEnabled(): Boolean =
    getSystemService(AccessibilityManager::class.java)!!
        .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()

/** True when the app with this package name is installed on the device. */
fun Context.isPackageInstalled(packageName: String): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

/** Opens the mail app with a message (to [toEmail] when given, else the user picks) (the e-vehicle support modals). */
fun Context.sendEmailWithBody(toEmail: String? = null, subject: String, body: String) =
    startActivity(
        Intent(Intent.ACTION_SENDTO, "mailto:".toUri())
            .putExtra(Intent.EXTRA_EMAIL, listOfNotNull(toEmail).toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body),
    )
