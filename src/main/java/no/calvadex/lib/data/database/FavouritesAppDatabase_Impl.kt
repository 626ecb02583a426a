/*
 * Implements FavouritesAppDatabase for a single table, favourite_place_v2, at schema version 7.
 * Room calls createOpenDelegate to build the table on a fresh file, runs onPreMigrate before any
 * migration, and checks the result with onValidateSchema. After that, onOpen starts the
 * invalidation tracker, which watches only this table. The DAO is built once from this instance
 * and shared by every favouritesDao caller. createAutoMigrations supplies one more migration
 * alongside those added on the builder.
 */
package no.calvadex.lib.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import no.calvadex.lib.data.favourites.FavouritePlaceV2Dao
import no.calvadex.lib.data.favourites.FavouritePlaceV2Dao_Impl

internal class FavouritesAppDatabase_Impl : FavouritesAppDatabase() {
	/**
	 * Built on first use and then reused, so every favouritesDao() call returns the same DAO bound
	 * to this database.
	 */
	private val favouritesDao by lazy {
		FavouritePlaceV2Dao_Impl(this)
	}

	public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
		// Empty, so no AutoMigrationSpec has to be registered on the builder for this database.
		val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
		return _autoMigrationSpecsSet
	}

	protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
		val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
		// The DAO's converters are keyed by the DAO class, so Room can supply them when it builds
		// FavouritePlaceV2Dao_Impl.
		_typeConvertersMap.put(FavouritePlaceV2Dao::class, FavouritePlaceV2Dao_Impl.getTypeConverters())
		return _typeConvertersMap
	}

	public override fun clearAllTables() {
		// Deletes every row of favourite_place_v2 but keeps the table; false matches the schema
		// having no foreign keys, as the empty set in onValidateSchema shows.
		super.performClear(false, "favourite_place_v2")
	}

	public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
		val result = mutableListOf<Migration>()
		// The autoMigrationSpecs map is not read, because this migration is built without a spec.
		result.add(FavouritePlaceQuaysMigration())
		return result
	}

	public override fun favouritesDao(): FavouritePlaceV2Dao = favouritesDao

	protected override fun createInvalidationTracker(): InvalidationTracker {
		val shadowTablesMap = mutableMapOf<String, String>()
		// There are no FTS shadow tables and no views, so changes are reported only for writes to
		// favourite_place_v2 itself.
		val viewTables = mutableMapOf<String, Set<String>>()
		return InvalidationTracker(this, shadowTablesMap, viewTables, "favourite_place_v2")
	}

	/**
	 * 7 is the schema version. The first hash must equal the one createAllTables stores in
	 * room_master_table, which Room compares on open to catch a schema change that has no matching
	 * version.
	 */
	protected override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(7, "10ed5007ba9de3f930b8c28a5ac40126", "9c4fd02085c59ded490b0bf9499c6ecb") {
		override fun createAllTables(connection: SQLiteConnection) {
			// Column names, nullability and defaults here must agree with onValidateSchema and
			// with the table migration6To7 builds, or validation fails on the next open.
			connection.execSQL("CREATE TABLE IF NOT EXISTS `favourite_place_v2` (`id` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `lineFavourite` TEXT, `quays` TEXT NOT NULL DEFAULT '[]', `place_id` TEXT NOT NULL, `place_name` TEXT NOT NULL, `place_isStopPlace` INTEGER NOT NULL, `place_geoId` TEXT, `place_transportModesDetails` TEXT, `place_placeType` TEXT, `place_latitude` REAL NOT NULL, `place_longitude` REAL NOT NULL, PRIMARY KEY(`id`))")
			connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
			// A single fixed row id holds the identity hash; INSERT OR REPLACE overwrites that row
			// instead of adding a second one.
			connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ed5007ba9de3f930b8c28a5ac40126')")
		}

		override fun dropAllTables(connection: SQLiteConnection) {
			// Only the favourites table is dropped; room_master_table stays in place.
			connection.execSQL("DROP TABLE IF EXISTS `favourite_place_v2`")
		}

		override fun onCreate(connection: SQLiteConnection) {
		}

		override fun onOpen(connection: SQLiteConnection) {
			// Starts change tracking on the open connection, so DAO queries that observe
			// favourite_place_v2 are told about later writes.
			internalInitInvalidationTracker(connection)
		}

		override fun onPostMigrate(connection: SQLiteConnection) {
		}

		override fun onPreMigrate(connection: SQLiteConnection) {
			// Runs on the same connection before any migration step, removing FTS sync triggers.
			dropFtsSyncTriggers(connection)
		}

		override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
			val columns = mutableMapOf<String, TableInfo.Column>()
			// The arguments are name, SQL type, not-null flag, primary key position (1 only for
			// id, 0 elsewhere), default value and how the info was built. Columns are keyed by
			// name, so migration6To7's temp table, whose column order differs from
			// createAllTables, still compares equal.
			columns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
			columns.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
			columns.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
			columns.put("lineFavourite", TableInfo.Column("lineFavourite", "TEXT", false, 0, null, 1))
			// The default is held as the SQL text '[]', quotes included, matching DEFAULT '[]' in
			// both create statements.
			columns.put("quays", TableInfo.Column("quays", "TEXT", true, 0, "'[]'", 1))
			columns.put("place_id", TableInfo.Column("place_id", "TEXT", true, 0, null, 1))
			columns.put("place_name", TableInfo.Column("place_name", "TEXT", true, 0, null, 1))
			columns.put("place_isStopPlace", TableInfo.Column("place_isStopPlace", "INTEGER", true, 0, null, 1))
			columns.put("place_geoId", TableInfo.Column("place_geoId", "TEXT", false, 0, null, 1))
			columns.put("place_transportModesDetails", TableInfo.Column("place_transportModesDetails", "TEXT", false, 0, null, 1))
			columns.put("place_placeType", TableInfo.Column("place_placeType", "TEXT", false, 0, null, 1))
			columns.put("place_latitude", TableInfo.Column("place_latitude", "REAL", true, 0, null, 1))
			columns.put("place_longitude", TableInfo.Column("place_longitude", "REAL", true, 0, null, 1))
			val foreignKeys = mutableSetOf<TableInfo.ForeignKey>()
			val indices = mutableSetOf<TableInfo.Index>()
			val _info = TableInfo("favourite_place_v2", columns, foreignKeys, indices)
			// Reads the table as it actually stands in the file, after any migrations have run.
			val _existing = TableInfo.read(connection, "favourite_place_v2")
			if (!_info.equals(_existing)) {
				// Returning false makes Room refuse to open the database. The message prints both
				// schemas, so a column that differs, for example a quays left nullable by a
				// migration, shows up side by side.
				return RoomOpenDelegate.ValidationResult(false, "favourite_place_v2(no.calvadex.lib.data.favourites.FavouritePlaceEntityV2).\n Expected:\n" + _info + "\n Found:\n" + _existing)
			}
			return RoomOpenDelegate.ValidationResult(true, null)
		}
	}
}
