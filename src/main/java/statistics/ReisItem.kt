package statistics

import app.graphql.GetReisStatisticsQuery

/** The user's loyalty statistics: the discount in percent, the amount used and the number of tickets. */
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
