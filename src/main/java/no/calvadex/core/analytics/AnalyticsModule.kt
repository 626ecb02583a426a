/*
 * Registers Koin singletons for the Amplitude user properties and the analytics client.
 */
package no.calvadex.core.analytics

import org.koin.dsl.module

val analyticsModule = module(createdAtStart = false) {
    single<AnalyticsConfig> { AmplitudeUserProperties() }
    // get() resolves the AnalyticsConfig singleton above, so getSettings returns that same
    // instance.
    single<AnalyticsClient> { AmplitudeAnalyticsClient(get()) }
}
