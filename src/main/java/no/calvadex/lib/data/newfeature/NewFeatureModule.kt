/*
 * Koin module binding NewFeatureDataSource to one shared NewFeatureRepository built with the
 * injected DAO.
 */
package no.calvadex.lib.data.newfeature

import org.koin.dsl.module

val newFeatureModule = module {
    single<NewFeatureDataSource> {
        NewFeatureRepository(newFeatureDao = get())
    }
}
