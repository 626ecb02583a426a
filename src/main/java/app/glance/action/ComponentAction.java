/*
 * Immutable action that pairs a ComponentName with action parameters and an optional extras
 * Bundle. The constructor sets all three values once, and the getters only read them, meeting the
 * ParameterizedAction contract.
 */
package app.glance.action;

import android.content.ComponentName;
import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@StabilityInferred(parameters = 0)
/**
 * The internal [ParameterizedAction] holding a ComponentName.
 */
public final class ComponentAction implements ParameterizedAction {

    /**
     * The [ComponentName] of this Action.
     */
    @NotNull
    private final ComponentName component;

    /**
     * The parameters of this Action.
     */
    @NotNull
    private final ActionParameters parameters;

    /**
     * Additional extras, if any.
     */
    @Nullable
    private final Bundle extras;

    @NotNull
    public final ComponentName getComponent() {
        return this.component;
    }

    @Override
    @NotNull
    public ActionParameters getParameters() {
        return this.parameters;
    }

    /**
     * Returns null whenever the constructor received null extras.
     */
    @Override
    @Nullable
    public Bundle getExtras()
    {
        return this.extras;
    }

    /**
     * Arguments are kept by reference without copying or validation, so a Bundle the caller
     * mutates afterwards is what getExtras returns.
     */
    public ComponentAction(
            @NotNull ComponentName component,
            @NotNull ActionParameters parameters,
            @Nullable Bundle extras
    ) {
        this.component = component;
        this.parameters = parameters;
        this.extras = extras;
    }
}
