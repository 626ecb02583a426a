package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

// The typename is applied after the block, so it wins over any value the block set.
inline fun BuilderScope.legSummary(
  typename: String,
  block: DurationDetailsType.() -> Unit,
): LegSummary = DurationDetailsType(customScalarAdapters).apply(block).apply {
    // Assigned on the same builder the block filled, just before build() reads its fields.
    __typename = typename
}.build()
