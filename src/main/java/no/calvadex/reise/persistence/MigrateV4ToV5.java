/*
 * Moves the database from schema version 4 to 5 by replacing the TravelRow table with a new empty
 * one, then reports 5 as the version reached. The step before it is the 3-to-4 migration.
 */
package no.calvadex.reise.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import javax.annotation.Nonnull;

import no.calvadex.reise.persistence.dao.v5.TravelRowDao;

/**
 * Upgrades the schema from version 4 to 5 by dropping the TravelRow
 * table and recreating it.
 */
public class MigrateV4ToV5 extends MigrationImpl {

    @Override
    public int applyMigration(@Nonnull SQLiteDatabase db, int previousVersion) {
        prepareMigration(db, previousVersion);
        // Dropping before creating throws away every stored travel row. The true flags keep the
        // drop and create statements from failing when the table is already absent or present.
        TravelRowDao.dropTable(db, true);
        Log.i("greenDAO", "Dropped TravelRow table");
        TravelRowDao.createTable(db, true);
        Log.i("greenDAO", "Created TravelRow table");
        return getMigratedVersion();
    }

    @Override
    public int getTargetVersion() {
        return 4;
    }

    @Override
    public int getMigratedVersion() {
        return 5;
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV3ToV4();
    }
}
