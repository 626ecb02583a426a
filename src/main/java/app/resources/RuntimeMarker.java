package app.resources;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.DslMarker;

/**
 * Marker annotation retained at runtime.
 */
@Retention(
        value = RetentionPolicy.RUNTIME
)
@DslMarker
public @interface RuntimeMarker {
}
