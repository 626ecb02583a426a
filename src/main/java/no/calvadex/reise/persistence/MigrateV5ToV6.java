/*
 * Moves the database from schema version 5 to 6. It creates the line table and the place-to-line
 * relation table, and adds a text district column to the recent places table while keeping that
 * table's existing rows.
 */
package no.calvadex.reise.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import javax.annotation.Nonnull;

import no.calvadex.reise.persistence.dao.LineRowDao;
import no.calvadex.reise.persistence.dao.PlaceLineRelationDao;
import no.calvadex.reise.persistence.dao.RecentPlaceRowDao;

/**
 * Adds the LineRow and PlaceLineRelation tables and the district column of recent places.
 */
public class MigrateV5ToV6 extends MigrationImpl {

    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int previousVersion) {
        prepareMigration(db, previousVersion);
        LineRowDao.createTable(db, true);
        Log.i("greenDAO", "Created LineRowDao table");
        // The table name is written out here, but the column name comes from the DAO properties.
        // Unlike the createTable calls with their true flag, SQLite's ADD COLUMN fails if the
        // column already exists. Existing rows get NULL in the new column.
        String sql = String.format("ALTER TABLE \"%s\" ADD COLUMN \"%s\" TEXT;", "RECENT_PLACE_ROW", RecentPlaceRowDao.Properties.District.columnName);
        db.execSQL(sql);
        Log.i("greenDAO", "Altered RecentPlaceRowDao table");
        PlaceLineRelationDao.createTable(db, true);
        Log.i("greenDAO", "Created PlaceLineRelationDao table");
        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion() {
        return 5;
    }

    @Override
    public int getMigratedVersion() {
        return 6;
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV4ToV5();
    }
}
