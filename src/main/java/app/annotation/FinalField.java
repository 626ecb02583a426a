/*
 * Declares a runtime-retained marker for fields, parameters and local variables, itself annotated
 * with ModifierConstraint set to Modifier.FINAL.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@ModifierConstraint(modifier = Modifier.FINAL)
public @interface FinalField {}
