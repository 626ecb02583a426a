/*
 * Registers the favourites database and its DAO as Koin singletons and defines the hand-written
 * migrations Room applies when it opens an older database file. Room picks the steps from the
 * file's stored version up to 7 and runs each migrate against that file. The DAO singleton is
 * taken from the database singleton, so both refer to the same instance. columnNames serves
 * migration6To7 by listing a table's columns, so only the columns both tables share are copied.
 */
package no.calvadex.lib.data.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import no.calvadex.lib.data.favourites.FavouritePlaceV2Dao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val favouritesDatabaseModule = module {
    // Only one database instance exists per Koin container, with TRUNCATE journal mode set
    // explicitly on the builder.
    single<FavouritesAppDatabase> {
        Room.databaseBuilder(
            androidContext(),
            FavouritesAppDatabase::class.java,
            FAVOURITES_DB_NAME
        ).addMigrations(migration1To2, migration2To3, migration3To4, migration4To5, migration6To7)
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .build()
    }

    single<FavouritePlaceV2Dao> {
        // Resolving the DAO builds the database first if nothing has requested it yet.
        get<FavouritesAppDatabase>().favouritesDao()
    }
}

val migration1To2: Migration = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The new column starts NULL in every existing row, before the UPDATE below fills some of
        // them.
        db.execSQL("ALTER TABLE favourite_place_v2 ADD COLUMN place_placeType TEXT DEFAULT null")
        // Marks a favourite as Address when its name contains any digit from 1 to 9. For example,
        // 'Main Street 5' becomes Address, while a name with no digit, or whose only digit is 0,
        // keeps place_placeType NULL.
        db.execSQL(
            "UPDATE favourite_place_v2 SET place_placeType = '" + "Address" + "' " +
                "WHERE " +
                "place_name LIKE '%1%' OR " +
                "place_name LIKE '%2%' OR " +
                "place_name LIKE '%3%' OR " +
                "place_name LIKE '%4%' OR " +
                "place_name LIKE '%5%' OR " +
                "place_name LIKE '%6%' OR " +
                "place_name LIKE '%7%' OR " +
                "place_name LIKE '%8%' OR " +
                "place_name LIKE '%9%'"
        )
    }
}

val migration2To3: Migration = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // migration3To4 drops this table again, so a file that reaches version 4 has no
        // stored_trip.
        db.execSQL("CREATE TABLE stored_trip (`id` TEXT PRIMARY KEY NOT NULL)")
    }
}

val migration3To4: Migration = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps this step from failing on a file that never had stored_trip.
        db.execSQL("DROP TABLE IF EXISTS stored_trip")
    }
}

val migration4To5: Migration = object : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing favourites get NULL here, which the nullable lineFavourite column in the
        // version 7 schema allows.
        db.execSQL("ALTER TABLE favourite_place_v2 ADD COLUMN lineFavourite TEXT DEFAULT NULL")
    }
}

val migration6To7 = object : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rows are copied, in the columns both tables share, before the old table is dropped, so a
        // version 6 database keeps its favourites in the new favourite_place_v2.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `favourite_place_v2_temp` (`description` TEXT, `id` TEXT NOT NULL, `lineFavourite` TEXT, `place_geoId` TEXT, `place_id` TEXT NOT NULL, `place_isStopPlace` INTEGER NOT NULL, `place_latitude` REAL NOT NULL, `place_longitude` REAL NOT NULL, `place_name` TEXT NOT NULL, `place_placeType` TEXT, `place_transportModesDetails` TEXT, `quays` TEXT NOT NULL DEFAULT '[]', `type` TEXT NOT NULL, PRIMARY KEY(`id`))
            """.trimIndent()
        )
        // Only names present in both tables are copied. A version 6 table without quays leaves
        // that column to the default '[]', and any old column missing from the new table is
        // discarded. A NOT NULL column with no default, such as type, must exist in the old table
        // or the INSERT fails.
        val newColumns = columnNames(db, "favourite_place_v2_temp")
        val columns = columnNames(db, "favourite_place_v2")
            .filter { it in newColumns }
            .joinToString(", ") { "`$it`" }
        // The same quoted list names both the insert target and the select source, so values match
        // up by column name, not by position in either table.
        db.execSQL("INSERT INTO `favourite_place_v2_temp` ($columns) SELECT $columns FROM `favourite_place_v2`")
        db.execSQL("DROP TABLE `favourite_place_v2`")
        // After the rename the table has the layout onValidateSchema expects, apart from column
        // order, which that check ignores.
        db.execSQL("ALTER TABLE `favourite_place_v2_temp` RENAME TO `favourite_place_v2`")
    }
}

private fun columnNames(db: SupportSQLiteDatabase, table: String): List<String> {
    val names = mutableListOf<String>()
    db.query("PRAGMA table_info(`$table`)").use { cursor ->
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) names.add(cursor.getString(nameIndex))
    }
    return names
}

/**
 * File name given to the builder; changing it makes Room open a new, empty file instead of the
 * existing favourites.
 */
private const val FAVOURITES_DB_NAME = "ruter-favourites-database"
