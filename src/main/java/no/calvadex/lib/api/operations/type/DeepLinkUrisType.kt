package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class DeepLinkUrisType {
    companion object : q_2<DeepLinkUrisBuilder> {
        /**
         * The companion itself is the q_2 factory, so the class name can be passed wherever one is
         * expected.
         */
        val type: F0_2 = F0_2.a_2("DeepLinkUris").a()

        override fun a(customScalarAdapters: K_2): DeepLinkUrisBuilder = DeepLinkUrisBuilder(customScalarAdapters)
    }
}
