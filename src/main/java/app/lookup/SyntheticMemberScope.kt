/*
 * Declares lookups keyed by a class descriptor for extra functions by name, constructors,
 * supertypes and classifier names. Empty answers every lookup with an empty list, so it can stand
 * wherever nothing is added.
 */
package app.lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.U_2

interface SyntheticMemberScope {
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<h0_2>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<d_2>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<U_2>
    fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Each lookup returns emptyList() rather than null, so callers can iterate the results without
     * null checks.
     */
    object Empty : SyntheticMemberScope {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<h0_2> =
            emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<d_2> =
            emptyList()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<U_2> =
            emptyList()

        override fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name> =
            emptyList()
    }
}
