/*
 * Maps Vendor values to the strings, drawables, marker dimensions and keyboard types the e-vehicle
 * screens show, each through a when over the vendor, and reduces a list of zones to a single
 * restriction. Vendors without their own branch fall back to Voi's resources, the enum name, a
 * default badge or an error, depending on the function.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import androidx.compose.ui.text.input.KeyboardType
import no.calvadex.app.R
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.evehicle.model.EVehicleZone
import no.calvadex.lib.data.evehicle.model.EVehicleZoneType
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.util.extension.capitalize

/**
 * Any vendor without a branch, such as Lime or BergenBysykkel, gets Voi's name string.
 */
fun Vendor.getVendorName(resourceProvider: ResourceProvider): String {
    return when (this) {
        Vendor.Voi -> resourceProvider.getString(AppResources.StringIds.vendor_voi)
        Vendor.Ryde -> resourceProvider.getString(AppResources.StringIds.vendor_ryde)
        Vendor.OsloBysykkel -> resourceProvider.getString(AppResources.StringIds.vendor_oslo_bysykkel)
        Vendor.Bolt -> resourceProvider.getString(AppResources.StringIds.vendor_bolt)
        else -> resourceProvider.getString(AppResources.StringIds.vendor_voi)
    }
}

/**
 * Inserts the brand from getVendorBrand into the vehicle_type_and_brand format, so it throws for
 * the same vendors that function rejects.
 */
fun Vendor.getFormattedVendorName(resourceProvider: ResourceProvider): String {
    return resourceProvider.formatString(
        AppResources.StringIds.vehicle_type_and_brand,
        getVendorBrand(resourceProvider),
    )
}

/**
 * Only the two city bike vendors map to operator names; the rest use the enum constant's name
 * passed through capitalize.
 */
fun Vendor.getVendorDisplayName(resourceProvider: ResourceProvider): String {
    return when (this) {
        Vendor.OsloBysykkel -> resourceProvider.getString(AppResources.StringIds.vendor_systems_urbans)
        Vendor.BergenBysykkel -> resourceProvider.getString(AppResources.StringIds.vendor_clear_channel)
        else -> name.capitalize()
    }
}

/**
 * error throws IllegalStateException for any vendor not listed here, such as Lime.
 */
fun Vendor.getVendorBrand(resourceProvider: ResourceProvider): String {
    return when (this) {
        Vendor.Voi -> resourceProvider.getString(AppResources.StringIds.voi)
        Vendor.Ryde -> resourceProvider.getString(AppResources.StringIds.ryde)
        Vendor.OsloBysykkel -> resourceProvider.getString(AppResources.StringIds.vendor_systems_urbans)
        Vendor.Bolt -> resourceProvider.getString(AppResources.StringIds.bolt)
        Vendor.BergenBysykkel -> resourceProvider.getString(AppResources.StringIds.vendor_clear_channel)
        else -> error("Unknown Vendor")
    }
}

// No vendor currently has a subtitle.
fun Vendor.getVendorSubtitle(resourceProvider: ResourceProvider): String? {
    return null
}

/**
 * Ryde and Bolt share one badge drawable; every other vendor gets the default.
 */
fun Vendor.getVendorBadgeRes(): Int {
    return when (this) {
        Vendor.Ryde, Vendor.Bolt -> R.drawable.vendor_badge_ryde_bolt
        else -> R.drawable.vendor_badge
    }
}

/**
 * Looks up AppResources.Dimens entries rather than drawables; unlisted vendors reuse Voi's marker.
 */
fun Vendor.getVendorMarkerRes(): Int {
    return when (this) {
        Vendor.Voi -> AppResources.Dimens.map_marker_voi
        Vendor.Lime -> AppResources.Dimens.map_marker_lime
        Vendor.Ryde -> AppResources.Dimens.map_marker_ryde
        Vendor.OsloBysykkel -> AppResources.Dimens.map_marker_oslo_bysykkel
        Vendor.Bolt -> AppResources.Dimens.map_marker_bolt
        Vendor.BergenBysykkel -> AppResources.Dimens.map_marker_bergen_bysykkel
        else -> AppResources.Dimens.map_marker_voi
    }
}

/**
 * Returns the most restrictive zone restriction found in the list, checked in order:
 * no riding, speed reduction, no parking, no operation area.
 */
fun List<EVehicleZone>.getHighestPriorityRestriction(): EVehicleRestriction? {
    // Each type is searched across the whole list before the next, so zones [SpeedReduction,
    // NoRiding] yield NoRiding, and an empty list or zones with none of these types yield null.
    if (any { it.types.contains(EVehicleZoneType.NoRiding) }) {
        return EVehicleRestriction.NoRiding
    }

    if (any { it.types.contains(EVehicleZoneType.SpeedReduction) }) {
        return EVehicleRestriction.SpeedReduction
    }

    if (any { it.types.contains(EVehicleZoneType.NoParking) }) {
        return EVehicleRestriction.NoParking
    }

    if (any { it.types.contains(EVehicleZoneType.NoOperationArea) }) {
        return EVehicleRestriction.NoOperationArea
    }

    return null
}

/**
 * The keyboard for typing a vehicle's code: Bolt's codes hold letters (they show as "ABC-DEF"), the other vendors'
 * codes are digits.
 */
fun Vendor.toKeyboardType(): KeyboardType = if (this == Vendor.Bolt) KeyboardType.Text else KeyboardType.Number

/**
 * Non-extension form of toKeyboardType for callers passing the vendor as an argument.
 */
fun getKeyboardType(vendor: Vendor): KeyboardType = vendor.toKeyboardType()
