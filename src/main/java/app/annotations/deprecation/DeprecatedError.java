/*
 * Declares a Kotlin opt-in marker at error level, so Kotlin code using anything marked with it
 * fails to compile unless it opts in.
 */
package app.annotations.deprecation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

/**
 * CLASS and BINARY retention keep the marker in class files for other modules' compilers, but
 * reflection cannot see it at runtime.
 */
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn(
        level = RequiresOptIn.Level.ERROR
)
public @interface DeprecatedError {
}
