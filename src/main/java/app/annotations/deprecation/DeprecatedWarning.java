/*
 * Declares a Kotlin opt-in marker at warning level: Kotlin code using a marked element without
 * opting in compiles, but gets a warning.
 */
package app.annotations.deprecation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

/**
 * Kept in class files so compilers of dependent modules still see the requirement, but it is not
 * visible through runtime reflection.
 */
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn(
        level = RequiresOptIn.Level.WARNING
)
public @interface DeprecatedWarning {
}
