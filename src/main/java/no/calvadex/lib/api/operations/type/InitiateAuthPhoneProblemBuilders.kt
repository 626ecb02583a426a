/*
 * Creates an InitiateAuthPhoneProblemQuery with the scope's adapters, runs the caller's block on
 * it, and returns the built map.
 */
package no.calvadex.lib.api.operations.type

public inline fun com.apollographql.apollo.api.BuilderScope.build(block: InitiateAuthPhoneProblemQuery.() -> Unit):
        InitiateAuthPhoneProblemMap = InitiateAuthPhoneProblemQuery(this.customScalarAdapters).apply(block).build()
