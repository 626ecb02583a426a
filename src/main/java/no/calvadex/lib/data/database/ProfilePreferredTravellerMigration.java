package no.calvadex.lib.data.database;

import androidx.room.DeleteColumn;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

/**
 * Room removes the preferredTraveller column from profile during the auto-migration, and the
 * values stored in it are discarded.
 */
@DeleteColumn(columnName = "preferredTraveller", tableName = "profile")
public final class ProfilePreferredTravellerMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NotNull o1.c_2 db) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, db);
    }

    @Override
    public void onPostMigrate(@NotNull p1.e_2 database) {
        AutoMigrationSpec.DefaultImpls.onPostMigrate(this, database);
    }
}
