/*
 * Declares an empty final class with no fields or methods.
 */
package no.calvadex.app.feature.profile.welmevik;

public final class WelmeVikStub {
}
