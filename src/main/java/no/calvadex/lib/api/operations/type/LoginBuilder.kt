package no.calvadex.lib.api.operations.type

import adapters.RequiredActionAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2

@N_2
class LoginBuilder(
        customScalarAdapters: K_2
) : C0_2<Login>(
        customScalarAdapters
) {
    override fun b(): Login = Login(c())

    var mfa: Boolean? by c()

    var session: String? by c()

    /**
     * Unlike the other fields, this one is non-null and goes through RequiredActionAdapter instead
     * of the plain c() delegate.
     */
    var requiredActions: List<RequiredAction> by r_2(b_2.e(RequiredActionAdapter))

    var tokens: Tokens_v2Map? by c()

    // Sets the typename of the built object.
    init {
        g("Login")
    }
}
