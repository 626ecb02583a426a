/*
 * Gathers three string IDs for an InternalIDs object. Each property stores a value under its own
 * key in the base builder's shared field map, and build() hands that map to InternalIds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class InternalIdsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InternalIds>(customScalarAdapters) {
    /**
     * Like the other two, this is only another reference to __fields, so all three IDs end up in
     * one map.
     */
    private val productIdValues: MutableMap<String, Any?> = __fields

    private val serviceProfileIdValues: MutableMap<String, Any?> = __fields

    private val userDetailIdValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "InternalIDs"
    }

    override fun build(): InternalIds = InternalIds(__fields)

    /**
     * Getting a value before setting it throws, because getValue finds no key.
     */
    public var productId: String
        get() = productIdValues.getValue("productId") as String
        set(`value`) {
            productIdValues["productId"] = `value`
        }

    public var serviceProfileId: String
        get() = serviceProfileIdValues.getValue("serviceProfileId") as String
        set(`value`) {
            serviceProfileIdValues["serviceProfileId"] = `value`
        }

    public var userDetailId: String
        get() = userDetailIdValues.getValue("userDetailId") as String
        set(`value`) {
            userDetailIdValues["userDetailId"] = `value`
        }
}
