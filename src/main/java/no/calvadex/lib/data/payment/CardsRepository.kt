/*
 * Keeps a local card cache and per-flow payment method preferences in step with a remote payment
 * API. Network calls go through RemoteApi. On a RetryContext response, the returned payment method
 * fragments become Card models, are upserted through CardDao and are then read back, so callers
 * get the stored form. ErrorResult responses become Outcome errors. Preferences pair a PaymentFlow
 * with a payment method id. getCard calls forgetCard to seed default preferences before storing
 * the card. observeCards wraps the same fetch in a NetworkBoundResource that refetches on every
 * collection and emits distinct database snapshots.
 */
package no.calvadex.lib.data.payment

import app.api.RemoteApi
import app.graphql.CreatePaymentMethodMutation
import app.graphql.GetCardsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.PaymentProvider
import no.calvadex.lib.data.common.NetworkBoundResource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toErrorResult
import no.calvadex.lib.data.payment.entity.CardDao
import no.calvadex.lib.data.payment.entity.CardEntity
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceDao
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceEntity
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.NetsMerchantAndTransactionInfo
import no.calvadex.lib.data.payment.model.NetsTransaction
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.payment.model.PaymentFlow
import app.api.models.ApiResponse
import timber.log.Timber

/**
 * Card rows and flow preferences live only in the two DAOs; RemoteApi is used for every server
 * round trip.
 */
