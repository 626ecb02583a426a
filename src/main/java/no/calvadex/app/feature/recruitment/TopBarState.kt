/*
 * Holds the top bar configuration as Compose state, starting hidden; Default adds a title and an
 * optional back callback, and readers recompose on change.
 */
package no.calvadex.app.feature.recruitment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TopBarState {
  sealed class TopBarConfig {
    object HiddenTopBarConfig : TopBarConfig()

    data class Default(
      val title: String,
      val onNavigateBack: (() -> Unit)? = null,
    ) : TopBarConfig()
  }

  var state: TopBarConfig by mutableStateOf<TopBarConfig>(TopBarConfig.HiddenTopBarConfig)
}
