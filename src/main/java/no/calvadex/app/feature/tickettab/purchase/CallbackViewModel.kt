/*
 * Holds a caller-supplied callback and runs it when the owning ViewModelStore clears this
 * ViewModel.
 */
package no.calvadex.app.feature.tickettab.purchase

import androidx.lifecycle.ViewModel

internal class CallbackViewModel(
    val callback: () -> Unit,
) : ViewModel() {
    override fun onCleared() {
        super.onCleared()
        callback()
    }
}
