package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Unlike buildTypedObject, this never calls setTypename; the block configures everything.
 */
inline fun s_2.buildObject(block: InitiateForgotPasswordQuery.() -> Unit): InitiateForgotPasswordMap {
    return InitiateForgotPasswordQuery(this.a()).also(block).build()
}
