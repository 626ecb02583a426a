/*
 * Builds an UpdatePasswordProblem object whose only field, problemType, is stored in the builder's
 * __fields map; build() wraps that map in a ReadOnlyFieldsMap rather than a dedicated class.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.UpdatePasswordProblemTypeAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import kotlin.reflect.KProperty

@DataBuilderDsl
class UpdatePasswordProblemFragment(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ReadOnlyFieldsMap>(customScalarAdapters) {
    private val problemTypeProperty = BuilderProperty<UpdatePasswordProblemType>(UpdatePasswordProblemTypeAdapter)

    init {
        // This is set at construction, so the built map names its GraphQL type even if problemType
        // is never assigned.
        __typename = "UpdatePasswordProblem"
    }

    override fun build(): ReadOnlyFieldsMap = ReadOnlyFieldsMap(__fields)

    /**
     * Reads and writes go through problemTypeProperty, which converts with UpdatePasswordProblemTypeAdapter. e[0] is
     * this property's own reference.
     */
    var problemType: UpdatePasswordProblemType
        get() = problemTypeProperty.getValue(this, e[0])
        set(value) = problemTypeProperty.setValue(this, e[0], value)

    companion object {
        // Property references handed to the builder property.
        private val e = arrayOf<KProperty<*>>(UpdatePasswordProblemFragment::problemType)
    }
}
