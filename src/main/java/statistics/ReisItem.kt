package statistics

import app.graphql.GetReisStatisticsQuery

/** The user's loyalty statistics: the discount the user has earned, in percent. */
data class ReisItem(
    val discountPercent: Int,
    val price: Double,
    val count: Int,
) {
    companion object {
        fun from(data: GetReisStatisticsQuery.Data): ReisItem =
            ReisItem(
                discountPercent = data.reisStatistics.currentDiscountPercentage,
                price = data.reisStatistics.amountUsed.priceWithVatPercentageFragment.amount,
                count = data.reisStatistics.numberOfTickets,
            )
    }
}
