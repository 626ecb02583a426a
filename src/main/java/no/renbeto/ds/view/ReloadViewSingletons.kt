/*
 * Holds two composable lambdas that each draw ReloadView inside a Box on the theme's base
 * background. Each is aligned to the top start corner and uses fixed sample strings.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

internal object ReloadViewSingletons {
  /**
   * This lambda is internal, unlike the public error lambda below.
   */
  val `reloadViewPreviewLambda`: @Composable () -> Unit = @Composable {
    Box(
      modifier = Modifier.background(TetTheme.colors.background.base),
      contentAlignment = Alignment.TopStart,
    ) {
      // Only the title, error message and button label are passed, so every other ReloadView
      // parameter takes its default.
      ReloadView(
        title = "Something went wrong",
        errorMessage = "We don't know what",
        reloadButtonString = "Try again",
      )
    }
  }

  /**
   * Same content as the lambda above (ReloadView has no isLoading).
   */
  public val `reloadViewErrorLambda`: @Composable () -> Unit = @Composable {
    Box(
      modifier = Modifier.background(TetTheme.colors.background.base),
      contentAlignment = Alignment.TopStart,
    ) {
      ReloadView(
        title = "Something went wrong",
        errorMessage = "We don't know what",
        reloadButtonString = "Try again",
      )
    }
  }
}
