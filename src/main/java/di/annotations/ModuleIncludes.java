/*
 * Runtime-retained annotation for types that carries an optional name and a string array of
 * included modules. Both values default to empty, so the annotation can be applied bare.
 */
package di.annotations;

import annotations.meta.AnnotationTarget;

import annotations.meta.KotlinTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE
})
public @interface ModuleIncludes {

    /**
     * Optional name
     */
    String value() default "";

    /**
     * List of included modules
     */
    String[] includes() default {};
}
