/*
 * Marker annotation with no members for classes, methods and constructors. CLASS retention keeps
 * it in class files but out of runtime reflection, and the Kotlin-side retention and targets
 * declare the same scope.
 */
package annotations;

import annotations.meta.AnnotationRetention;
import annotations.meta.AnnotationTarget;
import annotations.meta.KotlinRetention;
import annotations.meta.KotlinTarget;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.BINARY)
@KotlinTarget(allowedTargets = {AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION})
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExperimentalFeature {}
