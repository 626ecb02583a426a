/*
 * Backs a non-null Fragment property with an entry in the fragment's arguments Bundle, keyed by
 * the property name, and creates the Bundle on the first write.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import no.calvadex.app.common.extensions.putAnyValue

@Suppress("UNCHECKED_CAST")
class FragmentArgumentDelegate<T : Any> (
    private val defaultValue: T?,
) : ReadWriteProperty<Fragment, T> {
    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T,
    ) {
        var args = thisRef.arguments
        if (args == null) {
            args = Bundle()
            thisRef.arguments = args
        }
        args.putAnyValue(property.name, value)
    }

    /**
     * A missing entry, or no arguments at all, falls back to defaultValue; with no default either,
     * error throws IllegalStateException naming the property.
     */
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T = thisRef.arguments?.get(property.name) as? T
        ?: this.defaultValue ?: error("Property ${property.name} could not be read")
}
