/*
 * Renders the Koin-provided TemplateViewModel: its state drives TemplateContent and, when
 * dialogState is non-null, a TetDialog, while its one-shot effects are collected separately.
 */
package no.calvadex.app.compose.template

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.compose.koinViewModel

@Composable
fun TemplateScreen() {
    val vm: TemplateViewModel = koinViewModel()

    LaunchSharedFlowEffect(vm.effects) { effect ->
        when (effect) {
            ViewEffect.DoSomethingMagic -> {
                // Do nothing
            }
        }
    }

    // Recomposes on each state emission, and clicks call the lambdas held in the state, which lead
    // back into the ViewModel.
    with(vm.state.collectAsState().value) {
        TemplateContent(templateTitle, templateItemTitle, onButtonClick, onTemplateItemClick)
        dialogState?.let { TetDialog(it) }
    }
}
