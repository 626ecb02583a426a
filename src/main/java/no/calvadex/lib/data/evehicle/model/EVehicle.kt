package no.calvadex.lib.data.evehicle.model

import android.os.Parcelable
import app.fragments.EVehicleFragmentWithDeepLinksAndPrice
import geo.GeoPoint
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.fentetix.RentalVehicle
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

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
     * The summary keeps only identity, position, vendor and product type. Pricing, battery, range
     * and deep links are dropped.
     */
    public fun toVehicleSummary(): EVehicle2 =
        EVehicle2(
            id = id,
            location = location,
            vendor = vendor,
            rentalProductType = rentalProductType,
        )

    public fun toUiModel(): RentalVehicle = RentalVehicle.EVehicleRental(this)

    public companion object {
        public fun fromApiVehicle(apiModel: EVehicleFragmentWithDeepLinksAndPrice): EVehicle {
            val priceInfo = apiModel.priceValue
            val perMinute = priceInfo.onVehiclePricingPerMinuteValue
            val perKm = priceInfo.onVehiclePricingPerKmValue

            // Per-km pricing wins over per-minute pricing; without either the vehicle is free
            val pricingModel =
                when {
                    // Prices are narrowed to Float here, so any extra precision from the API is
                    // rounded away.
                    perKm != null -> {
                        Pricing.PricingPerKm(
                            unlockPrice = perKm.unlockPriceValue.toFloat(),
                            pricePerKm = perKm.pricePerKmValue.toFloat(),
                        )
                    }

                    perMinute != null -> {
                        Pricing.PricingPerMinute(
                            unlockPrice = perMinute.unlockPriceValue.toFloat(),
                            pricePerMinute = perMinute.pricePerMinuteValue.toFloat(),
                        )
                    }

                    else -> {
                        // With no pricing from the API, the vehicle is modeled as per-minute with
                        // zero unlock and zero rate, so pricing is never absent.
                        Pricing.PricingPerMinute(
                            unlockPrice = 0f,
                            pricePerMinute = 0f,
                        )
                    }
                }

            val deepLinks = apiModel.deepLinkUrisValue
            // Store links may be missing, which leaves storeDeepLink null. The rental link is read
            // without that check.
            val storeUris = deepLinks.storeUris

            return EVehicle(
                id = apiModel.vendorIdValue,
                code = apiModel.codeValue,
                isRentable = apiModel.isRentableValue,
                location =
                    GeoPoint(
                        latitude = apiModel.locationValue.latitude,
                        longitude = apiModel.locationValue.longitude,
                    ),
                vendor = Vendor.from(apiModel.vendorValue),
                powerLevel = apiModel.batteryLevelValue,
                range = apiModel.rangeValue,
                rentalProductType = RentalProductType.from(apiModel.rentalProductTypeValue),
                pricing = pricingModel,
                rentalDeepLink = deepLinks.rentalUris.rentalUri,
                storeDeepLink = storeUris?.androidUriValue,
            )
        }
    }
}
