package no.calvadex.app.feature.fentetix.common.agreement;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;
import k9.m_2;

/**
 * Navigation events from the agreement screen. Both are stateless singletons with private
 * constructors, so use INSTANCE.
 */
public interface AgreementDestination {
  @StabilityInferred(parameters = 1)
  public final class NavigateBack implements AgreementDestination {
    public static final int STABLE = 0;

    @l_2
    public static final NavigateBack INSTANCE = new NavigateBack();

    private NavigateBack() {
    }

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
      return 1151791559;
    }

    @Override
    @l_2
    public String toString() {
      return "NavigateBack";
    }
  }

  @StabilityInferred(parameters = 1)
  public final class OnDone implements AgreementDestination {
    public static final int STABLE = 0;

    @l_2
    public static final OnDone INSTANCE = new OnDone();

    private OnDone() {
    }

    /**
     * As with NavigateBack, equality is by type and the hash is constant, so each singleton always
     * compares and hashes the same.
     */
    @Override
    public boolean equals(@m_2 Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof OnDone)) {
        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      return -1875674864;
    }

    @Override
    @l_2
    public String toString() {
      return "OnDone";
    }
  }
}
