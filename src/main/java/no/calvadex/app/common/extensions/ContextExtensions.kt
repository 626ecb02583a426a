package no.calvadex.app.common.extensions

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater

/** False when the user has turned animations off (animator duration scale 0). */
fun Context.areAnimationsEnabled(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
