package no.calvadex.lib.api.operations.type

import app.api.adapters.RequiredActionAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.list

@DataBuilderDsl
class LoginBuilder(
        customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<Login>(
        customScalarAdapters
) {
    override fun build(): Login = Login(__fields)

    var mfa: Boolean? by __fields

    var session: String? by __fields

    /**
     * Unlike the other fields, this one is non-null and goes through RequiredActionAdapter instead
     * of the plain __fields delegate.
     */
    var requiredActions: List<RequiredAction> by BuilderProperty(RequiredActionAdapter.list())

    var tokens: Tokens_v2Map? by __fields

    // Sets the typename of the built object.
    init {
        __typename = "Login"
    }
}
