/*
 * Builds InitiateChangePhoneNumberData: init fixes the typename, status lives directly in the
 * builder's field map, and build wraps that map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class InitiateChangePhoneNumberMutation(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InitiateChangePhoneNumberData>(customScalarAdapters) {
    /**
     * Alias of __fields, so the status delegate stores its value under the key status in the same
     * map that build passes on.
     */
    private val variables = __fields

    var status: String? by variables

    init {
        __typename = "InitiateChangePhoneNumber"
    }

    override fun build(): InitiateChangePhoneNumberData {
        return InitiateChangePhoneNumberData(__fields)
    }
}
