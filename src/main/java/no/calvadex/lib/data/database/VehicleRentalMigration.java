/*
 * Room auto-migration spec that drops the vehicleRental table. Its post-migrate overloads only
 * call the interface defaults.
 */
package no.calvadex.lib.data.database;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * The Entries list holds a single table, which has the same effect as a bare DeleteTable
 * annotation.
 */
@DeleteTable.Entries({@DeleteTable(tableName = "vehicleRental")})
public final class VehicleRentalMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.SQLiteConnection db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }

    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
