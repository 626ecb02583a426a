/*
 * Declares the app's Room database: eight entity tables, schema version 60 with exported schema
 * files, the automatic migration steps between older versions, the column type converters, and
 * seven DAO accessors; Room generates the concrete class and the DAO implementations.
 */
package no.calvadex.lib.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converters.DateTimeConverters
import converters.EnumConverters
import listconverters.ListConverters
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalDao
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusEntity
import no.calvadex.lib.data.fentetix.filter.MobilityFilterDao
import no.calvadex.lib.data.fentetix.filter.MobilityFilterEntity
import no.calvadex.lib.data.fentetix.filter.MobilityFilterSelectionEntity
import no.calvadex.lib.data.newfeature.entity.NewFeatureDao
import no.calvadex.lib.data.newfeature.entity.NewFeatureEntity
import no.calvadex.lib.data.notification.entity.NotificationDao
import no.calvadex.lib.data.notification.entity.ScheduledNotificationEntity
import no.calvadex.lib.data.payment.entity.CardDao
import no.calvadex.lib.data.payment.entity.CardEntity
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceDao
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceEntity
import no.calvadex.lib.data.user.entity.ProfileDao
import no.calvadex.lib.data.user.entity.ProfileEntity

/**
 * Auto-migrations cover only the listed version pairs and rely on the exported schema for both
 * ends. Steps with no entry, such as 40→41, 44→45, 46→47, 49→50, 52→54, 55→56 and 57→60, need a
 * manual migration or a destructive fallback when the database is built. Entries with a spec use
 * that class for renames or deletions Room cannot infer.
 */
@Database(
    entities = [
        CardEntity::class,
        ProfileEntity::class,
        ScheduledNotificationEntity::class,
        NewFeatureEntity::class,
        PaymentMethodPreferenceEntity::class,
        ActiveRentalStatusEntity::class,
        MobilityFilterEntity::class,
        MobilityFilterSelectionEntity::class,
    ], version = 60, exportSchema = true, autoMigrations = [AutoMigration(from = 37, to = 38),
        AutoMigration(from = 38, to = 39, spec = TicketV2PurchaseDateMigration::class),
        AutoMigration(from = 39, to = 40, spec = OrderV2Migration::class),
        AutoMigration(from = 41, to = 42),
        AutoMigration(from = 42, to = 43, spec = TicketV2ZoneViaMigration::class),
        AutoMigration(from = 43, to = 44),
        AutoMigration(from = 45, to = 46, spec = TicketV2Migration::class),
        AutoMigration(from = 47, to = 48, spec = TicketV3Migration::class),
        AutoMigration(from = 48, to = 49, spec = TicketV4PickupTicketMigration::class),
        AutoMigration(from = 50, to = 51, spec = FenteTixActiveRentalStatusMigration::class),
        AutoMigration(from = 51, to = 52, spec = VehicleRentalMigration::class),
        AutoMigration(from = 54, to = 55, spec = ProfilePreferredTravellerMigration::class),
        AutoMigration(from = 56, to = 57)
    ]
)
/**
 * Converters registered here apply to every entity and DAO in this database.
 */
@TypeConverters(
    DateTimeConverters::class,
    EnumConverters::class,
    ListConverters::class,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getActiveRentalDao(): ActiveRentalDao

    /**
     * Returns the DAO for card entities despite the broader method name.
     */
    abstract fun getPaymentDao(): CardDao

    abstract fun getFilterDao(): MobilityFilterDao

    abstract fun getNewFeatureDao(): NewFeatureDao

    /**
     * Returns the DAO for payment method preference entities.
     */
    abstract fun getPaymentRecordDao(): PaymentMethodPreferenceDao

    abstract fun getNotificationDao(): NotificationDao

    /**
     * Returns the DAO for profile entities.
     */
    abstract fun getUserDao(): ProfileDao

    companion object {
        /**
         * If this is the builder's file name, renaming it makes the app open a new, empty database
         * file.
         */
        const val DATABASE_NAME = "ruter-database"
    }
}
