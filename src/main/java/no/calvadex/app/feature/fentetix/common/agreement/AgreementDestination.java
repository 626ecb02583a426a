/*
 * Lists the places the agreement screen can navigate to: NavigateBack and OnDone. Each is a
 * singleton with a private constructor, so callers compare against INSTANCE or by type. Equality
 * is by type alone and each class returns a fixed hashCode, so the two destinations never compare
 * equal to each other and each behaves consistently as a map key.
 */
package no.calvadex.app.feature.fentetix.common.agreement;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AgreementDestination {
  @StabilityInferred(parameters = 1)
  public final class NavigateBack implements AgreementDestination {
    public static final int STABLE = 0;

    @NotNull
    public static final NavigateBack INSTANCE = new NavigateBack();

    private NavigateBack() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
      // Identity is checked first; after that, any other NavigateBack also counts as equal.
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
    @NotNull
    public String toString() {
      return "NavigateBack";
    }
  }

  @StabilityInferred(parameters = 1)
  public final class OnDone implements AgreementDestination {
    public static final int STABLE = 0;

    @NotNull
    public static final OnDone INSTANCE = new OnDone();

    private OnDone() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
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
    @NotNull
    public String toString() {
      return "OnDone";
    }
  }
}
