/*
 * Room auto-migration spec that declares no deleted tables or columns. Both onPostMigrate
 * overloads only call the interface defaults, so nothing extra happens after the step.
 */
package no.calvadex.lib.data.database;

import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

public final class EmptyMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.SQLiteConnection db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }

    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
