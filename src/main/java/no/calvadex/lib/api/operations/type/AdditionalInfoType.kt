package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
 * Holds the "AdditionalInfo" type and creates [AdditionalInfo] builders.
 */
public class AdditionalInfoType {
    public companion object : q_2<AdditionalInfo> {
        public val type: F0_2 = F0_2.a_2("AdditionalInfo").a()

        /**
         * Each call returns a new builder, so callers never share one another's builder state.
         */
        public override fun a(customScalarAdapters: K_2): AdditionalInfo = AdditionalInfo(customScalarAdapters)
    }
}
