/*
 * Four Room converter classes, one per enum: Vendor, Zone, RentalProductType and IntegrationLevel.
 * Each maps its enum to a String column and back, and null passes through as null either way.
 */
package converters

import androidx.room.TypeConverter
import app.fentetix.IntegrationLevel
import mobility.Zone
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

// Enum columns are stored by constant name, as the queries and migrations that bind them expect.

class VendorConverter {
    /**
     * Renaming a constant changes what is written, and rows holding the old name no longer read
     * back.
     */
    @TypeConverter
    fun fromVendor(vendor: Vendor?): String? = vendor?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that matches no constant.
     */
    @TypeConverter
    fun toVendor(value: String?): Vendor? = value?.let { Vendor.valueOf(it) }
}

/**
 * Same mapping as VendorConverter, for Zone.
 */
class ZoneConverter {
    @TypeConverter
    fun fromZone(zone: Zone?): String? = zone?.name

    @TypeConverter
    fun toZone(value: String?): Zone? = value?.let { Zone.valueOf(it) }
}

/**
 * Same mapping, for RentalProductType.
 */
class RentalProductTypeConverter {
    @TypeConverter
    fun fromRentalProductType(type: RentalProductType?): String? = type?.name

    @TypeConverter
    fun toRentalProductType(value: String?): RentalProductType? = value?.let { RentalProductType.valueOf(it) }
}

/**
 * Same mapping, for IntegrationLevel.
 */
class IntegrationLevelConverter {
    @TypeConverter
    fun fromIntegrationLevel(level: IntegrationLevel?): String? = level?.name

    @TypeConverter
    fun toIntegrationLevel(value: String?): IntegrationLevel? = value?.let { IntegrationLevel.valueOf(it) }
}
