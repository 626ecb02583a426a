package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

public interface NotOldEnoughDestination {
  @StabilityInferred(parameters = 1)
  public final class NavigateBack implements NotOldEnoughDestination {
    public static final int STABLE = 0;

    @l_2
    public static final NavigateBack INSTANCE = new NavigateBack();

    private NavigateBack() {
    }

    /**
     * Equality is by type alone because the class has no fields. This matches the constant
     * hashCode, so any NavigateBack equals INSTANCE.
     */
    @Override
    public boolean equals(@m_2 Object o) {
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
    @l_2
    public String toString() {
      return "NavigateBack";
    }
  }
}
