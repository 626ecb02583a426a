/*
 * Builds the app's main Room database and exposes it through a Koin module. One AppDatabase
 * singleton is created on first request by createAppDatabase, and every DAO definition fetches its
 * DAO from that same instance. The builder registers schema migrations, each taking an existing
 * database from one version to the next. When no migration path exists, the builder recreates the
 * database instead.
 */
package no.calvadex.lib.data.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalDao
import no.calvadex.lib.data.fentetix.filter.MobilityFilterDao
import no.calvadex.lib.data.notification.entity.NotificationDao
import no.calvadex.lib.data.newfeature.entity.NewFeatureDao
import no.calvadex.lib.data.payment.entity.CardDao
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceDao
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.user.entity.ProfileDao
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import timber.log.Timber

val databaseModule =
  module {
    // Koin builds the database once and reuses it; the DAO definitions below call
    // get<AppDatabase>(), so they all resolve to this one instance.
    single<AppDatabase> { createAppDatabase() }
    single<ProfileDao> { get<AppDatabase>().getUserDao() }
    single<CardDao> { get<AppDatabase>().getPaymentDao() }
    single<NotificationDao> { get<AppDatabase>().getNotificationDao() }
    single<NewFeatureDao> { get<AppDatabase>().getNewFeatureDao() }
    single<PaymentMethodPreferenceDao> { get<AppDatabase>().getPaymentRecordDao() }
    single<ActiveRentalDao> { get<AppDatabase>().getActiveRentalDao() }
    single<MobilityFilterDao> { get<AppDatabase>().getFilterDao() }
  }

val migration31To32 =
  object : Migration(31, 32) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so existing
      // orders receive the empty string.
      db.execSQL("ALTER TABLE orderV2 ADD COLUMN orderReturn TEXT NOT NULL DEFAULT ''")
    }
  }

val migration32To33 =
  object : Migration(32, 33) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // Without NOT NULL, existing rows keep SQL NULL in the new column.
      db.execSQL("ALTER TABLE favourite_place ADD COLUMN place_transportModes TEXT DEFAULT null")
    }
  }

val migration33To34 =
  object : Migration(33, 34) {
    override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL("ALTER TABLE vehicleRental ADD COLUMN displayId TEXT NOT NULL DEFAULT ''")
      db.execSQL("ALTER TABLE vehicleRental ADD COLUMN externalId TEXT NOT NULL DEFAULT ''")
      // Existing rentals get empty ids and a reserved amount of 0.0.
      db.execSQL("ALTER TABLE vehicleRental ADD COLUMN reservedAmount REAL NOT NULL DEFAULT 0.0")
    }
  }

val migration34To35 =
  object : Migration(34, 35) {
    override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL("ALTER TABLE ticketV2 ADD COLUMN remainingActivationTimeChanges INT NOT NULL DEFAULT 0")
      db.execSQL("ALTER TABLE ticketV2 ADD COLUMN completedActivationTimeChanges INT NOT NULL DEFAULT 0")
    }
  }

val migration35To36 =
  object : Migration(35, 36) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // The flag is stored as an integer, so every existing ticket reads as 0.
      db.execSQL("ALTER TABLE ticketV2 ADD COLUMN isReceiptAvailable INT NOT NULL DEFAULT 0")
    }
  }

val migration36To37 =
  object : Migration(36, 37) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // The default for type is the four-character text 'null', not SQL NULL, while reference has
      // no default and may hold NULL.
      db.execSQL("" +
        "CREATE TABLE scheduledNotifications(" +
        "scheduledRequestCode INTEGER PRIMARY KEY NOT NULL, " +
        "type TEXT NOT NULL DEFAULT 'null', " +
        "reference TEXT)")
    }
  }

val migration40To41 =
  object : Migration(40, 41) {
    override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL("ALTER TABLE ticketV2 ADD COLUMN isReisTicket INT NOT NULL DEFAULT 0")
    }
  }

val migration44To45 =
  object : Migration(44, 45) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // Rows are keyed by payment flow, so each flow holds at most one preferred payment method.
      db.execSQL("CREATE TABLE IF NOT EXISTS paymentMethodPreference (paymentFlow TEXT NOT NULL, paymentMethodId TEXT NOT NULL, PRIMARY KEY(paymentFlow))")
      // The card table is rebuilt without its preferred column: the kept columns are copied into
      // _new_card, card is dropped and _new_card is renamed.
      db.execSQL("CREATE TABLE IF NOT EXISTS _new_card (id TEXT NOT NULL, masked_pan TEXT NOT NULL, expiry_date TEXT NOT NULL, type TEXT NOT NULL, PRIMARY KEY(id))")
      db.execSQL("INSERT INTO _new_card (masked_pan,expiry_date,id,type) SELECT masked_pan,expiry_date,id,type FROM card")
      // The preferred card becomes the preferred payment method for every payment flow
      val cursor = db.query("SELECT id FROM card WHERE preferred = 1")
      // Only the first preferred card found is used; with none, no preference rows are written.
      // The use block closes the cursor before card is dropped below.
      cursor.use { if (cursor.moveToFirst()) {
        try {
          val preferredCardId = cursor.getString(0)
          // Writes one row per PaymentFlow entry, all pointing at the same card id; for example,
          // three entries give three rows.
          PaymentFlow.entries.forEach { flow ->
            db.execSQL("INSERT INTO paymentMethodPreference (paymentFlow, paymentMethodId) VALUES (?, ?)", arrayOf<Any?>(flow, preferredCardId))
          }
        } catch (e: Exception) {
          // Errors while writing preferences are logged and swallowed, so the card rebuild below
          // still runs and the database reaches version 45, possibly with only some preference
          // rows.
          Timber.e(e, "Room DB migration from 44 to 45 failed.")
        }
      } }
      // This must come after the copy and the preference query, because both of them read the old
      // card table.
      db.execSQL("DROP TABLE card")
      db.execSQL("ALTER TABLE _new_card RENAME TO card")
    }
  }

