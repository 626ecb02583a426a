package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds an [UpdatePlaceInput] by applying [block] to a new [WalkingLegV2Builder].
 */
public fun s_2.buildUpdatePlaceInput(block: WalkingLegV2Builder.() -> Unit): UpdatePlaceInput =
    WalkingLegV2Builder(a()).apply(block).b()
