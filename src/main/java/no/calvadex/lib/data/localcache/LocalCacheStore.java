/*
 * Declares a local cache that can be checked, read, refreshed, cleared and switched on or off.
 */
package no.calvadex.lib.data.localcache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import cachemodel.LocalCacheData;

public interface LocalCacheStore {
   @Nullable
   Object hasCache(@NotNull Continuation<? super Boolean> continuation);

   /**
    * forceRefresh asks for a fresh read instead of stored data, and the result comes back wrapped
    * in Outcome.
    */
   @Nullable
   Object getCache(boolean forceRefresh, @NotNull Continuation<? super Outcome<? extends LocalCacheData>> continuation);

   /**
    * Runs synchronously, unlike the other members, which all suspend.
    */
   void setCacheEnabled(boolean enabled);

   @Nullable
   Object refreshCache(@NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object clearCache(@NotNull Continuation<? super Unit> continuation);
}
