/*
 * Adds a text DISTRICT column to PLACE_ROW, moving a version 3 database to version 4 once
 * prepareMigration has run.
 */
package no.calvadex.reise.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import javax.annotation.Nonnull;

public class MigrateV3ToV4 extends MigrationImpl {

	@Override
	public int applyMigration(@Nonnull SQLiteDatabase db, int numberOfMigrationsRun) {
		prepareMigration(db, numberOfMigrationsRun);

		// Rows that already exist get NULL in the new column.
		db.execSQL("ALTER TABLE 'PLACE_ROW' ADD COLUMN 'DISTRICT' TEXT;");
		Log.i("greenDAO", "Altered table");
		
		return getMigratedVersion();
	}

	@Override
	public int getTargetVersion() {
		return 3;
	}

	@Override
	public int getMigratedVersion() {
		return 4;
	}
	
	@Override
	public Migration getPreviousMigration() {
		return null;
	}
}
