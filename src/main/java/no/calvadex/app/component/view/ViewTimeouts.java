/*
 * Holds one private delay constant: 15000 milliseconds, that is 15 seconds.
 */
package no.calvadex.app.component.view;

public final class ViewTimeouts {
    private static final long delayMillis = 15000;
}
