/*
 * Registers recruitment dependencies with Koin: one shared RecruitmentSegmentUseCase, which takes
 * the isDev("prod") result as its third argument, and a view model factory for the feature detail
 * screen.
 */
package no.calvadex.app.feature.recruitment

import app.config.flavor.isDev
import no.calvadex.app.feature.recruitment.detail.EarlyAccessFeatureDetailViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val recruitmentSegmentModule =
    module {
        single { RecruitmentSegmentUseCase(get(), get(), isDev("prod"), get()) }
        viewModel { EarlyAccessFeatureDetailViewModel(get(), get(), get(), get()) }
    }
