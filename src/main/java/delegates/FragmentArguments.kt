package delegates

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentArgumentDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under the property's name; null while unset. */
fun <T : Any> optional(): ReadWriteProperty<Fragment, T?> =
    object : ReadWriteProperty<Fragment, T?> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
            thisRef.arguments?.get(property.name) as T?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            val arguments = thisRef.arguments ?: bundleOf().also { thisRef.arguments = it }
            arguments.putAll(bundleOf(property.name to value))
        }
    }

/** A fragment argument stored under the property's name; reading it before it is set throws. */
fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate(null)

/** Like [optional], reading [default] while unset. */
fun <T : Any> withDefault(default: T): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        private val stored = optional<T>()

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T = stored.getValue(thisRef, property) ?: default

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) = stored.setValue(thisRef, property, value)
    }
