/*
 * Converts rental vendors between a stored raw string, the GraphQL Vendor2 enum and the package
 * name of each vendor's own Android app. Both inbound paths fall back to Unknown for input they
 * don't recognize.
 */
package no.calvadex.lib.data.evehicle.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.Vendor2

@Keep
@Serializable
enum class Vendor(val rawValue: String) {
    Voi("VOI"),
    Ruter("RUTER"),
    Bolt("BOLT"),
    OsloBysykkel("OSLO_BYSYKKEL"),
    Ryde("RYDE"),
    Lime("LIME"),
    BergenBysykkel("BERGEN_BYSYKKEL"),
    Unknown("UNKNOWN");

    /**
     * Ruter and Unknown reach the else branch and throw, so call this only for vendors listed
     * here.
     */
    fun vendorAppPackageName() = when (this) {
        Voi -> "io.voiapp.voi"
        Lime -> "com.limebike"
        Ryde -> "com.ryde_android"
        Bolt -> "ee.mtakso.client"
        OsloBysykkel -> "no.urbaninfrastructure.bysykkel"
        BergenBysykkel -> "com.urbansharing.pelbetec.bergen"
        else -> throw NotImplementedError("Vendor: $this is not implemented in vendorAppPackageName()")
    }

    companion object {
        /**
         * The match is exact and case-sensitive, so "voi" gives Unknown.
         */
        fun fromRawValue(rawValue: String): Vendor =
            entries.find { it.rawValue == rawValue } ?: Unknown

        /**
         * A null vendor, or any Vendor2 value not listed, yields Unknown.
         */
        fun fromApiType(apiVendor: Vendor2?) = when (apiVendor) {
            Vendor2.OSLO_BYSYKKEL -> OsloBysykkel

            Vendor2.BERGEN_BYSYKKEL -> BergenBysykkel

            Vendor2.VOI -> Voi

            Vendor2.BOLT -> Bolt

            Vendor2.LIME -> Lime

            Vendor2.RYDE -> Ryde

            else -> Unknown
        }

        /**
         * Ruter and Unknown both become UNKNOWN__, so Ruter sent out and read back through
         * fromApiType returns as Unknown.
         */
        fun toApiType(vendor: Vendor) = when (vendor) {
            OsloBysykkel -> Vendor2.OSLO_BYSYKKEL
            BergenBysykkel -> Vendor2.BERGEN_BYSYKKEL
            Voi -> Vendor2.VOI
            Bolt -> Vendor2.BOLT
            Lime -> Vendor2.LIME
            Ryde -> Vendor2.RYDE
            else -> Vendor2.UNKNOWN__
        }
    }
}
