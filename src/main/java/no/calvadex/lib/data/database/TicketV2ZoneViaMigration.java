package no.calvadex.lib.data.database;

import androidx.room.DeleteColumn;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Room removes the zoneVia column from ticketV2 during the auto-migration, and the values stored
 * in it are discarded.
 */
@DeleteColumn(columnName = "zoneVia", tableName = "ticketV2")
public final class TicketV2ZoneViaMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull o1.c_2 db) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, db);
    }

    @Override
    public void onPostMigrate(@NotNull p1.e_2 database) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, database);
    }
}
