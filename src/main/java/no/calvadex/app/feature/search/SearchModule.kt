package no.calvadex.app.feature.search

import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.SearchViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val searchModule = module {
    // searchParameters comes from the caller's parameters, not from Koin, and must stay the
    // sixth constructor argument.
    viewModel { (searchParameters: SearchParameters) ->
        SearchViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            searchParameters,
        )
    }
}
