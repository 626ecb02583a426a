package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds an [UpdatePlaceInput] by applying [block] to a new [WalkingLegV2Builder].
 */
public fun BuilderScope.buildUpdatePlaceInput(block: WalkingLegV2Builder.() -> Unit): UpdatePlaceInput =
    WalkingLegV2Builder(customScalarAdapters).apply(block).build()
