/*
 * Checks that PelbeTecFeatureFlagUseCase enables a vendor and product type only when the backend's
 * service list contains that pair. A private Koin application binds the fenteTix module to a
 * GraphqlClient on the AppBackendStandIn port, and the use case gets its dependency from there.
 */
package no.calvadex.app.feature.fentetix.pelbetec

import app.fentetix.fenteTixModule
import appbackend.AppBackendStandIn
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class PelbeTecFeatureFlagUseCaseTest {
    /**
     * VOI's only vehicle is declared without a type; the test expects it to be offered as an
     * e-scooter and not as a bicycle.
     */
    private val backend = AppBackendStandIn(0).start().apply { fleet += AppBackendStandIn.Vehicle("v-17", "XK42", "VOI") }
    /**
     * The extra module supplies the one GraphqlClient, pointed at this backend, for everything
     * that fenteTixModule builds.
     */
    private val koin = koinApplication { modules(fenteTixModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } }) }

    @After
    fun tearDown() {
        // The Koin application is closed before the backend stops, so the objects built on the
        // client go first.
        koin.close()
        backend.stop()
    }

    @Test
    fun aVendorsRentalsAreOfferedOnlyOfTheTypesTheBackendLists() {
        val flag = PelbeTecFeatureFlagUseCase(koin.koin.get())

        runBlocking {
            assertTrue(flag.isEnabled(Vendor.Voi, RentalProductType.EScooter))
            assertFalse(flag.isEnabled(Vendor.Voi, RentalProductType.Bicycle))
        }
    }
}
