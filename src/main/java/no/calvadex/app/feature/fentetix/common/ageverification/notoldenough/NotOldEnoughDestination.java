/*
 * Models where the not-old-enough screen can navigate. The only destination is NavigateBack, a
 * singleton whose private constructor leaves INSTANCE as the value callers share.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotOldEnoughDestination {
  @StabilityInferred(parameters = 1)
  public final class NavigateBack implements NotOldEnoughDestination {
    public static final int STABLE = 0;

    @NotNull
    public static final NavigateBack INSTANCE = new NavigateBack();

    private NavigateBack() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
      // Any NavigateBack equals any other, and the fixed hashCode keeps equal objects hashing
      // alike.
      if (this == o) {
        return true;
      } else if (!(o instanceof NavigateBack)) {
        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      return -1344809311;
    }

    @Override
    @NotNull
    public String toString() {
      return "NavigateBack";
    }
  }
}
