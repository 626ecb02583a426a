/*
 * Starts an add-card transaction through the card data source when the feature flag allows it,
 * keeps the resulting session, and consumes that session when the card-adding flow reports its
 * result. createCardTransactionIfEnabled must run before onAeraResponse. While a session is
 * pending, further create calls return null. onAeraResponse always clears the stored session, so a
 * new transaction can start afterwards.
 */
package no.calvadex.app.feature.payment

import org.koin.core.annotation.Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.payment.CardSession.AeraCardSession
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.isCardAeraEnabled
import no.calvadex.lib.data.payment.model.Card
import timber.log.Timber

@Factory
class CardCreationUseCase(
    private val cardsDataSource: CardsDataSource,
    private val featureFlagClient: FeatureFlagRepository,
    private val notificationsUseCase: NotificationRepository,
) {
    /**
     * Holds the session between creation and onAeraResponse; a non-null value means a transaction
     * is in progress.
     */
    private var pendingSession: CardSession? = null
    /**
     * The mutex serialises the check and set on pendingSession, so two concurrent create calls
     * cannot both start a transaction.
     */
    private val sessionMutex = Mutex()

    private suspend fun createAeraCardTransaction(): Outcome<AeraCardSession> {
        // The data source outcome is wrapped in an AeraCardSession on success, and only the error
        // message is carried over on failure.
        return when (val aeraCardTransaction = cardsDataSource.getCardConfirmation()!!) {
            is Outcome.Success ->
                Outcome.Success(
                    data =
                       AeraCardSession(
                            aeraAddCardSession = aeraCardTransaction.data,
                        ),
                )
            is Outcome.Error -> Outcome.Error(errorMessage = aeraCardTransaction.errorMessage)
        }
    }

    private suspend fun createCardTransactionForAera(): Outcome<CardSession>? {
        return sessionMutex.withLock {
            return@withLock if (pendingSession != null) {
                Timber.w("Create card transaction already in progress, ignoring this call")
                null
            } else {
                val createCardTransaction = createAeraCardTransaction()
                // Only a successful session is stored. After an error pendingSession stays null,
                // so a later call can try again.
                if (createCardTransaction is Outcome.Success) {
                    pendingSession = createCardTransaction.data
                }
                return@withLock createCardTransaction
            }
        }
    }

    /**
     * A null result means no transaction was started, either because the flag is off or because
     * one is already pending.
     */
    suspend fun createCardTransactionIfEnabled(): Outcome<CardSession>? {
        return if (featureFlagClient.isCardAeraEnabled()) {
            createCardTransactionForAera()
        } else {
            null
        }
    }

    // Clears the pending session and returns it only if it is of type T.
    private inline fun <reified T> takeSession(): T? {
        // The session is read and cleared first, so a session of the wrong type is discarded as
        // well.
        val session = pendingSession
        pendingSession = null
        if (session == null) {
            Timber.w("create card session was null, unable to continue")
            return null
        }
        if (session !is T) {
            Timber.w(
                "Invalid create session type. Was %s expected %s",
                session.javaClass.toString(),
                T::class.java.toString(),
            )
            return null
        }
        return session
    }

    suspend fun onAeraResponse(aeraResult: AeraResult): Outcome<Card>? {
        // A missing session gives an empty Error, which callers can tell apart from a
        // cancellation, since that returns null.
        val session = takeSession<AeraCardSession>() ?: return Outcome.Error()
        return when (aeraResult) {
            is AeraResult.Success ->
                withContext(Dispatchers.IO) {
                    // The card is fetched by the session's transactionId on the IO dispatcher.
                    cardsDataSource.getCard(
                        session.aeraAddCardSession.transactionId,
                    )
                }

            is AeraResult.Cancelled -> {
                Timber.d("Aera session was cancelled")
                null
            }

            is AeraResult.Error -> Outcome.Error()
        }
    }
}
