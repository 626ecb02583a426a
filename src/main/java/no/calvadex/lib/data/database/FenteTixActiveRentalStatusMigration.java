/*
 * Room auto-migration spec that drops the micro_mobility_active_rental_status table during the
 * schema step it is attached to.
 */
package no.calvadex.lib.data.database;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Room needs a spec like this to treat a missing table as a deletion rather than a rename. The
 * Entries container holds a single entry here.
 */
@DeleteTable.Entries(@DeleteTable(tableName = "micro_mobility_active_rental_status"))
public final class FenteTixActiveRentalStatusMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.SQLiteConnection db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }

    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
