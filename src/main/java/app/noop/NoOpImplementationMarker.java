/*
 * Marker for classes that is kept in class files but not visible at runtime; its single flag
 * defaults to false.
 */
package app.noop;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NoOpImplementationMarker {

    /**
     * A usage that leaves this unset reads as false.
     */
    boolean publicNoOpImplementation() default false;
}
