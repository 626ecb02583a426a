package no.calvadex.lib.api.operations.type;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * String keys to untyped values; Kotlin treats it as a read-only Map.
 */
public interface UrsaMap extends Map<String, Object>, KMappedMarker {
}
