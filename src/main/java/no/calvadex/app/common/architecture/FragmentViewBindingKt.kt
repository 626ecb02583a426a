/*
 * Shortcut that creates a view binding delegate bound to the receiving fragment.
 */
package no.calvadex.app.common.architecture

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.fragmentViewBinding(
    factory: (View) -> T
) = FragmentViewBindingDelegate(this, factory)
