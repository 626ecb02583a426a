/*
 * Declares a float-to-float easing curve with a forward and a reverse evaluation.
 */
package math.interpolation;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface Easing {
    float evaluate(float input);
    float evaluateReverse(float input);
}
