/*
 * Adds a zone function to Apollo's BuilderScope that configures a ConfirmEmailProblemBuilder and
 * returns its built result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.zone(block: ConfirmEmailProblemBuilder.() -> Unit): ConfirmEmailProblem = ConfirmEmailProblemBuilder(customScalarAdapters).apply(block).build()
