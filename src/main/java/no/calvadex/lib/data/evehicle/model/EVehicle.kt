/*
 * Holds one rentable electric vehicle. fromApiVehicle builds it from an API fragment: it converts
 * prices to Float, chooses a pricing model and keeps only the Android deep links. The instance can
 * then be shrunk to an EVehicleLite summary or wrapped for the UI, and it can be serialized or
 * passed as a Parcelable.
 */
package no.calvadex.lib.data.evehicle.model

import android.os.Parcelable
import app.fragments.EVehicleFragmentWithDeepLinksAndPrice
import location2.GeoPoint
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.fentetix.RentalVehicle
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Because the class is both Serializable and Parcelize, every field type must work with both
 * kotlinx serialization and parcelization.
 */
@Serializable
@Parcelize
public data class EVehicle(
    val id: String,
    val code: String? = null,
    val isRentable: Boolean,
    val location: GeoPoint,
    val vendor: Vendor,
    val powerLevel: Double,
    val range: Double,
    val rentalProductType: RentalProductType,
    val pricing: Pricing,
    val rentalDeepLink: String? = null,
    val storeDeepLink: String? = null,
) : Parcelable {
    public val isEBicycle: Boolean
        get() = rentalProductType == RentalProductType.EBicycle

    public val isEScooter: Boolean
        get() = rentalProductType == RentalProductType.EScooter

    /**
     * Keeps only id, location, vendor and product type, and drops code, rentability, battery,
     * range, pricing and deep links.
     */
    public fun toVehicleSummary(): EVehicleLite =
        EVehicleLite(
            id = id,
            location = location,
            vendor = vendor,
            rentalProductType = rentalProductType,
        )

    /**
     * Passes this instance itself into RentalVehicle.EVehicle.
     */
    public fun toUiModel(): RentalVehicle = RentalVehicle.EVehicle(this)

    public companion object {
        public fun fromApiVehicle(apiModel: EVehicleFragmentWithDeepLinksAndPrice): EVehicle {
            val priceInfo = apiModel.price
            val perMinute = priceInfo.onVehiclePricingPerMinute
            val perKm = priceInfo.onVehiclePricingPerKm

            // Per-km pricing wins over per-minute pricing; without either the vehicle is free
            val pricingModel =
                when {
                    perKm != null -> {
                        Pricing.PricingPerKm(
                            unlockPrice = perKm.unlockPrice.toFloat(),
                            pricePerKm = perKm.pricePerKm.toFloat(),
                        )
                    }

                    perMinute != null -> {
                        Pricing.PricingPerMinute(
                            unlockPrice = perMinute.unlockPrice.toFloat(),
                            pricePerMinute = perMinute.pricePerMinute.toFloat(),
                        )
                    }

                    else -> {
                        // Returns a zero-price per-minute model instead of null, so pricing is
                        // never null.
                        Pricing.PricingPerMinute(
                            unlockPrice = 0f,
                            pricePerMinute = 0f,
                        )
                    }
                }

            // Reads rentalUris without a null check and keeps only its android entry, while an
            // absent storeUris leaves storeDeepLink null.
            val deepLinks = apiModel.deepLinkUris
            val storeUris = deepLinks.storeUris

            return EVehicle(
                id = apiModel.id,
                code = apiModel.code,
                isRentable = apiModel.isRentable,
                location =
                    GeoPoint(
                        latitude = apiModel.location.latitude,
                        longitude = apiModel.location.longitude,
                    ),
                vendor = Vendor.fromApiType(apiModel.vendor),
                powerLevel = apiModel.batteryLevel,
                range = apiModel.range,
                rentalProductType = RentalProductType.fromApi(apiModel.rentalProductType),
                pricing = pricingModel,
                rentalDeepLink = deepLinks.rentalUris.android,
                storeDeepLink = storeUris?.android,
            )
        }
    }
}
