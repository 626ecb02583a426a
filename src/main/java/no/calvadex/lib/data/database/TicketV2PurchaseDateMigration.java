/*
 * Room auto-migration spec that removes the purchaseDate column from ticketV2. The other columns
 * of that table are left as they are.
 */
package no.calvadex.lib.data.database;

import androidx.room.DeleteColumn;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Applies only to a schema step in which ticketV2 still exists, since a column is removed from
 * that table.
 */
@DeleteColumn(columnName = "purchaseDate", tableName = "ticketV2")
public final class TicketV2PurchaseDateMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.SQLiteConnection db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }

    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
