/*
 * Lists the kinds of scheduled notification; the DAO stores each constant's name as text in the
 * type column.
 */
package no.calvadex.lib.data.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class NotificationType : Parcelable {
    SINGLE_TICKET,
    PERIOD_TICKET,
    PAYMENT_CARD,
    SUPPLEMENTARY_TICKET,
}
