package no.calvadex.lib.data.newfeature;

import java.time.LocalDateTime;

import kotlin.coroutines.Continuation;

public final class NewFeatureSyncKt {
   // $FF: synthetic method
   public static Object addNewFeature(NewFeatureDataSource dataSource, NewFeatureType type, boolean seen, LocalDateTime time, Continuation continuation, int mask, Object handler) {
      // A non-null handler marks a super call, and this default-argument bridge rejects it instead
      // of forwarding.
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addNewFeature");
      } else {
         // Bit 2 of the mask means the boolean argument was omitted and defaults to false.
         if ((mask & 2) != 0) {
            seen = false;
         }

         // Other mask bits are ignored, because type, time and continuation have no defaults and
         // are passed through as given.
         return dataSource.addNewFeature(type, seen, time, continuation);
      }
   }
}
