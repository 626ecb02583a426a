/*
 * Extensions that map an Agreement's vendor flags onto the five known Vendor values. They answer
 * whether any vendor applies, give its marker resource and give its brand name. Both lookups test
 * the flags in the same order, so they pick the same vendor.
 */
package no.calvadex.app.common.extensions

import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBrand
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorMarkerRes
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.user.model.Agreement

fun Agreement.hasFentetixVendor(): Boolean =
    isVoi ||
        isBolt ||
        isRyde ||
        isOsloBysykkel ||
        isBergenBysykkel

/**
 * The first flag that is set wins, in the order Voi, OsloBysykkel, BergenBysykkel, Ryde, Bolt.
 * With no flag set the result is null.
 */
fun Agreement.getVendorNameRes(): Int? = when {
    isVoi -> Vendor.Voi.getVendorMarkerRes()
    isOsloBysykkel -> Vendor.OsloBysykkel.getVendorMarkerRes()
    isBergenBysykkel -> Vendor.BergenBysykkel.getVendorMarkerRes()
    isRyde -> Vendor.Ryde.getVendorMarkerRes()
    isBolt -> Vendor.Bolt.getVendorMarkerRes()
    else -> null
}

/**
 * Uses the same order as getVendorNameRes, so the name always belongs to the vendor whose resource
 * that function returns.
 */
fun Agreement.getVendorName(resourceProvider: ResourceProvider): String? = when {
    isVoi -> Vendor.Voi.getVendorBrand(resourceProvider)
    isOsloBysykkel -> Vendor.OsloBysykkel.getVendorBrand(resourceProvider)
    isBergenBysykkel -> Vendor.BergenBysykkel.getVendorBrand(resourceProvider)
    isRyde -> Vendor.Ryde.getVendorBrand(resourceProvider)
    isBolt -> Vendor.Bolt.getVendorBrand(resourceProvider)
    else -> null
}
