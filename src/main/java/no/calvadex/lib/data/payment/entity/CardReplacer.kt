/*
 * Replaces the whole card table with a given list by deleting every card row and then inserting
 * the list, so cards absent from the list disappear; both public entry points end in
 * replaceCardsInternal.
 */
package no.calvadex.lib.data.payment.entity

import androidx.room.Transaction

internal object CardReplacer {

    @Transaction
    suspend fun replaceCardsInTransaction(
        cardDao: CardDao,
        cards: List<CardEntity>
    ) {
        replaceCardsInternal(cardDao, cards)
    }

    suspend fun replaceAllCards(
        cardDao: CardDao,
        cards: List<CardEntity>
    ) {
        replaceCardsInTransaction(cardDao, cards)
    }

    @Transaction
    suspend fun replaceCardsInternal(
        cardDao: CardDao,
        cards: List<CardEntity>,
    ) {
        cardDao.deleteAllCards()
        cardDao.insertCards(cards)
    }
}
