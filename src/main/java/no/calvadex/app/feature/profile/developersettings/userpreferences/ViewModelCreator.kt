/*
 * Supplies the DeveloperSettingsUserPreferencesViewModel for the user preferences fragment's lazy
 * delegate. Each call passes the component callbacks, the view model class and the store owner
 * factory to v_2.c.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

import `as`.a_2
import android.content.ComponentCallbacks
import preferences.DeveloperSettingsUserPreferencesViewModel
import q0.v_2

class ViewModelCreator(
    private val callbacks: ComponentCallbacks,
    qualifier: ks.a_2? = null,
    private val storeOwnerFactory: () -> a_2,
    parameters: (() -> Any?)? = null,
) : () -> DeveloperSettingsUserPreferencesViewModel {
    override fun invoke() =
        v_2.`c`(callbacks, null, DeveloperSettingsUserPreferencesViewModel::class, storeOwnerFactory, null)
}
