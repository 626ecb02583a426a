/*
 * Lists the ways view-scope instrumentation can be applied. Every constant reports the same
 * VIEW_SCOPE_INSTRUMENTATION_TYPE key, so all modes map to one key.
 */
package instrumentation;

import app.annotation2.Unstable;

import org.jetbrains.annotations.NotNull;

@Unstable
public enum InstrumentationMode implements InstrumentationConfig.Mode {
    MANUAL, COMPOSE, ACTIVITY, FRAGMENT;

    @NotNull
    private final InstrumentationConfig.Key key = InstrumentationConfig.Key.VIEW_SCOPE_INSTRUMENTATION_TYPE;

    @Override
    @NotNull
    public InstrumentationConfig.Key getKey() {
        return key;
    }
}
