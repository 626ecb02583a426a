/*
 * Koin wiring for search: SearchService is a singleton built from one injected dependency.
 * SearchRepository is a singleton that gets that service plus a Context and Json resolved from the
 * container.
 */
package no.calvadex.lib.data.search

import org.koin.core.module.Module
import searchservice.SearchService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val searchModule = module {
    defineModule()
}

fun getSearchModule() = searchModule

private fun Module.defineModule() {
    single { SearchService(get()) }
    single <SearchRepository> { createSearchRepository(params =  it) }
}

private fun Scope.createSearchRepository(params: ParametersHolder): SearchRepository {
    return SearchRepository(
        searchService = get(),
        context = get(),
        json = get()
    )
}
