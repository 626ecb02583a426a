/*
 * Runtime-retained annotation carrying a single string value, applicable to types, methods and
 * fields. Because it is retained at runtime, reflection can read the value back.
 */
package di.annotations;

import annotations.meta.AnnotationTarget;

import annotations.meta.KotlinTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinTarget(allowedTargets = {
        AnnotationTarget.CLASS,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
})
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE,
        ElementType.METHOD,
        ElementType.FIELD
})
public @interface Qualified {
    String value() default "";
}
