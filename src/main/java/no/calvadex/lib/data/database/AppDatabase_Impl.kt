/*
 * Implements the app's Room database: it creates and validates the schema for eight tables, wires
 * up change tracking, and hands out one DAO per data area. When Room opens the file it uses the
 * delegate from createOpenDelegate. That delegate creates tables on a fresh file, runs migrations
 * on an older one, and then checks each table against its expected shape before any DAO query
 * runs. Each DAO receives this database instance and is built on its first getter call. The table
 * names in the create SQL, the validation, the invalidation tracker and clearAllTables must all
 * change together when a table is added or renamed.
 */
package no.calvadex.lib.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalDao
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusDaoImpl
import no.calvadex.lib.data.fentetix.filter.MobilityFilterDao
import no.calvadex.lib.data.fentetix.filter.MobilityFilterDao_Impl
import no.calvadex.lib.data.newfeature.entity.NewFeatureDao
import no.calvadex.lib.data.newfeature.entity.NewFeatureDaoImpl
import no.calvadex.lib.data.notification.entity.NotificationDao
import no.calvadex.lib.data.notification.entity.ScheduledNotificationDao_Impl
import no.calvadex.lib.data.payment.entity.CardDao
import no.calvadex.lib.data.payment.entity.CardDaoImpl
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceDao
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceDaoImpl
import no.calvadex.lib.data.user.entity.ProfileDao
import no.calvadex.lib.data.user.entity.ProfileDaoImpl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO sits behind Kotlin's default lazy, which is synchronized. The implementation is
   * therefore constructed once, on the first getter call, and even concurrent first calls share
   * that single instance.
   */
  private val paymentDao: Lazy<CardDao> = lazy {
    CardDaoImpl(this@AppDatabase_Impl)
  }

  private val userDao: Lazy<ProfileDao> = lazy {
    ProfileDaoImpl(this@AppDatabase_Impl)
  }

  /**
   * Exposed as NotificationDao but backed by the scheduled-notification implementation that works
   * on the scheduledNotifications table.
   */
  private val notificationDao: Lazy<NotificationDao> = lazy {
    ScheduledNotificationDao_Impl(this@AppDatabase_Impl)
  }

  private val newFeatureDao: Lazy<NewFeatureDao> = lazy {
    NewFeatureDaoImpl(this@AppDatabase_Impl)
  }

  private val paymentMethodPreferenceDao: Lazy<PaymentMethodPreferenceDao> = lazy {
    PaymentMethodPreferenceDaoImpl(this@AppDatabase_Impl)
  }

  private val activeRentalDao: Lazy<ActiveRentalDao> = lazy {
    ActiveRentalStatusDaoImpl(this@AppDatabase_Impl)
  }

  /**
   * This is the only DAO here whose tables carry a foreign key and a unique index, so its writes
   * depend on the constraints set up below.
   */
  private val mobilityFilterDao: Lazy<MobilityFilterDao> = lazy {
    MobilityFilterDao_Impl(this@AppDatabase_Impl)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument, 60, is the schema version that Room compares with the file's stored
    // version to choose between create, migrate or plain open. The first hash must equal the one
    // written into room_master_table below. The second hash is accepted as an alternative match
    // when the stored hash differs.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(60,
        "05b3861b14aefee85fe0377091e8e59b", "fd7373c432de217dbf98e93d2b961ad4") {
      // Runs only when the file has no schema yet, or after dropAllTables during a destructive
      // reset. IF NOT EXISTS keeps each statement harmless if a table is already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card` (`id` TEXT NOT NULL, `masked_pan` TEXT NOT NULL, `expiry_date` TEXT NOT NULL, `type` TEXT NOT NULL, `customName` TEXT, PRIMARY KEY(`id`))")
        // The DEFAULT text false must stay exactly as the default string expected in
        // onValidateSchema, or validation fails on the next open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `phone` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `mfa` INTEGER NOT NULL DEFAULT false, `trackingId` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scheduledNotifications` (`scheduledRequestCode` INTEGER NOT NULL, `type` TEXT NOT NULL, `reference` TEXT, PRIMARY KEY(`scheduledRequestCode`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `newFeature` (`type` TEXT NOT NULL, `seen` INTEGER NOT NULL, `expiry` TEXT NOT NULL, PRIMARY KEY(`type`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `paymentMethodPreference` (`paymentFlow` TEXT NOT NULL, `paymentMethodId` TEXT NOT NULL, PRIMARY KEY(`paymentFlow`))")
        // isSecondAttemptAtParkingPicture and isStartedWithV3 default to 0, so a row inserted
        // without them stores 0. Validation expects that default as the string "0".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `micro_mobility_active_rental_status` (`id` TEXT NOT NULL, `paymentSummaryEventLogged` INTEGER NOT NULL, `paymentSummaryShown` INTEGER NOT NULL, `isSecondAttemptAtParkingPicture` INTEGER NOT NULL DEFAULT 0, `capturedParkingImage` INTEGER NOT NULL, `vendor` TEXT NOT NULL, `rentalProductType` TEXT NOT NULL, `isStartedWithV3` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // _id is the primary key even though it is listed last; startTime and endTime are the only
        // nullable columns, so a filter may have no time bounds.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mobility_filter` (`vendor` TEXT NOT NULL, `zone` TEXT NOT NULL, `rentalProductType` TEXT NOT NULL, `integrationLevel` TEXT NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // The unique index allows at most one row per vendor, zone and rentalProductType triple.
        // For example, a second row with the same three values as an existing row violates the
        // index, and the outcome then depends on the DAO's conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mobility_filter_vendor_zone_rentalProductType` ON `mobility_filter` (`vendor`, `zone`, `rentalProductType`)")
        // Each selection row shares its _id with exactly one mobility_filter row. ON DELETE
        // CASCADE removes the selection when its filter row is deleted, but only while foreign
        // keys are enabled as in onOpen.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mobility_filter_selection` (`_id` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`_id`) REFERENCES `mobility_filter`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // room_master_table records the schema identity hash that Room checks on later opens to
        // detect a schema that does not match this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so running table creation again
        // overwrites the hash instead of adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05b3861b14aefee85fe0377091e8e59b')")
      }

      // Drops only the app tables and leaves room_master_table in place. createAllTables then
      // rewrites its hash after a destructive reset.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `card`")
        connection.execSQL("DROP TABLE IF EXISTS `profile`")
        connection.execSQL("DROP TABLE IF EXISTS `scheduledNotifications`")
        connection.execSQL("DROP TABLE IF EXISTS `newFeature`")
        connection.execSQL("DROP TABLE IF EXISTS `paymentMethodPreference`")
        connection.execSQL("DROP TABLE IF EXISTS `micro_mobility_active_rental_status`")
        connection.execSQL("DROP TABLE IF EXISTS `mobility_filter`")
        connection.execSQL("DROP TABLE IF EXISTS `mobility_filter_selection`")
      }

      // No extra rows or setup are needed after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks the invalidation tracker into this connection so that writes to the tracked tables
        // notify observing queries.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any full-text sync triggers before migrations alter tables. The tracker below
        // lists no shadow tables, so there is normally nothing to remove.
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations complete; onValidateSchema still checks the result on open.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo, reads the live one from the connection and
      // compares the two in a fixed order. It stops at the first mismatch and returns a failed
      // result naming the table, its entity class, and the expected and found shapes, which Room
      // then reports as an error. A migration that leaves any column, default, index or foreign
      // key different from these descriptions fails here.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCard: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // Column arguments are name, declared type, not-null flag, primary key position (1 means
        // the first key column, 0 means not a key column), default value text and origin. For
        // example, id is TEXT, not null and the sole key column.
        _columnsCard.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCard.put("masked_pan", TableInfo.Column("masked_pan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCard.put("expiry_date", TableInfo.Column("expiry_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCard.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // customName is the only nullable card column, matching the TEXT column without NOT NULL
        // in the create statement.
        _columnsCard.put("customName", TableInfo.Column("customName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCard: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoCard: TableInfo = TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard)
        val _existingCard: TableInfo = read(connection, "card")
        // Equality compares the column map keyed by name, the foreign key set and the index set.
        // The order in which columns were added does not matter.
        if (!_infoCard.equals(_existingCard)) {
          return RoomOpenDelegate.ValidationResult(false,
              "card(no.calvadex.lib.data.payment.entity.CardEntity).\n Expected:\n" + _infoCard +
              "\n Found:\n" + _existingCard)
        }
        val _columnsProfile: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as text, so "false" here must match the DEFAULT false written in
        // createAllTables.
        _columnsProfile.put("mfa", TableInfo.Column("mfa", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("trackingId", TableInfo.Column("trackingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesProfile: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoProfile: TableInfo = TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile)
        val _existingProfile: TableInfo = read(connection, "profile")
        if (!_infoProfile.equals(_existingProfile)) {
          return RoomOpenDelegate.ValidationResult(false,
              "profile(no.calvadex.lib.data.user.entity.ProfileEntity).\n Expected:\n" + _infoProfile +
              "\n Found:\n" + _existingProfile)
        }
        val _columnsScheduledNotifications: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsScheduledNotifications.put("scheduledRequestCode", TableInfo.Column("scheduledRequestCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduledNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduledNotifications.put("reference", TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScheduledNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesScheduledNotifications: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoScheduledNotifications: TableInfo = TableInfo("scheduledNotifications", _columnsScheduledNotifications, _foreignKeysScheduledNotifications, _indicesScheduledNotifications)
        val _existingScheduledNotifications: TableInfo = read(connection, "scheduledNotifications")
        if (!_infoScheduledNotifications.equals(_existingScheduledNotifications)) {
          return RoomOpenDelegate.ValidationResult(false,
              "scheduledNotifications(no.calvadex.lib.data.notification.entity.ScheduledNotificationEntity).\n Expected:\n" +
              _infoScheduledNotifications + "\n Found:\n" + _existingScheduledNotifications)
        }
        val _columnsNewFeature: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsNewFeature.put("type", TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewFeature.put("seen", TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewFeature.put("expiry", TableInfo.Column("expiry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewFeature: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesNewFeature: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoNewFeature: TableInfo = TableInfo("newFeature", _columnsNewFeature, _foreignKeysNewFeature, _indicesNewFeature)
        val _existingNewFeature: TableInfo = read(connection, "newFeature")
        if (!_infoNewFeature.equals(_existingNewFeature)) {
          return RoomOpenDelegate.ValidationResult(false,
              "newFeature(no.calvadex.lib.data.newfeature.entity.NewFeatureEntity).\n Expected:\n" + _infoNewFeature +
              "\n Found:\n" + _existingNewFeature)
        }
        val _columnsPaymentMethodPreference: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsPaymentMethodPreference.put("paymentFlow", TableInfo.Column("paymentFlow", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethodPreference.put("paymentMethodId", TableInfo.Column("paymentMethodId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPaymentMethodPreference: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPaymentMethodPreference: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPaymentMethodPreference: TableInfo = TableInfo("paymentMethodPreference", _columnsPaymentMethodPreference, _foreignKeysPaymentMethodPreference, _indicesPaymentMethodPreference)
        val _existingPaymentMethodPreference: TableInfo = read(connection, "paymentMethodPreference")
        if (!_infoPaymentMethodPreference.equals(_existingPaymentMethodPreference)) {
          return RoomOpenDelegate.ValidationResult(false,
              "paymentMethodPreference(no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceEntity).\n Expected:\n" +
              _infoPaymentMethodPreference + "\n Found:\n" + _existingPaymentMethodPreference)
        }
        val _columnsFenteTixActiveRentalStatus: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsFenteTixActiveRentalStatus.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFenteTixActiveRentalStatus.put("paymentSummaryEventLogged", TableInfo.Column("paymentSummaryEventLogged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFenteTixActiveRentalStatus.put("paymentSummaryShown", TableInfo.Column("paymentSummaryShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Rows written before this column existed must carry the default "0". A migration that
        // adds the column with a different default or without a default fails this check.
        _columnsFenteTixActiveRentalStatus.put("isSecondAttemptAtParkingPicture", TableInfo.Column("isSecondAttemptAtParkingPicture", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFenteTixActiveRentalStatus.put("capturedParkingImage", TableInfo.Column("capturedParkingImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFenteTixActiveRentalStatus.put("vendor", TableInfo.Column("vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFenteTixActiveRentalStatus.put("rentalProductType", TableInfo.Column("rentalProductType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFenteTixActiveRentalStatus.put("isStartedWithV3", TableInfo.Column("isStartedWithV3", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFenteTixActiveRentalStatus: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesFenteTixActiveRentalStatus: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoFenteTixActiveRentalStatus: TableInfo = TableInfo("micro_mobility_active_rental_status", _columnsFenteTixActiveRentalStatus, _foreignKeysFenteTixActiveRentalStatus, _indicesFenteTixActiveRentalStatus)
        val _existingFenteTixActiveRentalStatus: TableInfo = read(connection, "micro_mobility_active_rental_status")
        if (!_infoFenteTixActiveRentalStatus.equals(_existingFenteTixActiveRentalStatus)) {
          return RoomOpenDelegate.ValidationResult(false,
              "micro_mobility_active_rental_status(no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusEntity).\n Expected:\n" +
              _infoFenteTixActiveRentalStatus + "\n Found:\n" + _existingFenteTixActiveRentalStatus)
        }
        val _columnsMobilityFilter: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsMobilityFilter.put("vendor", TableInfo.Column("vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobilityFilter.put("zone", TableInfo.Column("zone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobilityFilter.put("rentalProductType", TableInfo.Column("rentalProductType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobilityFilter.put("integrationLevel", TableInfo.Column("integrationLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobilityFilter.put("startTime", TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobilityFilter.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Primary key position 1 makes _id the key column even though it is added last to the map.
        _columnsMobilityFilter.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMobilityFilter: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMobilityFilter: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // Index arguments are name, unique flag, column list and per-column sort order. A
        // migration must create this index with the same name and the same three ASC columns, or
        // mobility_filter fails validation.
        _indicesMobilityFilter.add(TableInfo.Index("index_mobility_filter_vendor_zone_rentalProductType", true, listOf("vendor", "zone", "rentalProductType"), listOf("ASC", "ASC", "ASC")))
        val _infoMobilityFilter: TableInfo = TableInfo("mobility_filter", _columnsMobilityFilter, _foreignKeysMobilityFilter, _indicesMobilityFilter)
        val _existingMobilityFilter: TableInfo = read(connection, "mobility_filter")
        if (!_infoMobilityFilter.equals(_existingMobilityFilter)) {
          return RoomOpenDelegate.ValidationResult(false,
              "mobility_filter(no.calvadex.lib.data.fentetix.filter.MobilityFilterEntity).\n Expected:\n" +
              _infoMobilityFilter + "\n Found:\n" + _existingMobilityFilter)
        }
        val _columnsMobilityFilterSelection: MutableMap<String, TableInfo.Column> =
            mutableMapOf<String, TableInfo.Column>()
        _columnsMobilityFilterSelection.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobilityFilterSelection.put("selected", TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMobilityFilterSelection: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. They mirror the FOREIGN KEY clause in createAllTables,
        // CASCADE on delete and NO ACTION on update.
        _foreignKeysMobilityFilterSelection.add(TableInfo.ForeignKey("mobility_filter", "CASCADE", "NO ACTION", listOf("_id"), listOf("_id")))
        val _indicesMobilityFilterSelection: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoMobilityFilterSelection: TableInfo = TableInfo("mobility_filter_selection", _columnsMobilityFilterSelection, _foreignKeysMobilityFilterSelection, _indicesMobilityFilterSelection)
        val _existingMobilityFilterSelection: TableInfo = read(connection, "mobility_filter_selection")
        if (!_infoMobilityFilterSelection.equals(_existingMobilityFilterSelection)) {
          return RoomOpenDelegate.ValidationResult(false,
              "mobility_filter_selection(no.calvadex.lib.data.fentetix.filter.MobilityFilterSelectionEntity).\n Expected:\n" +
              _infoMobilityFilterSelection + "\n Found:\n" + _existingMobilityFilterSelection)
        }
        // Reached only when all eight tables matched, so the database is opened for use.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no full-text shadow tables or views are declared. Only the eight
    // listed tables are watched.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A table left out of this list would not notify observers when it changes, even though its
    // DAO still reads and writes it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "card", "profile",
        "scheduledNotifications", "newFeature", "paymentMethodPreference",
        "micro_mobility_active_rental_status", "mobility_filter", "mobility_filter_selection")
  }

  /**
   * Deletes every row from the eight tables but keeps their schema.
   */
  public override fun clearAllTables() {
    // The true flag tells the base class that foreign keys exist among these tables, which matters
    // because mobility_filter_selection references mobility_filter.
    super.performClear(true, "card", "profile", "scheduledNotifications", "newFeature",
        "paymentMethodPreference", "micro_mobility_active_rental_status", "mobility_filter",
        "mobility_filter_selection")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. The base class
   * uses this to check that each required converter is available before that DAO is used.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoDependencies: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _daoDependencies.put(CardDao::class, CardDaoImpl.Companion.getRequiredConverters())
    _daoDependencies.put(ProfileDao::class, ProfileDaoImpl.Companion.getRequiredConverters())
    _daoDependencies.put(NotificationDao::class, ScheduledNotificationDao_Impl.Companion.getRequiredConverters())
    _daoDependencies.put(NewFeatureDao::class, NewFeatureDaoImpl.Companion.getRequiredConverters())
    _daoDependencies.put(PaymentMethodPreferenceDao::class, PaymentMethodPreferenceDaoImpl.Companion.getRequiredConverters())
    _daoDependencies.put(ActiveRentalDao::class, ActiveRentalStatusDaoImpl.Companion.getRequiredConverters())
    _daoDependencies.put(MobilityFilterDao::class, MobilityFilterDao_Impl.Companion.getRequiredConverters())
    return _daoDependencies
  }

  /**
   * No auto-migration specs are required, so the specs map passed to createAutoMigrations is not
   * consulted.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Builds the migrations in the order listed and returns them to the base class, which selects
    // the ones needed to reach version 60 from the stored version.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(PickupTicketMigration())
    _autoMigrations.add(TicketV2Migration2())
    _autoMigrations.add(OrderV2Migration2())
    _autoMigrations.add(PickupTicketOrderIdMigration())
    _autoMigrations.add(Migration42To43())
    _autoMigrations.add(Migration43To44())
    _autoMigrations.add(Migration45To46())
    _autoMigrations.add(Migration47To48())
    _autoMigrations.add(Migration48To49())
    _autoMigrations.add(Migration50To51())
    _autoMigrations.add(Migration51To52())
    _autoMigrations.add(Migration54To55())
    _autoMigrations.add(Migration56To57())
    return _autoMigrations
  }

  /**
   * Some getter names differ from the DAO types they return. For example, getPaymentDao returns
   * CardDao and getPaymentRecordDao returns PaymentMethodPreferenceDao. Each getter returns the
   * single instance created by its lazy field.
   */
  public override fun getPaymentDao(): CardDao = paymentDao.value

  public override fun getUserDao(): ProfileDao = userDao.value

  public override fun getNotificationDao(): NotificationDao = notificationDao.value

  public override fun getNewFeatureDao(): NewFeatureDao = newFeatureDao.value

  public override fun getPaymentRecordDao(): PaymentMethodPreferenceDao =
      paymentMethodPreferenceDao.value

  public override fun getActiveRentalDao(): ActiveRentalDao = activeRentalDao.value

  public override fun getFilterDao(): MobilityFilterDao = mobilityFilterDao.value
}
