/*
 * Reads a version prefix, then parses the remaining bytes as a fragment only when that version
 * passes h().
 */
package metadata.builtins

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.a_2.n_2
import kotlin.reflect.jvm.internal.impl.protobuf.f_2

fun InputStream.readPackageFragment(): Pair<n_2?, BuiltInsBinaryVersion> {
    // use closes the stream, including when reading throws.
    use { stream ->
        val version = BuiltInsBinaryVersion.readFrom(stream)
        val fragment = if (version.h()) {
            val registry = f_2.d()
            BuiltInsExtensions.registerAll(registry)
            n_2.W(stream, registry)
        } else {
            null
        }
        return fragment to version
    }
}
