/*
 * Builder for ProductCategory that is also its own factory. The companion creates new instances
 * and holds the "ProductCategory" ObjectType. Each instance sets __typename, fills __fields and
 * wraps it on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.ObjectType

@DataBuilderDsl
class ProductCategoryType(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductCategory>(customScalarAdapters) {
    init {
        __typename = "ProductCategory"
    }

    var id: String by __fields

    var title: String by __fields

    /**
     * Nullable but still delegated to the map: it must be assigned, even to null, before it is
     * read, or the read throws NoSuchElementException.
     */
    var description: String? by __fields

    var icon: IconMap? by __fields

    var isPickup: Boolean by __fields

    var productIds: List<String> by __fields

    override fun build(): ProductCategory = ProductCategory(__fields)

    companion object : BuilderFactory<ProductCategoryType> {
        // Public val, built once with the companion; there is no getType accessor here.
        val type: ObjectType = ObjectType.Builder("ProductCategory").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductCategoryType =
            ProductCategoryType(customScalarAdapters)
    }
}
