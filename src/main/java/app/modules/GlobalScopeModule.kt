/*
 * Registers GlobalScope as a singleton CoroutineScope under a named qualifier, so other code can
 * inject it.
 */
package app.modules

import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

const val scopeName = "APPLICATION_COROUTINE_SCOPE"

val module =
    module {
        single<CoroutineScope>(named(scopeName)) {
            GlobalScope
        }
    }
