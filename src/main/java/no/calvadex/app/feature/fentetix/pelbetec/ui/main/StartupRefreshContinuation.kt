/*
 * Suspends while the view model runs its startup refresh.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

private class StartupRefreshContinuation(
    private val viewModel: PelbeTecStationViewModel,
) {
    suspend fun run() {
        viewModel.refreshStartup()
    }
}
