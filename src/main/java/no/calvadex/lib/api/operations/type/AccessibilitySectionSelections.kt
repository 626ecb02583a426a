package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class AccessibilitySectionSelections {
    /**
     * Each call to a() creates a new AccessibilitySectionQuery around the given adapters.
     */
    companion object Factory : q_2<AccessibilitySectionQuery> {
        override fun a(customScalarAdapters: K_2): AccessibilitySectionQuery =
            AccessibilitySectionQuery(customScalarAdapters)

        /**
         * Initialised once with the companion and shared by all callers.
         */
        val type: F0_2 = F0_2.a_2("AccessibilitySection").a()
    }
}
