/*
 * Holds a composable lambda that renders TermsOfUseCheckboxContent.Content when invoked.
 */
package no.renbeto.ds.view.termsofuse

import androidx.compose.runtime.Composable

internal object TermsOfUseSingletons {
    val lambda1: @Composable () -> Unit = {
        TermsOfUseCheckboxContent.Content()
    }
}
