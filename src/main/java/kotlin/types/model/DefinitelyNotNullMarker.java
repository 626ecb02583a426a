/*
 * Marker interface with no methods, placed beneath FlexibleTypeMarker.
 */
package kotlin.types.model;

public interface DefinitelyNotNullMarker extends FlexibleTypeMarker { }
