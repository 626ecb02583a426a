/*
 * Identifies a JVM field by name and descriptor. Two instances are equal when both strings match,
 * and toString joins them with no separator, unlike method signatures.
 */
package app.signature

public class JvmFieldSignature(
    override val name: String,
    override val descriptor: String,
) : JvmMemberSignature() {
    override fun toString(): String {
        return name + descriptor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JvmFieldSignature) return false

        if (name != other.name) return false
        if (descriptor != other.descriptor) return false

        return true
    }

    override fun hashCode(): Int = 31 * name.hashCode() + descriptor.hashCode()
}
