/*
 * Stores the stateful password field once as a composable lambda that can be passed around as a
 * value.
 */
package no.renbeto.ds.view.input

import androidx.compose.runtime.Composable

internal object OutlinedPasswordInputFieldSingletons {
  val passwordFieldPreview: @Composable () -> Unit = {
    OutlinedPasswordInputFieldLambda()
  }
}
