/*
 * Shows a stateful OutlinedPasswordEditText. invoke keeps the entered text and the error flag in
 * remembered state, and it writes each value reported by the field's callbacks back into that
 * state so the field redraws with it.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

internal object OutlinedPasswordInputFieldLambda {
  @Composable
  operator fun invoke() {
    // Both values start empty or false, and remember keeps them across recompositions.
    var text by remember {
      mutableStateOf("")
    }
    var isError by remember {
      mutableStateOf(false)
    }
    OutlinedPasswordEditText(
      text = text,
      onPasswordChange = {
        text  = it
      },
      label = "Password",
      errorText = "Error text",
      isError = isError,
      onErrorChange = {
        isError  = it
      },
      modifier = Modifier.fillMaxWidth().background(TetTheme.colors.semantic.backgroundDefault)
    )
  }
}
