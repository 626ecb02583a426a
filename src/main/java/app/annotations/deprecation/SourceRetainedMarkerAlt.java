/*
 * Member-less documented marker, retained only in source like SourceRetainedMarker, but a separate
 * type that tools tell apart.
 */
package app.annotations.deprecation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetainedMarkerAlt {
}
