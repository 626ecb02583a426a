package arguments

import androidx.fragment.app.Fragment
import app.fragment.FragmentArgumentDelegate
import app.fragment.FragmentNullableArgumentDelegate
import kotlin.properties.ReadWriteProperty

/** A fragment argument stored under the property's name; null while unset. */
fun <T> argument(): ReadWriteProperty<Fragment, T?> = FragmentNullableArgumentDelegate()

/** A fragment argument stored under the property's name; [defaultValue] while unset. */
fun <T : Any> argumentOrDefault(defaultValue: T): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate(defaultValue)

fun booleanArgument(): ReadWriteProperty<Fragment, Boolean?> = argument()
