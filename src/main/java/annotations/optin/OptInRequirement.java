/*
 * Declares a meta-annotation that is placed on other annotation types to mark APIs whose callers
 * must opt in. It is kept in class files for both Java and Kotlin tooling, and it is deprecated in
 * favour of RequiresOptIn.
 */
package annotations.optin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Marks an annotation class whose uses have to be opted into explicitly.
 */
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@Deprecated(
        message = "This annotation has been replaced by `@RequiresOptIn`",
        replaceWith = @ReplaceWith(expression = "RequiresOptIn", imports = "androidx.annotation.RequiresOptIn")
)
public @interface OptInRequirement {
    /**
     * Severity reported when a marked API is used without opting in; a marker that omits it gets
     * ERROR.
     */
    Level level() default Level.ERROR;

    enum Level {
        WARNING,
        ERROR,
    }
}
