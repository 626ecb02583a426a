package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class DeepLinkUrisType {
    companion object : BuilderFactory<DeepLinkUrisBuilder> {
        /**
         * The companion itself is the BuilderFactory factory, so the class name can be passed wherever one is
         * expected.
         */
        val type: ObjectType = ObjectType.Builder("DeepLinkUris").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeepLinkUrisBuilder = DeepLinkUrisBuilder(customScalarAdapters)
    }
}
