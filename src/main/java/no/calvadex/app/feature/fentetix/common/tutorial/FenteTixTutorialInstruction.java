/*
 * Holds one tutorial step as three Android resource ids: a drawable illustration, a title string
 * and a description string. It is an immutable value. copy builds a new instance, equals and
 * hashCode use all three ids, and component1 to component3 return them in constructor order for
 * destructuring.
 */
package no.calvadex.app.feature.fentetix.common.tutorial;

import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class FenteTixTutorialInstruction {
  public static final int STABLE = 0;
  private final int illustrationRes;
  private final int titleRes;
  private final int descriptionRes;

  public FenteTixTutorialInstruction(@androidx.annotation.DrawableRes int illustrationRes, @StringRes int titleRes, @StringRes int descriptionRes) {
    this.illustrationRes = illustrationRes;
    this.titleRes = titleRes;
    this.descriptionRes = descriptionRes;
  }

  /**
   * Mask bits choose which arguments are replaced by the source instance's values: bit 1 is the
   * illustration, bit 2 the title and bit 4 the description. For example, mask 6 with
   * illustrationRes 7 yields illustration 7 plus the source's title and description.
   */
  public static FenteTixTutorialInstruction copy(FenteTixTutorialInstruction instruction, int illustrationRes, int titleRes, int descriptionRes, int mask, Object handler) {
    if ((mask & 1) != 0) {
      illustrationRes = instruction.illustrationRes;
    }

    if ((mask & 2) != 0) {
      titleRes = instruction.titleRes;
    }

    if ((mask & 4) != 0) {
      descriptionRes = instruction.descriptionRes;
    }

    return instruction.copy(illustrationRes, titleRes, descriptionRes);
  }

  public final int getIllustrationRes() {
    return this.illustrationRes;
  }

  public final int getTitleRes() {
    return this.titleRes;
  }

  public final int getDescriptionRes() {
    return this.descriptionRes;
  }

  @NotNull
  public final FenteTixTutorialInstruction copy(@androidx.annotation.DrawableRes int illustrationRes, @StringRes int titleRes, @StringRes int descriptionRes) {
    return new FenteTixTutorialInstruction(illustrationRes, titleRes, descriptionRes);
  }

  public final int component3() {
    return this.descriptionRes;
  }

  public final int component1() {
    return this.illustrationRes;
  }

  public final int component2() {
    return this.titleRes;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof FenteTixTutorialInstruction)) {
      return false;
    } else {
      FenteTixTutorialInstruction it = (FenteTixTutorialInstruction)o;
      // Fields are compared in constructor order, and the first mismatch returns false.
      if (this.illustrationRes != it.illustrationRes) {
        return false;
      } else if (this.titleRes != it.titleRes) {
        return false;
      } else {
        return this.descriptionRes == it.descriptionRes;
      }
    }
  }

  @Override
  public int hashCode() {
    // Combines the ids in constructor order using a multiplier of 31. For example, ids 1, 2 and 3
    // give (1*31+2)*31+3 = 1026. Large ids overflow and wrap around.
    return (this.illustrationRes * 31 + this.titleRes) * 31 + this.descriptionRes;
  }

  @Override
  @NotNull
  public String toString() {
    return "FenteTixTutorialInstruction(illustration=" + this.illustrationRes + ", title=" + this.titleRes + ", description=" + this.descriptionRes + ")";
  }
}
