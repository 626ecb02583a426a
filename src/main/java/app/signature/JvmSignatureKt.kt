/*
 * Top-level functions build a method or field signature, using e() as the name and d() as the
 * descriptor.
 */
package app.signature

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.d_2

public fun app.signature.JvmMethodSignature(): JvmMethodSignature =
    JvmMethodSignature(e(), d())

public fun app.signature.JvmFieldSignature(): JvmFieldSignature =
    JvmFieldSignature(e(), d())
