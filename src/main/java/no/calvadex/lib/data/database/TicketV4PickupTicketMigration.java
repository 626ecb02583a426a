/*
 * Room auto-migration spec that drops two tables, ticketV4 and pickup_ticket, in a single schema
 * step. The post-migrate hooks only defer to the interface defaults.
 */
package no.calvadex.lib.data.database;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Both deletions sit in one Entries container because a class can carry only this one list.
 */
@DeleteTable.Entries({@DeleteTable(tableName = "ticketV4"), @DeleteTable(tableName = "pickup_ticket")})
public final class TicketV4PickupTicketMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.SQLiteConnection db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }

    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
