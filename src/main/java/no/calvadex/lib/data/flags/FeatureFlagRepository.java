/*
 * Declares access to feature flags. isEnabled and getAll answer synchronously, while updating and
 * refreshing suspend; observeFlags reports progress as SyncState values.
 */
package no.calvadex.lib.data.flags;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FeatureFlagRepository {
   boolean isEnabled(
      @NotNull
      String flagName);

   /**
    * The user id and properties may be null, and force is a plain boolean passed through to
    * implementations.
    */
   @Nullable
   Object updateFlags(@Nullable
      String userId, @Nullable
      List<String> properties, boolean force, @NotNull
      Continuation<? super Unit> continuation);

   @Nullable
   Object refreshFlags(@NotNull
      Continuation<? super Unit> continuation);

   @NotNull
   Flow<SyncState> observeFlags();

   @NotNull
   List<FeatureFlag> getAll();
}
