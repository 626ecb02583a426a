/*
 * Models one-shot actions that the mobility filter asks its host to perform, and each subclass
 * carries only the data its action needs.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.calvadex.app.AppResources
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

internal sealed class FenteTixFilterEffect {
    data object OpenAppSettings : FenteTixFilterEffect()

    data object RequestLocationPermission : FenteTixFilterEffect()

    data class NavigateToMobilityInfo(
        val rentalProductType: RentalProductType,
    ) : FenteTixFilterEffect()

    data class OpenSurvey(val url: String) : FenteTixFilterEffect()

    /**
     * All four resource fields default to the shared temporarily-closed icon and strings, so the
     * effect can be emitted with no arguments or with only some fields overridden.
     */
    data class OpenMobilityTemporarilyClosed(
        @DrawableRes val icon: Int = AppResources.Dimens.mobility_temporarily_closed_icon,
        @StringRes val titleRes: Int = AppResources.StringIds.mobility_temporarily_closed_title,
        @StringRes val descriptionRes: Int = AppResources.StringIds.mobility_temporarily_closed_description,
        @StringRes val primaryButtonTextRes: Int = AppResources.StringIds.mobility_temporarily_closed_primary_button,
    ) : FenteTixFilterEffect()
}
