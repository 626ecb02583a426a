/*
 * Wraps a JsonWriter and forwards every call unchanged except Upload values, which are recorded in
 * values under the wrapped writer's current path while a JSON null is written in their place.
 * Callers write through this wrapper and then read values to learn which positions of the output
 * held uploads. Path, flush and close all go to the wrapped writer, so this class keeps no stream
 * of its own.
 */
package app.json

import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Upload

/**
 * A JSON writer that passes everything on to [wrappedWriter], except [Upload] values:
 * those are kept in the [values] map under the current path, and [JsonWriter.nullValue] is written in their place.
 */
internal class PathRecordingJsonWriter(
    private val wrappedWriter: JsonWriter,
) : JsonWriter, AutoCloseable {
    val values = mutableMapOf<String, Upload>()

    override fun beginArray(): PathRecordingJsonWriter = apply { wrappedWriter.beginArray() }

    override fun close() {
        wrappedWriter.close()
    }

    override fun endArray(): PathRecordingJsonWriter = apply { wrappedWriter.endArray() }

    override fun flush() {
        wrappedWriter.flush()
    }

    override fun beginObject(): PathRecordingJsonWriter = apply { wrappedWriter.beginObject() }

    override val path: String
        get() = wrappedWriter.path

    override fun endObject(): PathRecordingJsonWriter = apply { wrappedWriter.endObject() }

    override fun name(name: String): PathRecordingJsonWriter = apply { wrappedWriter.name(name) }

    override fun nullValue(): PathRecordingJsonWriter = apply { wrappedWriter.nullValue() }

    override fun value(value: Double): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Int): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Long): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: JsonNumber): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Upload): PathRecordingJsonWriter {
        // The path is read before nullValue() advances the writer, so it names the position the
        // upload occupies; a second upload at the same path replaces the first entry.
        values[wrappedWriter.path] = value
        wrappedWriter.nullValue()
        return this
    }

    override fun value(value: String): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }

    override fun value(value: Boolean): PathRecordingJsonWriter = apply { wrappedWriter.value(value) }
}
