/*
 * Marker interface with no methods under KotlinTypeMarker; TypeSystemOperations uses it widely as
 * a parameter type.
 */
package kotlin.types.model;

public interface SimpleTypeMarker extends KotlinTypeMarker { }
