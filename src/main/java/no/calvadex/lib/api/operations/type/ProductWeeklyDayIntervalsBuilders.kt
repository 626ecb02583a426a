/*
 * Extension on BuilderScope that runs a block on a fresh ProductWeeklyDayIntervalsQuery, then
 * returns its built map.
 */
package no.calvadex.lib.api.operations.type

fun com.apollographql.apollo.api.BuilderScope.build(block: ProductWeeklyDayIntervalsQuery.() -> Unit):
    ProductWeeklyDayIntervalsMap = ProductWeeklyDayIntervalsQuery(this.customScalarAdapters).apply(block).build()
