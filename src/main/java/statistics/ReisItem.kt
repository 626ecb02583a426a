package statistics

import app.graphql.GetReisStatisticsQuery

/** The user's loyalty statistics: the discount the user has earned, in percent. */
data class ReisItem(
    val discountPercent: Int,
) {
    companion object {
        fun from(data: GetReisStatisticsQuery.Data): ReisItem =
            ReisItem(discountPercent = data.reisStatistics.currentDiscountPercentage)
    }
}
