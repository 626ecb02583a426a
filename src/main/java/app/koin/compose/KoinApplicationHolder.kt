/*
 * Ties a global Koin to a Compose remembered value: construction starts the given application
 * globally unless a Koin already runs, and forgetting or abandoning the value stops the global
 * Koin. koin stays null if another instance was already running.
 */
package app.koin.compose

import androidx.compose.runtime.RememberObserver
import koinannotation.KoinInternalApi
import koincontext.startGlobalKoin
import koincontext.stopGlobalKoin
import koinplatform.KoinPlatformTools
import org.koin.core.Koin
import org.koin.core.KoinApplication

@KoinInternalApi
class KoinApplicationHolder(val koinApplication: KoinApplication) : RememberObserver {
    var koin: Koin? = null

    init { startKoin() }

    // Starts the application only when no global Koin is running yet.
    private fun startKoin() {
        if (KoinPlatformTools.defaultKoinOrNull() == null) {
            koin = startGlobalKoin(koinApplication).koin
            koin!!.logger.info("$this -> started Koin Application $koinApplication")
        }
    }

    private fun stopKoin() {
        koin = null
        KoinPlatformTools.defaultKoinOrNull()?.logger?.info("$this -> stop Koin Application $koinApplication")
        stopGlobalKoin()
    }

    /**
     * Init has already started Koin by this point, so the check in startKoin finds it running and
     * does nothing.
     */
    override fun onRemembered() { startKoin() }
    override fun onForgotten() { stopKoin() }
    override fun onAbandoned() { stopKoin() }
}
