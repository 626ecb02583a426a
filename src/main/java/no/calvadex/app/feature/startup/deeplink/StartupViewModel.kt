/*
 * Exposes whether a user is logged in, checked once when the view model is created.
 */
package no.calvadex.app.feature.startup.deeplink

import androidx.lifecycle.ViewModel
import app.user.UserSyncHelper

class StartupViewModel(
    private val startupUseCase: UserSyncHelper
) : ViewModel() {
    val startupCompleted: Boolean = startupUseCase.isLoggedIn()
}
