/*
 * Room auto-migration spec that drops the whole ticketV2 table. The post-migrate overloads add
 * nothing beyond the interface defaults.
 */
package no.calvadex.lib.data.database;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Needed so Room reads the missing ticketV2 table as a deletion rather than a rename.
 */
@DeleteTable(tableName = "ticketV2")
public final class TicketV2Migration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.SQLiteConnection db) {
        AutoMigrationSpec.super.onPostMigrate(db);
    }

    @Override
    public void onPostMigrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
