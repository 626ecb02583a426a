package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Block configures a fresh builder; build runs only after block returns.
 */
fun s_2.buildTutAddMaskinurRefRefMutation(
    block: TutAddMaskinurRefRefMutationBuilder.() -> Unit,
): TutAddMaskinurRefRefMutationMap =
    TutAddMaskinurRefRefMutationBuilder(a()).apply(block).build()
