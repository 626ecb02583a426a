/*
 * The companion exposes the schema ObjectType named Login and builds a new LoginBuilder for the
 * given adapters on each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class LoginType {
    companion object Companion : BuilderFactory<LoginBuilder> {
        public val type: ObjectType =
            ObjectType.Builder("Login").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LoginBuilder =
                LoginBuilder(customScalarAdapters)
    }
}
