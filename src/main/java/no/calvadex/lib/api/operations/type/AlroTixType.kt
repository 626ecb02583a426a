/*
 * Names the GraphQL object type AlroTix and, through its companion, acts as the factory that
 * Apollo data builders use to obtain an AlroTixBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class AlroTixType {
    companion object : BuilderFactory<AlroTixBuilder> {
        /**
         * Created once, when the companion is first used, and shared by every reader.
         */
        val type: ObjectType = ObjectType.Builder("AlroTix").build()

        /**
         * Returns a new AlroTixBuilder on every call; builders are never shared.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AlroTixBuilder = AlroTixBuilder(
            customScalarAdapters
        )
    }
}
