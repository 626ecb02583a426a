/*
 * Maps each public event type to a label resource id; the when has no else branch, so a new type
 * fails to compile until it gets a branch here.
 */
package app.publicevent2

import androidx.annotation.StringRes
import no.calvadex.app.AppResources
import no.calvadex.lib.data.publicevent.PublicEventType

@StringRes
fun PublicEventType.labelResId(): Int =
    when (this) {
        PublicEventType.NATIONAL_DAY -> AppResources.Dimens.publicEventNationalDay
        PublicEventType.PRIDE -> AppResources.Dimens.publicEventPride
    }
