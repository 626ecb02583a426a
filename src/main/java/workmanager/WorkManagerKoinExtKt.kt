/*
 * Sets up WorkManager with a worker factory that delegates to Koin, using the Context from the
 * given Koin application, so that workers can get their dependencies from Koin.
 */
package workmanager

import android.content.Context
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import org.koin.core.KoinApplication
import org.koin.androidx.workmanager.factory.KoinWorkerFactory

private fun initializeWorkManager(koinApplication: KoinApplication) {
    val workerFactory = DelegatingWorkerFactory()
    workerFactory.addFactory(KoinWorkerFactory())

    val config =
        Configuration
            .Builder()
            .setWorkerFactory(workerFactory)
            .build()

    // A Context must already be defined in Koin, and WorkManager can only be initialized once.
    WorkManager.initialize(koinApplication.koin.get<Context>(), config)
}

fun KoinApplication.setupWorkManager() {
    initializeWorkManager(this)
}
