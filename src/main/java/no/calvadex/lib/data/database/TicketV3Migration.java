package no.calvadex.lib.data.database;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Room drops the ticketV3 table during the auto-migration, and none of its rows carry over.
 */
@DeleteTable(tableName = "ticketV3")
public final class TicketV3Migration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull o1.c_2 db) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, db);
    }

    @Override
    public void onPostMigrate(@NotNull p1.e_2 database) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, database);
    }
}
