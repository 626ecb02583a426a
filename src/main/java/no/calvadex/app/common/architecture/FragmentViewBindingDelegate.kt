/*
 * Supplies a fragment's view binding as a property that is built by the factory from the current
 * view on first read and then cached. The cache is cleared when each view lifecycle the fragment
 * gets reaches onDestroy, so the first read after the view is recreated builds a fresh binding.
 */
package no.calvadex.app.common.architecture

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val factory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var cachedValue: T? = null

    init {
        // Drops the cached binding whenever the fragment's view is destroyed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            cachedValue = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cachedValue?.let { return it }
        // requireView throws if the fragment has no view, such as before onCreateView or after
        // onDestroyView.
        val viewBinding = factory(thisRef.requireView())
        cachedValue = viewBinding
        return viewBinding
    }
}
