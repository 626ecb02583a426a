/*
 * One schema upgrade step: the version it starts from, the version it reaches, and the step before
 * it, or null when there is none.
 */
package no.calvadex.reise.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import javax.annotation.Nonnull;

public interface Migration {
    int applyMigration(@Nonnull SQLiteDatabase db, int previousVersion);

    int getTargetVersion();

    int getMigratedVersion();

    @Nullable
    Migration getPreviousMigration();
}
