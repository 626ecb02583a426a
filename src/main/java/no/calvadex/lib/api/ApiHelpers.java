/*
 * Declares an empty final class with no fields or methods.
 */
package no.calvadex.lib.api;

public final class ApiHelpers {
}
