package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildConfig(block: (ProductTimePeriodInput).() ->
    Unit): Config {
  // Order matters: the block must run before b() builds the Config.
  val input = ProductTimePeriodInput(this.a())
  block.invoke(input)
  return input.b()
}
