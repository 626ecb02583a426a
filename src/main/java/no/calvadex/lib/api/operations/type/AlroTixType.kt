package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class AlroTixType {
    companion object : BuilderFactory<AlroTixType2> {
        val type: ObjectType = ObjectType.Builder("AlroTix").build()

        /**
         * Returns a new AlroTixType2 on every call; builders are never shared.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AlroTixType2 = AlroTixType2(
            customScalarAdapters
        )
    }
}
