/*
 * Room DAO for the newFeature table, where every query matches rows on their type string.
 */
package no.calvadex.lib.data.newfeature.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface NewFeatureDao {

    /**
     * Room runs this query again and emits a new value whenever the newFeature table changes.
     */
    @Query("SELECT * from newFeature where type = :type")
    @NotNull
    Flow<NewFeatureEntity> observeByType(@NotNull String type);

    @Nullable
    @Query("SELECT * from newFeature where type = :type")
    Object getByType(@NotNull String type, @NotNull Continuation<? super NewFeatureEntity> continuation);

    @Nullable
    @Query("DELETE FROM newFeature WHERE type  = :type")
    Object deleteByType(@NotNull String type, @NotNull Continuation<? super Unit> continuation);

    /**
     * With IGNORE, an existing row that conflicts is left untouched, so inserting again does not
     * overwrite it; use update to change a stored record.
     */
    @Nullable
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(@NotNull NewFeatureEntity newFeatureEntity, @NotNull Continuation<? super Unit> continuation);

    /**
     * Update matches rows on the entity's primary key, so a record that is not yet stored is not
     * created here.
     */
    @Nullable
    @Update
    Object update(@NotNull NewFeatureEntity newFeatureEntity, @NotNull Continuation<? super Unit> continuation);
}
