package app.glance.action;

import android.os.Bundle;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementors may return null extras but must always return parameters.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
/**
 * {@link Action} that includes action parameters.
 */
public interface ParameterizedAction extends Action {

    /**
     * Additional extras, if any.
     */
    @Nullable
    Bundle getExtras();

    /**
     * The action parameters.
     */
    @NotNull
    ActionParameters getParameters();
}
