/*
 * Backs a nullable Fragment property with an entry in the fragment's arguments Bundle, keyed by
 * the property name; reads return null when the entry or the Bundle is absent.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import no.calvadex.app.common.extensions.putAnyValue

@Suppress("UNCHECKED_CAST")
class FragmentNullableArgumentDelegate<T : Any?> : ReadWriteProperty<Fragment, T?> {
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T? = thisRef.arguments?.get(property.name) as? T

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T?,
    ) {
        var args = thisRef.arguments
        if (args == null) {
            args = Bundle()
            thisRef.arguments = args
        }

        val name = property.name
        // Null removes the key instead of storing it, so a later read yields null through the
        // missing entry.
        if (value != null) {
            args.putAnyValue(name, value)
        } else {
            args.remove(name)
        }
    }
}
