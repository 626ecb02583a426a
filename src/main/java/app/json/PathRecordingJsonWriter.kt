package app.json

import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Upload

/**
 * A JSON writer that passes everything on to [wrappedWriter], except [Upload] values:
 * those are kept in the [values] map under the current path, and [JsonWriter.U3] is written in their place.
 */
internal class PathRecordingJsonWriter(
    private val wrappedWriter: JsonWriter,
) : JsonWriter, AutoCloseable {
    /**
     * Keyed by the wrapped writer's path at the time of the write, so a second value at the same
     * path replaces the first.
     */
    val values = mutableMapOf<String, Upload>()

    override fun X(): PathRecordingJsonWriter = apply { wrappedWriter.X() }

    override fun close() {
        wrappedWriter.close()
    }

    override fun S(): PathRecordingJsonWriter = apply { wrappedWriter.S() }

    override fun flush() {
        wrappedWriter.flush()
    }

    override fun V(): PathRecordingJsonWriter = apply { wrappedWriter.V() }

    /**
     * Taken from the wrapped writer, so the keys in values use the same path format as that
     * writer.
     */
    override val path: String
        get() = wrappedWriter.path

    override fun c0(): PathRecordingJsonWriter = apply { wrappedWriter.c0() }

    override fun Q1(name: String): PathRecordingJsonWriter = apply { wrappedWriter.name(name) }

    override fun U3(): PathRecordingJsonWriter = apply { wrappedWriter.U3() }

    override fun z0(value: Double): PathRecordingJsonWriter = apply { wrappedWriter.z0(value) }

    override fun t0(value: Int): PathRecordingJsonWriter = apply { wrappedWriter.t0(value) }

    override fun r0(value: Long): PathRecordingJsonWriter = apply { wrappedWriter.r0(value) }

    override fun j0(value: JsonNumber): PathRecordingJsonWriter = apply { wrappedWriter.j0(value) }

    override fun x1(value: Upload): PathRecordingJsonWriter {
        // The path is read before anything is written to the wrapped writer, so the key names the
        // slot this value fills.
        values[wrappedWriter.path] = value
        wrappedWriter.U3()
        return this
    }

    override fun F2(value: String): PathRecordingJsonWriter = apply { wrappedWriter.F2(value) }

    override fun f1(value: Boolean): PathRecordingJsonWriter = apply { wrappedWriter.f1(value) }
}
