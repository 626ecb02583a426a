/*
 * Pairs the schema object type named UpdatePasswordProblem with a factory that hands out
 * UpdatePasswordProblemFragment builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
 * Object type descriptor for "UpdatePasswordProblem"; the companion creates its builders.
 */
class UpdatePasswordProblemType2 {
    companion object : BuilderFactory<UpdatePasswordProblemFragment> {
        /**
         * Built once when the companion initializes and reused on every access.
         */
        val type: ObjectType = ObjectType.Builder("UpdatePasswordProblem").build()

        /**
         * Each call constructs a separate fragment bound to the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): UpdatePasswordProblemFragment =
            UpdatePasswordProblemFragment(customScalarAdapters)
    }
}
