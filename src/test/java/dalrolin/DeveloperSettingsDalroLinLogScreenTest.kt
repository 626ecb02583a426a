/*
 * Renders DeveloperSettingsDalroLinLogScreen in a Robolectric activity and checks that its text
 * reports how many entries were logged and each recruitment segment's share of them. Koin is
 * started inside the test from the app module, the two recruitment segment modules and a test
 * module, and tearDown stops it. The activity is torn down in finally, so this happens even when
 * the assertion fails. The recursive texts helper flattens the screen's semantics tree into the
 * strings it shows.
 */
package dalrolin

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import no.calvadex.app.AppModule
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.time.FixedClock
import no.calvadex.app.feature.recruitment.recruitmentSegmentModule
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.recruitment.Recruitment
import no.calvadex.lib.data.recruitment.recruitmentSegmentDataModule
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recruitment.RecruitmentSegment
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperSettingsDalroLinLogScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSegmentationLogShowsTheLoggedEntriesAndEachSegmentsShare() {
        // A dynamic proxy answers every call on FavouritePlaceRepository with null, so the
        // screen's dependencies get a repository without real storage behind it.
        val favourites = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FavouritePlaceRepository::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                AppModule().module,
                recruitmentSegmentDataModule,
                recruitmentSegmentModule,
                module {
                    // The proxy comes back from newProxyInstance typed as Any, so it is cast to
                    // the interface for Koin.
                    single { favourites as FavouritePlaceRepository }
                    // A FixedClock supplies Clock2, so the screen sees the same time on every run.
                    single<Clock2> { FixedClock(0, 0, 0) }
                },
            )
        }
        // Two of four logged points in Oslo, one in Asker, one outside every segment.
        GlobalContext.get().get<Recruitment>().setSurveys(listOf(RecruitmentSegment.Oslo, null, RecruitmentSegment.Oslo, RecruitmentSegment.Asker))

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent { TetTheme { DeveloperSettingsDalroLinLogScreen(rememberNavController()) } }
            // Idling the main looper lets composition and any posted work finish before the
            // semantics tree is read.
            shadowOf(Looper.getMainLooper()).idle()

            val texts = texts(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            // Each share is a segment's count over all four entries: Oslo 2/4 = 0.5, Asker 1/4 =
            // 0.25, Bærum 0/4 = 0.0. The null entry counts toward the total of 4 but toward no
            // segment. If no single string holds both phrases, the failure message lists every
            // text found.
            assertTrue(texts.toString(), texts.any { "Logged entries: 4" in it && "Oslo: 0.5, Asker: 0.25, Bærum: 0.0" in it })
        } finally {
            // Driving the activity through pause, stop and destroy, then idling, lets its teardown
            // run before tearDown stops Koin.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Walks the unmerged tree depth first, parent before children, so nested nodes keep their own
     * text. A node with no Text property adds nothing because of orEmpty.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
