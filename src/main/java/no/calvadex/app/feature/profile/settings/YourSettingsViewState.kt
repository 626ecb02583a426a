/*
 * Holds the language-settings visibility flag and the settings rows, which default to an empty
 * list.
 */
package no.calvadex.app.feature.profile.settings

import android.os.Build
import androidx.annotation.RequiresApi
import no.renbeto.ds.view.list.ListItem

data class YourSettingsViewState(
    @RequiresApi(Build.VERSION_CODES.TIRAMISU) // 33
    val shouldShowLanguageSettings: Boolean,
    val settingsList: List<ListItem.NormalItem> = emptyList(),
)
