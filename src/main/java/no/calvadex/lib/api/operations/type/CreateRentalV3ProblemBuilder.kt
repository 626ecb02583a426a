/*
 * Builds a CreateRentalV3Problem object whose __typename is fixed at construction. Its single type
 * field is kept in the inherited __fields map through an adapter-backed property rather than as a
 * raw entry, and build() wraps that map in the result.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.CreateRentalV3ProblemType2Adapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.io.IOException
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
class CreateRentalV3ProblemBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<CreateRentalV3Problem>(customScalarAdapters) {
    /**
     * Writes and reads go through CreateRentalV3ProblemType2Adapter under the key named by
     * properties[0], which is "type".
     */
    private val type: BuilderProperty<CreateRentalV3ProblemType2> = BuilderProperty(CreateRentalV3ProblemType2Adapter)

    init {
        __typename = "CreateRentalV3Problem"
    }

    /**
     * Reading converts the stored entry back through the adapter, which is why it is declared to
     * throw IOException.
     */
    @Throws(IOException::class)
    public fun getType(): CreateRentalV3ProblemType2 = type.getValue(this@CreateRentalV3ProblemBuilder, properties[0])

    public fun setType(`value`: CreateRentalV3ProblemType2): Unit {
        type.setValue(this@CreateRentalV3ProblemBuilder, properties[0], `value`)
    }

    /**
     * Hands the accumulated __fields map to the CreateRentalV3Problem constructor, and any field
     * never set is absent from it.
     */
    override fun build(): CreateRentalV3Problem = CreateRentalV3Problem(__fields)

    public companion object {
        // Holds the one property handle whose name serves as the key for the type field.
        private val properties: Array<KProperty<*>> = arrayOf(
            Reflection.mutableProperty1(MutablePropertyReference1Impl(CreateRentalV3ProblemBuilder::class.java, "type", "getType()Lno/calvadex/lib/api/operations/type/CreateRentalV3ProblemType;", 0))
        )
    }
}
