package no.calvadex.lib.data.database;

import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * An auto-migration spec that deletes nothing. Both overloads only run the interface's default
 * post-migrate step.
 */
public final class EmptyMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull o1.c_2 db) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, db);
    }

    @Override
    public void onPostMigrate(@NotNull p1.e_2 database) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, database);
    }
}
