/*
 * Marker interface with no methods; as a SimpleTypeMarker it fits wherever one is accepted.
 */
package kotlin.types.model;

public interface TypeAliasMarker extends SimpleTypeMarker { }
