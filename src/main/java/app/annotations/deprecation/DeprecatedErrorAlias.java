/*
 * Marker kept only in source and discarded after compilation; it is itself annotated with the
 * error-level opt-in marker DeprecatedError.
 */
package app.annotations.deprecation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@DeprecatedError
public @interface DeprecatedErrorAlias {
}
