package no.calvadex.lib.api.operations.type;


import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks read-only Maps of String keys to untyped values (as a Java Map subtype, Kotlin would read it as MutableMap).
 */
public interface JadeMap extends KMappedMarker {
}
