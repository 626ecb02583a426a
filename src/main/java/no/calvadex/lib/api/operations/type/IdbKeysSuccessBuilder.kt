/*
 * Builds an InitEnturIDBKeysSuccessMap by storing nonce and googleCloudProjectNumber in the
 * inherited __fields map, keyed by property name, with __typename preset in init; build() passes
 * __fields to the map's constructor.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import kotlin.reflect.KMutableProperty1

@DataBuilderDsl
class IdbKeysSuccessBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InitEnturIDBKeysSuccessMap>(customScalarAdapters) {
    private val properties: Array<KMutableProperty1<IdbKeysSuccessBuilder, *>> = arrayOf(
        IdbKeysSuccessBuilder::nonce,
        IdbKeysSuccessBuilder::googleCloudProjectNumber,
    )

    /**
     * Both value maps are the same __fields instance, so every property writes into one shared
     * map.
     */
    private val nonceValues: MutableMap<String, Any?> = __fields

    private val projectNumberValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "InitEnturIDBKeysSuccess"
    }

    override fun build(): InitEnturIDBKeysSuccessMap = InitEnturIDBKeysSuccessMap(
        __fields,
    )

    /**
     * Setting null still adds the key, so reading it returns null, while reading a never-set value
     * throws from getValue.
     */
    var googleCloudProjectNumber: String?
        get() = projectNumberValues.getValue(properties[1].name) as String?
        set(`value`) {
            projectNumberValues.put(properties[1].name, value)
        }

    var nonce: String
        get() = nonceValues.getValue(properties[0].name) as String
        set(`value`) {
            nonceValues.put(properties[0].name, value)
        }
}
