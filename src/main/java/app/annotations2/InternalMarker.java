/*
 * A memberless marker for types, fields, methods and constructors, with default class-file
 * retention.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@K2.a_2
public @interface InternalMarker {
}
