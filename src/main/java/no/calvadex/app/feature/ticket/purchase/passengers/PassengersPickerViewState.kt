package no.calvadex.app.feature.ticket.purchase.passengers

import no.calvadex.app.feature.ticket.purchase.traveller.TravellerFareType
import no.calvadex.lib.data.ticketV2.model.PassengerInput

/**
 * The view state for the list of passengers available in the passengers picker.
 */
data class PassengersPickerViewState(val listItems: List<PassengerListItem>) {

    /**
     * An item in the passengers picker list.
     *
     * There are 4 types of cards based on screen position:
     * - a card in the first (top) position of the list ([CardPosition.TOP]);
     * - a card in the middle position ([CardPosition.MIDDLE]);
     * - a card in the last (bottom) position of the list ([CardPosition.BOTTOM]);
     * - a card being the only one in the list ([CardPosition.WHOLE]).
     */
    sealed class PassengerListItem(val type: ItemType) {

        /**
         * The possible list item types.
         */
        enum class ItemType {
            /**
             * A passenger card.
             */
            PASSENGER,

            /**
             * A tip message.
             */
            TIP,

            /**
             * A skeleton passenger card.
             */
            PASSENGER_SKELETON,

            /**
             * A skeleton tip message.
             */
            TIP_SKELETON
        }

        /**
         * A tip message.
         */
        object Tip : PassengerListItem(ItemType.TIP)

        /**
         * A skeleton tip message.
         */
        object TipSkeleton : PassengerListItem(ItemType.TIP_SKELETON)

        /**
         * A skeleton passenger card.
         *
         * @property cardType type of a card based on position.
         * @see CardPosition
         * @property showSubtitle describe whether or not text (subtitle) under header of the card will be hidden.
         */
        data class SkeletonPassenger(val showSubtitle: Boolean, val cardType: CardPosition) :
            PassengerListItem(ItemType.PASSENGER_SKELETON)

        /**
         * Passenger card.
         *
         * @property cardType type of a card based on position.
         * @property input the passenger input.
         * @property showFamilyDiscountInfo the family discount information for the passenger.
         * @property subtitle second line of the text hint placed under the title of the card.
         * @property totalPassengersLimitReached shows if the maximum possible total amount of passengers has been reached
         */
        data class Passenger(
            val input: PassengerInput,
            val cardType: CardPosition,
            val subtitle: String?,
            val showFamilyDiscountInfo: TravellerFareType,
            val totalPassengersLimitReached: Boolean,
        ) : PassengerListItem(ItemType.PASSENGER)

        /**
         * Describes the possible card positions in the list.
         *
         * Corresponding card types:
         * - a card in the first (top) position of the list ([CardPosition.TOP]);
         * - a card in the middle position ([CardPosition.MIDDLE]);
         * - a card in the last (bottom) position of the list ([CardPosition.BOTTOM]);
         * - a card being the only one in the list ([CardPosition.WHOLE]).
         */
        enum class CardPosition {
            /**
             * A card in the first (top) position of the list
             */
            TOP,

            /**
             * A card in the last (bottom) position of the list
             */
            BOTTOM,

            /**
             * A card in the middle position
             */
            MIDDLE,

            /**
             * A card being the only one in the list.
             */
            WHOLE
        }
    }
}
