/*
 * Room row for a saved card. Each constructor copies the card's id, masked PAN, expiry date and
 * type from a Card model, so a model can be stored without listing those fields.
 */
package no.calvadex.lib.data.payment.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import no.calvadex.lib.data.payment.model.Card

/**
 * Entity representing a saved card.
 * customName is an optional name for the card.
 */
@Entity(tableName = "card")
internal data class CardEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "masked_pan") val maskedPan: String,
    @ColumnInfo(name = "expiry_date") val expiryDate: String,
    @ColumnInfo(name = "type") val type: String,
    val customName: String? = null
) {
    /**
     * Takes customName from the card itself, so an existing name is kept as it is.
     */
    constructor(card: Card) : this(
        id = card.id,
        maskedPan = card.maskedPan,
        expiryDate = card.expiryDate,
        type = card.type,
        customName = card.customName
    )

    /**
     * Takes customName from the argument instead of the card, so a card can be stored under a
     * different name with its other fields unchanged. Passing null stores no name.
     */
    constructor(card: Card, customName: String?) : this(
        id = card.id,
        maskedPan = card.maskedPan,
        expiryDate = card.expiryDate,
        type = card.type,
        customName = customName
    )
}
