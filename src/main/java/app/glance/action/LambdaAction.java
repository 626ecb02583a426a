package app.glance.action;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

/**
 * Both fields are final and set only in the constructor. Since equals is not overridden, two
 * instances with the same label and lambda are still unequal.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@StabilityInferred(parameters = 1)
/**
 * The [Action] used for lambda callbacks.
 */
public final class LambdaAction implements Action {

    /**
     * A label identifying the lambda.
     */
    @NotNull
    private final String label;

    /**
     * The lambda action that will be run when this [Action] is triggered.
     */
    @NotNull
    private final Function0<Unit> action;

    @NotNull
    public final Function0<Unit> getAction() {
        return this.action;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the lambda's hash rather than its contents.
        return "LambdaAction(" + this.label + ", " + this.action.hashCode() + ")";
    }

    public LambdaAction(@NotNull String label, @NotNull Function0<Unit> action) {
        this.label = label;
        this.action = action;
    }
}
