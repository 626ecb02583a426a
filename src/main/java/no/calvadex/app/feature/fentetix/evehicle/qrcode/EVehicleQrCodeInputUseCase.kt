/*
 * Supplies the code-input screen with its vendor list, the remembered vendor choice and code
 * validation. Vendors come from the mobility services for the zone that contains the user's
 * location. Bicycle products are dropped and the rest are sorted by name. The chosen vendor is
 * read from and written to user preferences. isInvalidCode checks typed codes against the keyboard
 * type that getKeyboardType gives for the vendor.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import org.koin.core.annotation.Factory
import androidx.compose.ui.text.input.KeyboardType
import location2.GeoPoint
import mobility.Zone
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.evehicle.main.getKeyboardType
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import recruitment.RecruitmentSegment

@Factory
class EVehicleQrCodeInputUseCase(
    private val fenteTixServicesDataSource: FenteTixServicesDataSource,
    private val userPreferences: UserPrefs,
    private val eVehicleFeatureFlagUseCase: EVehicleFeatureFlagUseCase,
) {
    suspend fun getAvailableEVehicleVendors(currentLocation: GeoPoint): List<Vendor> {
        // The first segment whose area contains the location wins, and a location outside all of
        // them maps to Zone.Unknown instead of failing.
        val segment = RecruitmentSegment.allSegments.find { it.isInside(currentLocation) }
        val zone = when (segment) {
            RecruitmentSegment.Asker -> Zone.Asker
            RecruitmentSegment.Bærum -> Zone.Baerum
            RecruitmentSegment.Oslo -> Zone.Oslo
            null -> Zone.Unknown
        }

        // A null response and a failed result both collapse to an empty list, so callers get no
        // error from this method.
        return fenteTixServicesDataSource
            .getMobilityServices(zone)
            ?.getOrNull()
            ?.filter { it.rentalProductType != RentalProductType.Bicycle }
            ?.map { it.vendor }
            ?.sortedWith(VendorNameComparator())
            ?: emptyList()
    }

    fun getSelectedVendor(): Vendor? = userPreferences.getPreferredVendor()

    fun setSelectedVendor(vendor: Vendor) {
        userPreferences.setPreferredVendor(vendor)
    }

    fun isInvalidCode(
        userInput: String?,
        vendor: Vendor,
    ): Boolean =
        if (userInput != null) {
            // Example with a vendor whose keyboard type is not Text: "4821" is valid and "AB12" is
            // invalid, while "" or "--" are valid because they hold no letter or digit at all.
            val containsLetterOrDigit =
                userInput.matches(Regex(".*[a-zA-Z].*")) || userInput.matches(Regex(".*\\d.*"))
            val isStrictlyDigits = userInput.matches(Regex("^\\d+$"))
            // Input with letters or digits must be digits only, unless the vendor uses the exempt keyboard type
            val isInvalidInput =
                containsLetterOrDigit &&
                    getKeyboardType(vendor) != KeyboardType.Text &&
                    !isStrictlyDigits

            isInvalidInput
        } else {
            // Null input always counts as invalid.
            true
        }

    private class VendorNameComparator : Comparator<Vendor> {
        override fun compare(
            o1: Vendor,
            o2: Vendor,
        ): Int = compareValues(o1.name, o2.name)
    }
}
