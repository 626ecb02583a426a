package no.calvadex.lib.data.payment

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApolloRentalDataSource
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.PaymentCard
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardsRepositoryTest {
    private val backend = AppBackendStandIn(0).start()
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        backend.stop()
    }

    @Test
    fun theUsersCardsAreListedFromTheBackendAndOneIsRenamed() = runBlocking {
        // The first card has no custom name; the second is given Private as its fifth argument.
        backend.paymentCards += PaymentCard("card-1", "XXXX XXXX XXXX 1234", "visa", "07/29")
        backend.paymentCards += PaymentCard("card-2", "XXXX XXXX XXXX 9876", "mastercard", "01/30", "Private")
        val cards = CardsRepository(database.getPaymentDao(), database.getPaymentRecordDao(), ApolloRentalDataSource(StandInGraphqlClient(backend.port)))

        // Sorted by id, so the lists below are always in card-1, card-2 order.
        val listed = (cards.getCards() as Outcome.Success).data.sortedBy { it.id }
        // The display title joins the card type with the last four digits of the masked number,
        // e.g. visa and 1234 give "visa 1234".
        assertEquals(listOf("visa 1234", "mastercard 9876"), listed.map { it.getDisplayTitle() })
        assertEquals(listOf(null, "Private"), listed.map { it.customName })

        // getCardsByFlow sends the rename and gives the stored cards with the new name in place
        val renamed = (cards.getCardsByFlow("card-1", "Work") as Outcome.Success).data.sortedBy { it.id }
        assertEquals(listOf("Work", "Private"), renamed.map { it.customName })
        // The new name is also checked in the backend's own list, so the rename reached the server
        // and was not only kept locally.
        assertEquals("Work", backend.paymentCards.first { it.id == "card-1" }.name)
    }
}
