/*
 * Sealed base for field and method signatures, each with a name and a descriptor.
 */
package app.signature

public sealed class JvmMemberSignature {
    public abstract val name: String
    public abstract val descriptor: String

    abstract override fun toString(): String
}
