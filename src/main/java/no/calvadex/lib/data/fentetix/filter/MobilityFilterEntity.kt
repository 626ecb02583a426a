/*
 * Room entity for one mobility filter row per vendor, zone and rental product type, with an
 * integration level and an optional start and end time. The unique index and the primary key are
 * both built from the same three fields.
 */
package no.calvadex.lib.data.fentetix.filter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converters.IntegrationLevelConverter
import converters.TimeConverter
import converters.RentalProductTypeConverter
import converters.VendorConverter
import converters.ZoneConverter
import java.time.LocalTime
import app.fentetix.IntegrationLevel
import mobility.Zone
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Entity(
    tableName = "mobility_filter",
    indices = [Index(value = ["vendor", "zone", "rentalProductType"], unique = true)],
)
/**
 * Room can only store these field types through converters, so every non-primitive column here
 * needs one of the listed classes or the entity fails to compile.
 */
@TypeConverters(
    VendorConverter::class,
    ZoneConverter::class,
    RentalProductTypeConverter::class,
    IntegrationLevelConverter::class,
    TimeConverter::class,
)
data class MobilityFilterEntity(
    @ColumnInfo(name = "vendor") val vendor: Vendor,
    @ColumnInfo(name = "zone") val zone: Zone,
    @ColumnInfo(name = "rentalProductType") val rentalProductType: RentalProductType,
    @ColumnInfo(name = "integrationLevel") val integrationLevel: IntegrationLevel,
    @ColumnInfo(name = "startTime") val startTime: LocalTime?,
    @ColumnInfo(name = "endTime") val endTime: LocalTime?,
) {
    // Derived from the unique vendor/zone/product combination
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var rowId: Long = "$vendor$zone$rentalProductType".hashCode().toLong()
}
