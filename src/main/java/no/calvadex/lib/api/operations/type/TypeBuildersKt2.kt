/*
 * Creates an InitiateAuthPhoneQuery builder from the scope's adapters, runs block on it, and
 * builds it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildType(block: InitiateAuthPhoneQuery.() -> Unit): InitiateAuthPhoneQueryMap =
    InitiateAuthPhoneQuery(this.customScalarAdapters).apply(block).build()
