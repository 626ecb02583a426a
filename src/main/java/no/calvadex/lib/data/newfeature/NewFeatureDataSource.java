/*
 * Suspend and Flow access to NewFeatureEntity records keyed by NewFeatureType, where each record
 * holds a seen flag and a LocalDateTime. Reads come either as a Flow or as a one-shot Outcome, and
 * writes add, update or reset a record.
 */
package no.calvadex.lib.data.newfeature;

import java.time.LocalDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.newfeature.entity.NewFeatureEntity;

public interface NewFeatureDataSource {
   @NotNull
   Flow<NewFeatureEntity> observeNewFeature(@NotNull NewFeatureType type);

   @Nullable
   Object getNewFeature(@NotNull NewFeatureType type, @NotNull Continuation<? super Outcome<NewFeatureEntity>> continuation);

   @Nullable
   Object addNewFeature(@NotNull NewFeatureType type, boolean seen, @NotNull LocalDateTime time, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object resetNewFeature(@NotNull NewFeatureType type, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object updateNewFeature(@NotNull NewFeatureType type, boolean seen, @NotNull LocalDateTime time, @NotNull Continuation<? super Unit> continuation);

   /**
    * Default-argument helper for addNewFeature that hands off to NewFeatureSyncKt. That code
    * throws UnsupportedOperationException when handler is not null, sets seen to false when bit 2
    * of the mask is set, and otherwise calls the interface method unchanged.
    */
   public static final class DefaultImpls {
      // $FF: synthetic method
      public static Object addNewFeature(NewFeatureDataSource dataSource, NewFeatureType type, boolean seen, LocalDateTime time, Continuation continuation, int mask, Object handler) {
         return NewFeatureSyncKt.addNewFeature(dataSource, type, seen, time, continuation, mask, handler);
      }
   }
}
