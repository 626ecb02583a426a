package no.calvadex.lib.api.operations.type

/**
 * The nested builder reuses this scope's customScalarAdapters.
 */
fun com.apollographql.apollo.api.BuilderScope.build(block: ProductWeeklyDayIntervalsBuilder.() -> Unit):
    ProductWeeklyDayIntervalsMap = ProductWeeklyDayIntervalsBuilder(this.customScalarAdapters).apply(block).build()
