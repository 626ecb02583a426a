/*
 * Builds an a_2 from the given component's view model store, also passing the component when it is
 * a c_2 and otherwise null.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

import `as`.a_2
import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import e5.c_2

class ViewModelStoreOwnerFactory(private val callbacks: ComponentCallbacks) : () -> a_2 {
    override fun invoke(): a_2 {
        // Throws a ClassCastException unless the component is a ViewModelStoreOwner, as a Fragment
        // is.
        val storeOwner = callbacks as ViewModelStoreOwner
        val owned = if (callbacks is c_2) callbacks else null
        return a_2(storeOwner.viewModelStore, owned)
    }
}
