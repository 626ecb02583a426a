/*
 * Room DAO for the scheduledNotifications table, whose rows are matched by NotificationType, by a
 * list of types, by scheduledRequestCode or by reference. Every method is a suspend function that
 * returns its result through the Continuation.
 */
package no.calvadex.lib.data.notification.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.notification.NotificationType;

@Dao
public interface NotificationDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one, so storing
     * the same notification again overwrites it.
     */
    @Nullable
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(@NotNull ScheduledNotificationEntity scheduledNotificationEntity, @NotNull Continuation<? super Unit> continuation);

    /**
     * There is no WHERE clause, so this clears the whole table.
     */
    @Nullable
    @Query("DELETE FROM scheduledNotifications")
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("SELECT * FROM scheduledNotifications WHERE type  = :notificationType")
    Object getByType(@NotNull NotificationType notificationType, @NotNull Continuation<? super List<ScheduledNotificationEntity>> continuation);

    /**
     * Room binds one parameter for each list element inside IN (...), so deleteByTypes and
     * getByTypes act on every listed type in a single statement.
     */
    @Nullable
    @Query("DELETE FROM scheduledNotifications WHERE type  in (:notificationTypes)")
    Object deleteByTypes(@NotNull List<? extends NotificationType> notificationTypes, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("SELECT * FROM scheduledNotifications WHERE type  in (:notificationTypes)")
    Object getByTypes(@NotNull List<? extends NotificationType> notificationTypes, @NotNull Continuation<? super List<ScheduledNotificationEntity>> continuation);

    @Nullable
    @Query("DELETE FROM scheduledNotifications WHERE type  = :notificationType")
    Object deleteByType(@NotNull NotificationType notificationType, @NotNull Continuation<? super Unit> continuation);

    /**
     * The int is compared against the scheduledRequestCode column, so a caller can remove a row by
     * the request code it was scheduled with.
     */
    @Nullable
    @Query("DELETE FROM scheduledNotifications WHERE scheduledRequestCode  = :requestCode")
    Object deleteByRequestCode(int requestCode, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("SELECT * FROM scheduledNotifications WHERE reference = :reference")
    Object getByReference(@NotNull String reference, @NotNull Continuation<? super ScheduledNotificationEntity> continuation);
}
