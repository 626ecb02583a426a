/*
 * Migrates from 39 to 40 by dropping the orderV2 table, then running OrderV2Migration's
 * post-migrate step on the same connection.
 */
package no.calvadex.lib.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class OrderV2Migration2 : Migration(39, 40) {

	override fun migrate(connection: SQLiteConnection) {
		connection.execSQL("DROP TABLE `orderV2`")
		autoMigrationSpec.onPostMigrate(connection)
	}

	private val autoMigrationSpec: AutoMigrationSpec = OrderV2Migration()
}
