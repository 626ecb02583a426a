/*
 * Reacts to each emitted loading flag: trips are hidden while it is true and shown when false, and
 * only true triggers a content refresh.
 */
package no.calvadex.app.feature.peltalin.myspace

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val viewModel: MySpaceViewModel,
) : FlowCollector<Boolean> {
    private fun onLoadingChanged(value: Boolean) {
        viewModel.setTripsVisibility(!value)
        if (value) {
            viewModel.refreshContent()
        }
    }

    override suspend fun emit(value: Boolean) {
        onLoadingChanged(value)
    }
}
