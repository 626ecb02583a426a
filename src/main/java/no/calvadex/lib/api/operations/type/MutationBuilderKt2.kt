/*
 * Runs the block on a new builder holding the scope's scalar adapters and returns the built
 * mutation map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildTutAddMaskinurRefRefMutation(
    block: TutAddMaskinurRefRefMutationBuilder.() -> Unit,
): TutAddMaskinurRefRefMutationMap =
    TutAddMaskinurRefRefMutationBuilder(customScalarAdapters).apply(block).build()
