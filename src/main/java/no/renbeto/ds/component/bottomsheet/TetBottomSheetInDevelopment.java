/*
 * Opt-in marker for functions. Kotlin callers of a marked function must opt in or get a diagnostic
 * carrying the given message. The annotation is stored in class files but is not visible at
 * runtime.
 */
package no.renbeto.ds.component.bottomsheet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.RequiresOptIn;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(
   allowedTargets = {AnnotationTarget.FUNCTION}
)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@RequiresOptIn(
   message = "The TetBottomSheet is still in development and should not be used yet"
)
public @interface TetBottomSheetInDevelopment {
}
