/*
 * One display row: vendor name, drawable icon resource and formatted age-limit text.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough

import androidx.annotation.DrawableRes

internal data class VendorNameIconAndAgeLimit(
    val name: String,
    @DrawableRes val icon: Int,
    val ageLimitText: String,
)
