/*
 * Collects four string fields of a DemandResponsiveTransport_FeedbackOptionItem into the inherited
 * __fields map, and build() wraps that map in the result. Each setter stores its value under the
 * name at the field's index in the companion's properties array, and each getter reads back under
 * the same name. Because every handle is the same map, the key is decided only by that index, not
 * by which handle is used. A getter works only after its setter has run.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
class DemandResponsiveFeedbackOptionItemBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<DemandResponsiveTransport_FeedbackOptionItem>(customScalarAdapters) {
    // Every field handle below is the builder's shared __fields map, keyed by property name.
    private val key: MutableMap<String, Any?> = __fields

    private val text: MutableMap<String, Any?> = __fields

    private val sentiment: MutableMap<String, Any?> = __fields

    private val category: MutableMap<String, Any?> = __fields

    init {
        __typename = "DemandResponsiveTransport_FeedbackOptionItem"
    }

    public fun setCategory(`value`: String): Unit {
        // Index 3 names "category", so setCategory("x") leaves __fields["category"] = "x".
        category.put(properties[3].name, `value`)
    }

    public fun setKey(`value`: String): Unit {
        key.put(properties[0].name, `value`)
    }

    public fun setSentiment(`value`: String): Unit {
        sentiment.put(properties[2].name, `value`)
    }

    public fun setText(`value`: String): Unit {
        text.put(properties[1].name, `value`)
    }

    override fun build(): DemandResponsiveTransport_FeedbackOptionItem =
        DemandResponsiveTransport_FeedbackOptionItem(__fields)

    public companion object {
        // Order is the contract: key, text, sentiment and category sit at indexes 0 to 3, and the
        // setters and getters address their fields by these hard-coded indexes.
        private val properties: Array<KProperty<*>> = arrayOf(
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveFeedbackOptionItemBuilder::class.java, "key", "getKey()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveFeedbackOptionItemBuilder::class.java, "text", "getText()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveFeedbackOptionItemBuilder::class.java, "sentiment", "getSentiment()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveFeedbackOptionItemBuilder::class.java, "category", "getCategory()Ljava/lang/String;", 0))
        )
    }

    /**
     * Map.getValue throws NoSuchElementException when setCategory was never called, rather than
     * returning null.
     */
    public fun getCategory(): String = category.getValue(properties[3].name) as String

    public fun getKey(): String = key.getValue(properties[0].name) as String

    public fun getSentiment(): String = sentiment.getValue(properties[2].name) as String

    public fun getText(): String = text.getValue(properties[1].name) as String
}
