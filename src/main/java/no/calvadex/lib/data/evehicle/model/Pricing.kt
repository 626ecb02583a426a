/*
 * Models a trip price as an unlock price plus either a per-minute or a per-kilometre rate, in a
 * sealed, parcelable and serializable hierarchy.
 */
package no.calvadex.lib.data.evehicle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed class Pricing(
    open val unlockPrice: Float
) : Parcelable {
    @Parcelize
    data class PricingPerMinute(
        override val unlockPrice: Float,
        val pricePerMinute: Float
    ) : Pricing(unlockPrice)

    @Parcelize
    data class PricingPerKm(
        override val unlockPrice: Float,
        val pricePerKm: Float
    ) : Pricing(unlockPrice)

}
