package no.calvadex.reise.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import javax.annotation.Nonnull;

/**
 * Base of the migration steps: before a step runs, the steps before it run first, so that the
 * database is at this step's target version.
 */
public abstract class MigrationImpl implements Migration {

    /** Runs the previous steps when the database is older than this step's target version. */
    protected int prepareMigration(@Nonnull SQLiteDatabase db, int currentVersion) {
        if (currentVersion < getTargetVersion()) {
            Migration previous = getPreviousMigration();
            if (previous == null) {
                throw new IllegalStateException("No migration from version " + currentVersion + " to " + getTargetVersion());
            }
            currentVersion = previous.applyMigration(db, currentVersion);
        }
        Log.i("greenDAO", "Migrating from version " + getTargetVersion() + " to " + getMigratedVersion());
        return currentVersion;
    }
}
