/*
 * Room access to the profile table: a flow that emits its first row and a suspending insert that
 * replaces any row with the same key.
 */
package no.calvadex.lib.data.user.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ProfileDao {
    /**
     * With limit 1 and no ordering, only one row is emitted even if the table holds several.
     */
    @Query("SELECT * from profile limit 1")
    @NotNull
    Flow<ProfileEntity> getProfile();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull ProfileEntity profile, @NotNull Continuation<? super Unit> continuation);
}
