package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new ValueBuilder, then returns its built Trip3.
 */
inline fun s_2.buildValue(block: ValueBuilder.() -> Unit): Trip3 = ValueBuilder(a()).apply(block).b()
