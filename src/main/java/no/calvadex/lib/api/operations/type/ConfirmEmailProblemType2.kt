package no.calvadex.lib.api.operations.type

import app.api.adapters.EnumAdapterFive
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

/**
 * Builder for ConfirmEmailProblem objects.
 *
 */
@N_2
class ConfirmEmailProblemType2(customScalarAdapters: CustomScalarAdapters) : C0_2<ConfirmEmailProblem>(customScalarAdapters) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call always
     * happens before the otpError delegate is created.
     */
    init {
        g("ConfirmEmailProblem")
    }

    override fun b() = ConfirmEmailProblem(c())

    var otpError: OtpError by r_2(EnumAdapterFive)
}
