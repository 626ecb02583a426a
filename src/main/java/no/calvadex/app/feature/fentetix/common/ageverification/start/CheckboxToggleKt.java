/*
 * Computes the state a checkbox moves to on toggle. toggle forwards to nextCheckboxState, which
 * swaps checked and unchecked, turns an error into checked, and leaves both disabled states as
 * they are.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start;

import kotlin.NoWhenBranchMatchedException;

import no.renbeto.ds.view.checkbox.CheckboxState;

public final class CheckboxToggleKt {
  public static final CheckboxState toggle(CheckboxState state) {
    return nextCheckboxState(state);
  }

  private static final CheckboxState nextCheckboxState(CheckboxState state) {
    CheckboxState next;
    switch (state) {
      case CHECKED:
        next = CheckboxState.UNCHECKED;
        break;
      case UNCHECKED:
        next = CheckboxState.CHECKED;
        break;
      case ERROR:
        next = CheckboxState.CHECKED;
        break;
      case DISABLED_CHECKED:
        next = CheckboxState.DISABLED_CHECKED;
        break;
      case DISABLED_UNCHECKED:
        next = CheckboxState.DISABLED_UNCHECKED;
        break;
      // Reached only for a constant not listed above; a null state fails earlier with a
      // NullPointerException from the switch.
      default:
        throw new NoWhenBranchMatchedException();
    }

    return next;
  }
}
