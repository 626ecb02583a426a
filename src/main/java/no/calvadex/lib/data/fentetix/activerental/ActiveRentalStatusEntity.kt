/*
 * Declares the Room table micro_mobility_active_rental_status, one row per rental id, whose
 * columns the DAO binds and reads by name. Vendor and RentalProductType are stored through the two
 * converters listed on the class. isSecondAttemptAtParkingPicture and isStartedWithV3 carry a
 * database default of 0, so a row written without them reads back as false.
 */
package no.calvadex.lib.data.fentetix.activerental

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converters.RentalProductTypeConverter
import converters.VendorConverter
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Entity(tableName = "micro_mobility_active_rental_status")
@TypeConverters(RentalProductTypeConverter::class, VendorConverter::class)
internal data class ActiveRentalStatusEntity(
    @PrimaryKey val id: String,
    val paymentSummaryEventLogged: Boolean,
    val paymentSummaryShown: Boolean,
    @ColumnInfo(defaultValue = "0", name = "isSecondAttemptAtParkingPicture") val isSecondAttemptAtParkingPicture: Boolean,
    val capturedParkingImage: Boolean,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
    @ColumnInfo(defaultValue = "0") val isStartedWithV3: Boolean = false,
)
