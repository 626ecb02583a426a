/*
 * Opt-in marker, so Kotlin code that uses declarations annotated with it must opt in explicitly.
 * It is kept in class files but not at runtime.
 */
package ui.velocity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.meta.AnnotationRetention;

import annotations.meta.KotlinRetention;

import kotlin.RequiresOptIn;

@Retention(RetentionPolicy.CLASS)
@KotlinRetention(AnnotationRetention.BINARY)
@RequiresOptIn(
        message = "This an opt-in flag to test the Velocity Tracker strategy algorithm used for calculating gesture velocities in Compose."
)
public @interface VelocityTrackerExperimental {

}
