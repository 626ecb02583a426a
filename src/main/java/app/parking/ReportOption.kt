package app.parking

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One reason a parking picture was refused, with its icon and texts (written from its callers: the reasons
 * `ReportReasonExtensions` lists per status, which the bad-response sheet shows).
 */
data class ReportOption(
    @DrawableRes val iconResId: Int,
    @StringRes val reasonResId: Int,
    @StringRes val descriptionResId: Int,
)
