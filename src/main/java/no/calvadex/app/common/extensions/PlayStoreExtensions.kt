package no.calvadex.app.common.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens this app's page in the store. */
fun Context.getPlayStoreIntent(context: Context = this): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
