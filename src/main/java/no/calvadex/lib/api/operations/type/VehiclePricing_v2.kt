package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

// The typename is applied after the block, so it wins over any value the block set.
inline fun BuilderScope.vehiclePricingV2(
  typename: String,
  block: TypedResponseFragment.() -> Unit,
): VehiclePricingV2 = TypedResponseFragment(customScalarAdapters).apply(block).apply {
    // The caller must pass the concrete typename; nothing here supplies a default.
    __typename = typename
}.build()
