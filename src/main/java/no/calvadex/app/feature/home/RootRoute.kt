/*
 * Defines a closed, serializable set of route values: destinations without arguments are data
 * objects, and the others carry their arguments as serializable properties.
 */
package no.calvadex.app.feature.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.serialization.Serializable
import no.calvadex.app.feature.situation.SituationAnalyticsSource
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Serializable
internal sealed class RootRoute {
    @Serializable
    data object HomeScreen : RootRoute()

    /**
     * Every property defaults to null, so Alert() with no arguments is a valid value; the
     * annotations only mark which kind of Android resource id each Int holds.
     */
    @Serializable
    data class Alert(
        @DrawableRes val icon: Int? = null,
        @StringRes val titleRes: Int? = null,
        @StringRes val descriptionRes: Int? = null,
        @StringRes val primaryButtonTextRes: Int? = null,
    ) : RootRoute()

    /**
     * The situations are carried as a single String, together with the analytics source value.
     */
    @Serializable
    data class Situations(
        val situations: String,
        val analyticsSource: SituationAnalyticsSource,
    ) : RootRoute()

    @Serializable
    data object DemandResponsiveTransport : RootRoute()

    @Serializable
    data class MapSettings(val mapSettingsSource: MapSettingsSource) : RootRoute()

    @Serializable
    data class FentetixInfo(val rentalProductType: RentalProductType) : RootRoute()

    @Serializable
    data object FentetixSettings : RootRoute()
}
