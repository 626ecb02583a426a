package app.remote2

import data.loader.ResultLoader
import no.calvadex.lib.data.products.ProductsGraphQlService
import no.calvadex.lib.data.products.model.ProductsRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val productsModule =
    module {
        defineProductsModule()
    }

private fun Module.defineProductsModule() {
    single<ResultLoader> { ProductsGraphQlService(get()) }
    // One ProductsRepository is shared by all ProductsProvider lookups; ResultLoader and UserPrefs
    // must already be defined in Koin (ResultLoader is defined above).
    single<RemoteSource> {
        createProductsRepository(it)
    }
}

private fun Scope.createProductsRepository(params: ParametersHolder): RemoteSource =
    ProductsRepository(get<ResultLoader>(), get<UserPrefs>())
