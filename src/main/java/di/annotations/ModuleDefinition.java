package di.annotations;

import annotations.meta.AnnotationTarget;

import annotations.meta.KotlinTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Module definition annotation.
 */
@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target({
        // Classes only, for both Java and Kotlin; runtime retention keeps every attribute readable
        // through reflection.
        ElementType.TYPE
})
public @interface ModuleDefinition {

    /**
     * Optional name of the definition
     */
    String value() default "";

    /**
     * List of associated binds
     */
    String[] binds() default {};

    /**
     * List of associated dependencies
     */
    String[] dependencies() default {};

    /**
     * Optional qualifier
     */
    String qualifier() default "";

    /**
     * Optional scope name
     */
    String scope() default "";
}
