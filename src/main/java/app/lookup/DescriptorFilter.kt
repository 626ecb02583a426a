/*
 * Decides for each pair of class and function descriptors whether the function passes: AllowAll
 * passes every pair, while ExcludeAnnotated decides from the function's annotations.
 */
package app.lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2

interface DescriptorFilter {
    object AllowAll : DescriptorFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: h0_2): Boolean {
            return true
        }
    }

    object ExcludeAnnotated : DescriptorFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: h0_2): Boolean {
            // Accepts a function only when a3 on its annotations returns false for the name from
            // BuiltinNames.getFqName().
            return !functionDescriptor.annotations.a3((BuiltinNames.getFqName()))
        }
    }

    fun accept(
        classDescriptor: ClassDescriptor,
        functionDescriptor: h0_2
    ): Boolean
}
