/*
 * Identifies a JVM method by name and descriptor and is equal to another when both match. toString
 * puts a colon between them, so name "run" and descriptor "()V" give "run:()V".
 */
package app.signature

public class JvmMethodSignature(
    override val name: String,
    override val descriptor: String,
) : JvmMemberSignature() {
    override fun toString(): String {
        return name + ":" + descriptor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JvmMethodSignature) return false

        if (name != other.name) return false
        if (descriptor != other.descriptor) return false

        return true
    }

    override fun hashCode(): Int = 31 * name.hashCode() + descriptor.hashCode()
}
