/*
 * Pairs a link's display text with its URL, and is Parcelable so it can travel in Android bundles.
 */
package no.calvadex.lib.data.notice

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class UserNoticeLink(
    val text: String,
    val url: String
) : Parcelable
