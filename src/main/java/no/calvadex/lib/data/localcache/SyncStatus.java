/*
 * Declares mutable sync bookkeeping: a syncing flag, the time of the last sync and a staleness
 * check.
 */
package no.calvadex.lib.data.localcache;

import java.time.LocalDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SyncStatus {
   boolean isSyncing();

   /**
    * Returns null before any sync time has been set.
    */
   @Nullable
   LocalDateTime getLastSyncTime();

   void setSyncing(boolean syncing);

   /**
    * Resets the bookkeeping, which is separate from setting a new time.
    */
   void clearSyncState();

   void setLastSyncTime(@NotNull
   LocalDateTime lastSyncTime);

   boolean isStale();
}
