/*
 * Defines a Koin module with one strings download service and one string resource repository built
 * on it.
 */
package no.calvadex.lib.data.stringres

import org.koin.core.module.Module
import org.koin.dsl.module
import stringsapi.StringsDownloadService

private val stringsModule: Module =
    module {
        single { StringsDownloadService(get()) }
        single<StringResourceRepository> {
            StringResRepository(get<StringsDownloadService>())
        }
    }

/**
 * The module value is private, so other code reaches it only through this getter, which returns
 * the same instance each time.
 */
fun getStringsModule(): Module {
    return stringsModule
}
