/*
 * Checks that RecruitmentSegmentUseCase.recordPoint marks the Recruitment log completed once
 * Asker's share of the logged points passes the home place's share. The test starts a global Koin
 * context, stopped in tearDown, with the recruitment data and use-case modules, a
 * FavouritePlaceRepository proxy and a fixed Clock2. It then seeds the log directly and records
 * one point.
 */
package no.calvadex.app.feature.recruitment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import location2.GeoPoint
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.time.FixedClock
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.recruitment.Recruitment
import no.calvadex.lib.data.recruitment.recruitmentSegmentDataModule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recruitment.RecruitmentSegment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecruitmentSegmentUseCaseTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLoggedPointMarksThePilotOnceAskerAndBaerumExceedTheHomePlacesShare() {
        // No saved home place: the repository answers null.
        val favourites = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FavouritePlaceRepository::class.java)) { _, _, _ -> null }
        val now = System.currentTimeMillis()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                recruitmentSegmentDataModule,
                recruitmentSegmentModule,
                module {
                    single { favourites as FavouritePlaceRepository }
                    // The FixedClock is built from the time captured above, so time does not move
                    // while the point is recorded.
                    single<Clock2> { FixedClock(0, now, now) }
                },
            )
        }
        val log = GlobalContext.get().get<Recruitment>()
        // A log begun long ago, with 5 points in Asker of 19; the 20th, outside every segment, makes the share 5/20 = 0.25 (above 0.2).
        log.setLastShownAt(0)
        log.setSurveys(List(5) { RecruitmentSegment.Asker } + List(14) { null })

        GlobalContext.get().get<RecruitmentSegmentUseCase>().recordPoint(GeoPoint(0.0, 0.0))

        // The log ends completed and not dismissed.
        assertTrue(log.isCompleted())
        assertFalse(log.isDismissed())
    }
}
