package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
 * Object type descriptor for "UpdatePasswordProblem"; the companion creates its builders.
 */
class UpdatePasswordProblemType {
    companion object : q_2<UpdatePasswordProblemFragment> {
        /**
         * Built once, when the companion is first loaded.
         */
        val type: F0_2 = F0_2.a_2("UpdatePasswordProblem").a()

        /**
         * Each call returns a new fragment bound to the given adapters; nothing is cached.
         */
        override fun a(customScalarAdapters: K_2): UpdatePasswordProblemFragment =
            UpdatePasswordProblemFragment(customScalarAdapters)
    }
}
