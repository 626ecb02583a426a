/*
 * An empty final class with no fields, methods or behaviour.
 */
package no.calvadex.app.feature.home;

public final class HomeSectionPlaceholder {}