val migration46To47 =
  object : Migration(46, 47) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // The default is the text 'null', not SQL NULL.
      db.execSQL("ALTER TABLE ticketV3 ADD COLUMN ticketPlan TEXT DEFAULT 'null'")
    }
  }

val migration49To50 =
  object : Migration(49, 50) {
    override fun migrate(db: SupportSQLiteDatabase) {
      db.execSQL("ALTER TABLE card ADD COLUMN customName TEXT DEFAULT 'null'")
    }
  }

val migration55To56 =
  object : Migration(55, 56) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // Existing rentals get 0 in isStartedWithV3.
      db.execSQL("ALTER TABLE micro_mobility_active_rental_status ADD COLUMN isStartedWithV3 INTEGER NOT NULL DEFAULT 0")
      // Rename the PelbeTec rental product type to Bicycle
      db.execSQL("""
            UPDATE micro_mobility_active_rental_status
            SET rentalProductType = 'Bicycle'
            WHERE rentalProductType = 'PelbeTec'
        """)
    }
  }

val migration58To59 =
  object : Migration(58, 59) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // Drop existing mobility filter tables
      db.execSQL("DROP TABLE IF EXISTS mobility_filter_selection")
      // The selection table is dropped first because it references mobility_filter; any stored
      // filters and selections are discarded.
      db.execSQL("DROP TABLE IF EXISTS mobility_filter")

      // Create updated mobility_filter table
      db.execSQL("""
            CREATE TABLE mobility_filter (
                _id INTEGER NOT NULL PRIMARY KEY,
                vendor TEXT NOT NULL,
                zone TEXT NOT NULL,
                rentalProductType TEXT NOT NULL,
                integrationLevel TEXT NOT NULL,
                startTime INTEGER,
                endTime INTEGER
            )
        """)

      // Create mobility_filter_selection table with a foreign key to mobility_filter
      db.execSQL("""
            CREATE TABLE mobility_filter_selection (
                _id INTEGER NOT NULL PRIMARY KEY,
                selected INTEGER NOT NULL,
                FOREIGN KEY (_id) REFERENCES mobility_filter(_id) ON DELETE CASCADE
            )
        """)

      // Create index for mobility_filter
      db.execSQL("""
            CREATE UNIQUE INDEX index_mobility_filter_vendor_zone_rentalProductType 
            ON mobility_filter (vendor, zone, rentalProductType)
        """)
    }
  }

val migration59To60 =
  object : Migration(59, 60) {
    override fun migrate(db: SupportSQLiteDatabase) {
      // Drop the old favourites table
      db.execSQL("DROP TABLE IF EXISTS favourite_place")
    }
  }

/**
 * As a Scope extension, this resolves androidContext() and get() from the Koin container; the name
 * passed here selects the on-disk database file.
 */
private fun Scope.createAppDatabase(): AppDatabase {
  val databaseBuilder = Room.databaseBuilder(
    androidContext(),
    AppDatabase::class.java,
    "ruter-database",
  )
  // This needs UserPrefs from Koin, so UserPrefs must be defined before the database is first
  // requested.
  val mobilityFilterMigration = MobilityFilterMigration(get<UserPrefs>())
  // Room chains migrations by their start and end versions; a database at 33, for example, runs
  // 33→34, 34→35, 35→36 and 36→37 in order. If no full chain reaches the current version,
  // fallbackToDestructiveMigration drops and recreates all tables, losing local data. TRUNCATE
  // uses a rollback journal rather than write-ahead logging.
  return databaseBuilder
    .addMigrations(migration31To32)
    .addMigrations(migration32To33)
    .addMigrations(migration33To34)
    .addMigrations(migration34To35)
    .addMigrations(migration35To36)
    .addMigrations(migration36To37)
    .addMigrations(migration40To41)
    .addMigrations(migration44To45)
    .addMigrations(migration46To47)
    .addMigrations(migration49To50)
    .addMigrations(migration55To56)
    .addMigrations(mobilityFilterMigration)
    .addMigrations(migration58To59)
    .addMigrations(migration59To60)
    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
    .fallbackToDestructiveMigration()
    .build()
}
