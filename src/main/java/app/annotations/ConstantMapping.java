package app.annotations;

import androidx.annotation.O_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a method a string name, with optional names for its int values.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface ConstantMapping {

    @O_2
    String value();

    @O_2
    Mapping[] intMapping() default {};

    @Retention(RetentionPolicy.SOURCE)
    @Target({})
    @interface Mapping {

        @O_2
        String name();

        int value();

        int mask() default 0;
    }
}
