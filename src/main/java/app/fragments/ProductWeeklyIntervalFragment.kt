/*
 * Apollo fragment data for a weekly interval, given as a list of days and a list of times, each
 * list with its own operator string.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductWeeklyIntervalFragment(
    val dayIntervals: DayIntervals,
    val timeIntervals: TimeIntervals
) : Fragment.Data {

    data class DayIntervals(
        val days: List<String>,
        val operator: String
    )

    data class TimeIntervals(
        val time: List<String>,
        val operator: String
    )
}
