/*
 * Loads the analytics module together with app.modules.module into an isolated Koin application,
 * then checks that the client gets the one AnalyticsConfig instance and that the named scope is
 * GlobalScope.
 */
package no.calvadex.core.analytics

import app.modules.scopeName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

class AnalyticsModuleTest {
    @Test
    fun modulesLoadAndTheClientSharesTheOneConfig() {
        val koin = koinApplication { modules(analyticsModule, app.modules.module) }.koin

        assertSame(koin.get<AnalyticsConfig>(), koin.get<AnalyticsClient>().settings)
        assertSame(GlobalScope, koin.get<CoroutineScope>(named(scopeName)))
    }
}
