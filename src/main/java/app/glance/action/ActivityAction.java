/*
 * Immutable action that pairs an Activity class with action parameters and an optional extras
 * Bundle. The constructor sets all three values and nothing changes them afterwards. The
 * parameters and extras getters fulfil the ParameterizedAction contract.
 */
package app.glance.action;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@StabilityInferred(parameters = 0)
/**
 * The internal [ParameterizedAction] holding an activity class.
 */
public final class ActivityAction implements ParameterizedAction {

    /**
     * The activity class of this Action.
     */
    @NotNull
    private final Class<? extends Activity> activityClass;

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
    public final Class<? extends Activity> getActivityClass() {
        return this.activityClass;
    }

    @Override
    @NotNull
    public ActionParameters getParameters() {
        return this.parameters;
    }

    /**
     * Null when the action was built without extras.
     */
    @Override
    @Nullable
    public Bundle getExtras() {
        return this.extras;
    }

    /**
     * References are stored as given, with no copy or null check here, so later changes a caller
     * makes to the same Bundle show through getExtras.
     */
    public ActivityAction(
            @NotNull Class<? extends Activity> activityClass,
            @NotNull ActionParameters parameters,
            @Nullable Bundle extras
    ) {
        this.activityClass = activityClass;
        this.parameters = parameters;
        this.extras = extras;
    }
}
