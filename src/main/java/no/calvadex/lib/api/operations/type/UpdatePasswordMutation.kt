/*
 * Builds UpdatePasswordData for type UpdatePassword; status is delegated to the __fields map, so
 * its key is the property name and reading it before assignment throws.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class UpdatePasswordMutation(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<UpdatePasswordData>(customScalarAdapters) {
    private val variables: MutableMap<String, Any?> = __fields

    init {
        __typename = "UpdatePassword"
    }

    public var status: String? by variables

    public override fun build(): UpdatePasswordData = UpdatePasswordData(__fields)
}
