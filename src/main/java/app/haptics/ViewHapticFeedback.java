/*
 * Turns an abstract haptic feedback type into a platform feedback call on one Android View. The
 * type is compared against the values from HapticConstants in a fixed order, and the first match
 * triggers a single performHapticFeedback call with its integer code.
 */
package app.haptics;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import k9.l_2;

@StabilityInferred(parameters = 0)
public final class ViewHapticFeedback implements HapticFeedback {
    public static final int stable = 8;
    /**
     * All feedback is played through this view, which is set once in the constructor.
     */
    @l_2
    private final View view;

    public ViewHapticFeedback(@l_2 View view) {
        super();
        this.view = view;
    }

    // Maps the feedback type to the matching android.view.HapticFeedbackConstants value
    @Override
    public void performHapticFeedback(int hapticFeedbackType) {
        // The companion supplies the type values, and each check compares the incoming int with
        // one of them through HapticConstants.isType.
        HapticConstants.HapticSet types = HapticConstants.Companion;
        if (HapticConstants.isType(hapticFeedbackType, types.confirm())) {
            view.performHapticFeedback(16);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.contextClick())) {
            view.performHapticFeedback(6);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.gestureEnd())) {
            view.performHapticFeedback(13);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.gestureThresholdActivate())) {
            view.performHapticFeedback(23);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.longPress())) {
            view.performHapticFeedback(0);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.reject())) {
            view.performHapticFeedback(17);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.segmentFrequentTick())) {
            view.performHapticFeedback(27);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.segmentTick())) {
            view.performHapticFeedback(26);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.textHandleMove())) {
            view.performHapticFeedback(9);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.toggleOff())) {
            view.performHapticFeedback(22);
            return;
        }
        // For example, a toggleOn type fails the ten earlier checks and plays code 21 here.
        if (HapticConstants.isType(hapticFeedbackType, types.toggleOn())) {
            view.performHapticFeedback(21);
            return;
        }
        if (HapticConstants.isType(hapticFeedbackType, types.virtualKey())) {
            // No return is needed after this last branch, and a type matching none of the twelve
            // checks produces no feedback at all.
            view.performHapticFeedback(1);
        }
    }
}