internal class CardsRepository(
    private val cardDao: CardDao,
    private val paymentMethodPreferenceDao: PaymentMethodPreferenceDao,
    private val paymentService: RemoteApi
) : CardsDataSource {

    override suspend fun getCards(): Outcome<List<Card>> {
        // Only RetryContext carries data; ErrorResult is turned into an Outcome error by
        // toErrorResult.
        return when (val result = paymentService.getDepartures()!!) {
            is ApiResponse.RetryContext -> {
                // Null entries and fragments that Card.fromPaymentMethodFragment cannot map are
                // dropped. For example, a reply of three entries with one null yields at most two
                // cards.
                val cards = result.data.component1().mapNotNull { method ->
                    method?.let { Card.fromPaymentMethodFragment(it.paymentMethodFragment) }
                }
                // Cards are upserted, not replaced, so cached cards the server no longer returns
                // still appear in the list read back on the next line.
                cacheCards(cards)
                val cachedCards = loadCards()
                Outcome.Success(cachedCards)
            }

            is ApiResponse.ErrorResult -> result.toErrorResult()
        }
    }

    override suspend fun setDefaultCard(card: Card): Outcome<Unit> {
        // Writes the card row through insertCard and reports success; no preference is changed
        // here.
        cardDao.insertCard(CardEntity(card))
        return Outcome.successUnit()
    }

    override suspend fun loadCards(): List<Card> {
        // A null DAO result is treated as an empty cache.
        return cardDao.getAllCards().orEmpty().map {
            Card.fromEntity(it)
        }
    }

    override suspend fun findCard(cardId: String): Card? {
        val entity = cardDao.getCardById(cardId)
        // A missing row fails the null assertion, and that exception is logged and turned into
        // null, the same as any mapping failure.
        return try {
            Card.fromEntity(entity!!)
        } catch (e: Exception) {
            Timber.d("Did not manage to find card")
            null
        }
    }

    override suspend fun deleteCard(cardId: String): Outcome<Unit> {
        // The local row and its preferences are removed only after the server call succeeds; on
        // error, local state is left as it was.
        return when (val result = paymentService.getQuay(cardId)!!) {
            is ApiResponse.RetryContext -> {
                cardDao.deleteCard(cardId)
                paymentMethodPreferenceDao.deletePreferenceByMethodId(cardId)
                Outcome.successUnit()
            }

            is ApiResponse.ErrorResult -> Outcome.Error(errorCode = result.errorCodeValue)
        }
    }

    override suspend fun updatePaymentFlow(paymentFlow: PaymentFlow): Outcome<Unit> {
        // Clears every preference stored for this flow without any network call.
        paymentMethodPreferenceDao.deletePreferencesByFlow(paymentFlow)
        return Outcome.successUnit()
    }

    override suspend fun startPayment(paymentFlow: PaymentFlow, cardId: String): Outcome<Unit> {
        // Records that the flow should use this card id; whether the card exists is not checked.
        paymentMethodPreferenceDao.insertPreference(
            PaymentMethodPreferenceEntity(
                paymentFlow = paymentFlow,
                paymentMethodId = cardId
            )
        )
        return Outcome.successUnit()
    }

    override suspend fun getCardForFlow(paymentFlow: PaymentFlow): Outcome<Card?> {
        val cachedCards = loadCards()
        // The network is used only when the cache is empty. A failed fetch gives null cards and
        // still returns Success holding null.
        val cards: List<Card>? = cachedCards.ifEmpty { getCards().getOrNull() }
        // Picks the first card, in cache order, whose supportsPaymentFlow accepts the flow.
        return Outcome.Success(
            cards?.firstOrNull { it.supportsPaymentFlow(paymentFlow) }
        )
    }

    override suspend fun updateCard(card: Card, customName: String?): Outcome<Unit> {
        // customName goes into the entity together with the card, so the stored label comes from
        // this argument.
        cardDao.updateCard(
            CardEntity(
                card = card,
                customName = customName
            )
        )
        return Outcome.successUnit()
    }

    override suspend fun getCardsByFlow(
        paymentMethodId: String,
        name: String
    ): Outcome<List<Card>> =
        when (val result = paymentService.getTripPattern(paymentMethodId, name)!!) {
            is ApiResponse.RetryContext -> {
                // The card returned by the server replaces the cached card with the same id. For
                // example, a cache of [A, B] and a reply of B' is rewritten as [A, B']. If mapping
                // yields null, every cached card is kept unchanged.
                val newCard =
                    Card.fromPaymentMethodFragment(result.data.setPaymentMethodName.paymentMethodFragment)
                val cards = loadCards()
                val newCards = cards.map { oldCard ->
                    if (newCard != null && oldCard.id == newCard.id) {
                        newCard
                    } else {
                        oldCard
                    }
                }
                cacheCards(newCards)
                val cachedCards = loadCards()
                Outcome.Success(cachedCards)
            }

            is ApiResponse.ErrorResult -> result.toErrorResult()
        }

    override suspend fun getCard(transactionId: String): Outcome<Card> =
        when (val result = paymentService.getStop(transactionId)!!) {
            is ApiResponse.RetryContext -> {
                val cardFragment = result.data.component1().paymentMethodFragment
                // A fragment that cannot be mapped ends the call with a generic Error, and the
                // cache is not touched.
                val newCard = Card.fromPaymentMethodFragment(cardFragment)
                    ?: return Outcome.Error()
                // Default preferences are seeded before the card is stored. findCard then reads
                // the card back, so the result reflects the stored entity.
                forgetCard(newCard.id)
                setDefaultCard(newCard)
                Outcome.ofNullable(findCard(newCard.id))
            }

            is ApiResponse.ErrorResult -> Outcome.Error(errorCode = result.errorCodeValue)
        }

    override suspend fun forgetCard(paymentMethodId: String) {
        val preferences = paymentMethodPreferenceDao.countPaymentFlows()
        // If any flow preference already exists, nothing is seeded, so defaults are written only
        // while the preference table is empty.
        if (preferences!! > 0) return
        val defaultPreferences = mutableListOf<PaymentMethodPreferenceEntity>()
        // An id equal to this literal gets a preference for the Ticket flow only. Any other id
        // gets one entry per PaymentFlow value.
        if (paymentMethodId == "cyrazo") {
            defaultPreferences.add(
                PaymentMethodPreferenceEntity(
                    paymentFlow = PaymentFlow.Ticket,
                    paymentMethodId = paymentMethodId
                )
            )
        } else {
            PaymentFlow.entries.forEach {
                defaultPreferences.add(
                    PaymentMethodPreferenceEntity(
                        paymentFlow = it,
                        paymentMethodId = paymentMethodId
                    )
                )
            }
        }

        // All default preferences are written in a single DAO call.
        paymentMethodPreferenceDao.insertPreferences(defaultPreferences)
    }

    /**
     * Both provider calls return the same mutation data; mapSuccess applies the provider-specific
     * mapper only to a successful result.
     */
    override suspend fun getNetsInfo(): Outcome<NetsMerchantAndTransactionInfo> =
        paymentService.getJourneys(PaymentProvider.NETS)!!
            .mapSuccess(onSuccessMapper = ::toNetsCard)

    override suspend fun getCardConfirmation(): Outcome<PaymentConfirmation.CardConfirmation> =
        paymentService.getJourneys(PaymentProvider.AERA)!!
            .mapSuccess(onSuccessMapper = ::toAeraCard)

    override fun observeCards(): Flow<Resource<List<Card>>> = object : NetworkBoundResource<List<Card>, GetCardsQuery.Data>() {
        // Returning false here, together with shouldFetch returning true, makes every collection
        // start a network fetch even when cards are cached.
        override fun isCacheOnly(): Boolean = false

        override suspend fun fetchFromNetwork(): ApiResponse<GetCardsQuery.Data> = paymentService.getDepartures()!!

        override suspend fun processResponse(data: GetCardsQuery.Data): List<Card> {
            return data.component1().mapNotNull {
                it?.let { Card.fromPaymentMethodFragment(it.paymentMethodFragment) }
            }
        }

        override fun shouldFetch(data: List<Card>?): Boolean = true

        override suspend fun saveCallResult(data: List<Card>?) {
            // A null result becomes an empty list, which upserts nothing.
            cacheCards(data.orEmpty())
        }

        // distinctUntilChanged stops identical database snapshots, such as those after an upsert
        // that changed nothing, from reaching collectors.
        override fun loadFromDb(): Flow<List<Card>> = cardDao
            .getAll()
            .map { entities -> entities.map { Card.fromEntity(it) } }
            .distinctUntilChanged()
    }.asFlow()

    private suspend fun cacheCards(cards: List<Card>) {
        // Each Card is wrapped through the CardEntity constructor reference; rows not in the list
        // are left in place.
        cardDao.upsertCards(cards.map(transform = ::CardEntity))
    }

    /**
     * Copies the transaction id and registration URL from the created payment method.
     */
    private fun toAeraCard(data: CreatePaymentMethodMutation.Data): PaymentConfirmation.CardConfirmation =
        PaymentConfirmation.CardConfirmation(
            transactionId = data.createPaymentMethod_v2.transactionId,
            registrationUrl = data.createPaymentMethod_v2.registrationUrl
        )

    /**
     * Splits the created payment method into the merchant id and a NetsTransaction holding the
     * transaction id and redirect URL.
     */
    private fun toNetsCard(data: CreatePaymentMethodMutation.Data): NetsMerchantAndTransactionInfo =
        NetsMerchantAndTransactionInfo(
            merchantId = data.createPaymentMethod_v2.merchantId,
            netsTransaction = NetsTransaction(
                transactionId = data.createPaymentMethod_v2.transactionId,
                redirectUrl = data.createPaymentMethod_v2.redirectUrl
            )
        )
}
