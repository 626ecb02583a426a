package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.createRentalV3Problem(block: CreateRentalV3ProblemBuilder.() -> Unit):
    CreateRentalV3ProblemMap {
  // The block configures a fresh builder; b() then builds the returned value.
  val builder = CreateRentalV3ProblemBuilder(a())
  block.invoke(builder)
  return builder.b()
}
