/*
 * Runs from schema version 57 to 58. It recreates the two filter tables and a unique index, then
 * reads the payment providers kept in UserPrefs, not in the database, and inserts one filter row
 * and one selection row for each. Both insert statements are compiled once and rebound on every
 * pass. All inserts share one transaction that is committed only if the loop completes. The
 * selection row reuses the id returned by the filter insert, so the filter row must be written
 * first.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.fentetix.FenteTixType
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * This migration converts the saved mobility payment methods to mobility filter entries,
 * keeping their opening hours and selection state and setting the zone to Oslo.
 *
 * The mobility filter tables are dropped first in case they already exist.
 */
class MobilityFilterMigration(
	private val userPreferences: UserPrefs
) : Migration(57, 58) {

	override fun migrate(db: SupportSQLiteDatabase) {
		// Remove the tables if they already exists
		db.execSQL("DROP TABLE IF EXISTS mobility_filter")
		db.execSQL("DROP TABLE IF EXISTS mobility_filter_selection")

		// Create the mobility filter configuration tables
		db.execSQL("""
            CREATE TABLE IF NOT EXISTS mobility_filter (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                vendor TEXT NOT NULL,
                zone TEXT NOT NULL,
                rentalProductType TEXT NOT NULL,
                integrationLevel TEXT NOT NULL,
                startTime INTEGER,
                endTime INTEGER
            )
        """)
		// Holds one selection row per filter under the same _id, and is declared to cascade when
		// that filter is deleted.
		db.execSQL("""
            CREATE TABLE IF NOT EXISTS mobility_filter_selection (
                _id INTEGER NOT NULL PRIMARY KEY,
                selected INTEGER NOT NULL,
                FOREIGN KEY(_id) REFERENCES mobility_filter(_id) ON DELETE CASCADE
            )
        """)
		// Saved providers must be unique by vendor and type, since every row gets the same zone; a
		// duplicate would break this index and abort the migration.
		db.execSQL("""
            CREATE UNIQUE INDEX IF NOT EXISTS index_mobility_filter_vendor_zone_rentalProductType 
            ON mobility_filter(vendor, zone, rentalProductType)
        """)

		val savedPaymentMethods = userPreferences.fenteTixProviders

		val mobilityFilterInsertStatement = db.compileStatement(
			"INSERT INTO mobility_filter (vendor, zone, rentalProductType, integrationLevel, startTime, endTime)\n" +
				"VALUES (?, ?, ?, ?, ?, ?)"
		)
		val mobilityFilterSelectionInsertStatement = db.compileStatement(
			"INSERT INTO mobility_filter_selection (_id, selected)\n" +
				"VALUES (?, ?)"
		)

		db.beginTransaction()
		try {
			// Fill the database from the migrated filters
			for (paymentMethod in savedPaymentMethods) {
				// All six parameters are bound on each pass, so no value from the previous
				// provider carries into the next row.
				mobilityFilterInsertStatement.bindString(1, paymentMethod.vendor.name)
				mobilityFilterInsertStatement.bindString(2, "Oslo")
				// The when covers each FenteTixType value, so adding a new value stops compiling
				// until it is mapped here.
				mobilityFilterInsertStatement.bindString(
					3, when (paymentMethod.type) {
						FenteTixType.EVehicle -> "EScooter"
						FenteTixType.Bicycle -> "Bicycle"
					}
				)
				mobilityFilterInsertStatement.bindString(4, "FULL")
				val startTime = paymentMethod.openingHours?.start
				if (startTime != null) {
					// Stored as seconds since midnight: an opening time of 07:30 becomes 27000.
					mobilityFilterInsertStatement.bindLong(5, startTime.toSecondOfDay().toLong())
				} else {
					// Missing opening hours, or a missing start, leave startTime NULL; the end
					// time is handled the same way below.
					mobilityFilterInsertStatement.bindNull(5)
				}
				val endTime = paymentMethod.openingHours?.end
				if (endTime != null) {
					mobilityFilterInsertStatement.bindLong(6, endTime.toSecondOfDay().toLong())
				} else {
					mobilityFilterInsertStatement.bindNull(6)
				}
				val id = mobilityFilterInsertStatement.executeInsert()

				// The selection is written only when the filter insert returned a row id, and
				// stores the provider's selected flag as 1 or 0.
				if (id >= 0) {
					mobilityFilterSelectionInsertStatement.bindLong(1, id)
					mobilityFilterSelectionInsertStatement.bindLong(2, if (paymentMethod.selected) 1 else 0)
					mobilityFilterSelectionInsertStatement.executeInsert()
				}
			}

			// Reached only when every provider was inserted; otherwise endTransaction rolls back
			// all inserts and the exception propagates to Room.
			db.setTransactionSuccessful()
		} finally {
			// Both statements are closed before the transaction ends, whether the loop finished or
			// threw.
			mobilityFilterInsertStatement.close()
			mobilityFilterSelectionInsertStatement.close()
			db.endTransaction()
		}
	}
}
