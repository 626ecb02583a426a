/*
 * Declares an annotation that records which marker annotations an element opts into. Java allows
 * it on types, methods, parameters, constructors and local variables, and Kotlin allows a wider
 * set of targets that includes files and type aliases. It is kept in class files and is deprecated
 * in favour of OptIn.
 */
package annotations.optin;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Marks an element that opts into the APIs guarded by the given marker annotations.
 */
@Target({
        ElementType.TYPE,
        ElementType.METHOD,
        ElementType.PARAMETER,
        ElementType.CONSTRUCTOR,
        ElementType.LOCAL_VARIABLE,
})
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {
        AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.FILE, AnnotationTarget.TYPEALIAS,
})
@Deprecated(
        message = "This annotation has been replaced by `@OptIn`",
        replaceWith = @ReplaceWith(expression = "OptIn", imports = "androidx.annotation.OptIn")
)
public @interface OptInUsage {
    // Marker annotation types whose guarded APIs the annotated element may use; since there is no
    // default value, every use has to supply this array.
    Class<? extends Annotation>[] markerClass();
}
