package metadata.builtins

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.a_2

/**
 * Version of the binary format of built-ins metadata.
 * It counts as compatible when it is compatible with [CURRENT].
 */
class BuiltInsBinaryVersion(vararg numbers: Int) : a_2(*numbers) {
    override fun h(): Boolean = f(CURRENT)

    companion object {
        @JvmField
        val CURRENT = BuiltInsBinaryVersion(1, 0, 7)

        @JvmField
        val EMPTY = BuiltInsBinaryVersion()

        // Reads the number of version components, followed by the components themselves.
        fun readFrom(stream: InputStream): BuiltInsBinaryVersion {
            val dataInputStream = DataInputStream(stream)
            val version = (1..dataInputStream.readInt()).map {
                dataInputStream.readInt()
            }
            return BuiltInsBinaryVersion(*version.toIntArray())
        }
    }
}
