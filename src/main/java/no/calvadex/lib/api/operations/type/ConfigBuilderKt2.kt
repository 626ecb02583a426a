/*
 * Runs block on a new ProductTimePeriodInput made from the scope's adapters, then returns its
 * build() result as a Config.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildConfig(block: (ProductTimePeriodInput).() ->
    Unit): Config {
  val input = ProductTimePeriodInput(this.customScalarAdapters)
  block.invoke(input)
  return input.build()
}
