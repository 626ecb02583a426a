package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call applies block to a new InitiateAuthPhoneQuery, then returns its b() result.
 */
fun s_2.buildType(block: InitiateAuthPhoneQuery.() -> Unit): InitiateAuthPhoneQueryMap =
    InitiateAuthPhoneQuery(this.a()).apply(block).b()
