/*
 * Wraps a byte array so that equality, hashing and printing go by the array's content rather than
 * its identity, which lets it serve as a map key or set element.
 */
package no.calvadex.app.feature.ticket.control

import java.util.Arrays

data class ByteArrayWrapper(
    val data: ByteArray,
) {
    /**
     * Content equality matches the Arrays.hashCode below, so equal wrappers always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ByteArrayWrapper::class.java) return false
        other as ByteArrayWrapper
        return Arrays.equals(data, other.data)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(data)
    }

    override fun toString(): String {
        return "ByteArrayWrapper(data=${Arrays.toString(data)})"
    }
}
