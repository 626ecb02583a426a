/*
 * Collects id, cursor and endDate for a ProductHistoryMobility object and wraps them in a
 * ProductHistoryMobilityMap. The id and cursor accessors read and write the builder's shared
 * __fields map directly, keyed by the names of the property references in the companion array.
 * endDate goes through a BuilderProperty instead. Callers set values first, usually inside a
 * DataBuilderDsl block, and then call build, which hands over __fields together with the
 * __typename set at construction.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.io.IOException
import java.time.OffsetDateTime
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

@DataBuilderDsl
class ProductHistoryMobilityQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ProductHistoryMobilityMap>(customScalarAdapters) {

    /**
     * The accessors index this array by position (0 id, 1 cursor, 2 endDate), so reordering
     * entries would swap keys.
     */
    companion object {
        // Property references whose names serve as the field keys
        private val properties = arrayOf(
            Reflection.property1(
                PropertyReference1Impl(ProductHistoryMobilityQuery::class.java, "id", "getId()Ljava/lang/String;", 0)
            ),
            Reflection.property1(
                PropertyReference1Impl(ProductHistoryMobilityQuery::class.java, "cursor", "getCursor()Ljava/lang/String;", 0)
            ),
            Reflection.property1(
                PropertyReference1Impl(ProductHistoryMobilityQuery::class.java, "endDate", "getEndDate()Ljava/time/OffsetDateTime;", 0)
            )
        )
    }

    /**
     * idValues and cursorValues both alias the same __fields map, so the two properties differ
     * only by key.
     */
    private val idValues = __fields

    fun getId(): String {
        // Map-delegate lookup: reading before setId has stored a value throws
        // NoSuchElementException instead of returning null.
        return idValues.getValue(this, properties[0])
    }

    fun setId(s: String) {
        idValues.put(properties[0].name, s)
    }

    private val cursorValues = __fields

    fun getCursor(): String {
        return cursorValues.getValue(this, properties[1])
    }

    fun setCursor(s: String) {
        cursorValues.put(properties[1].name, s)
    }

    /**
     * Unlike id and cursor, endDate goes through what customScalarAdapters gives for
     * DateTimeScalar.type, and reading it can throw IOException.
     */
    private val endDateValue = BuilderProperty<OffsetDateTime>(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

    @Throws(IOException::class)
    fun getEndDate(): OffsetDateTime {
        return this.endDateValue.getValue(this, properties[2])
    }

    fun setEndDate(offsetDateTime: OffsetDateTime) {
        this.endDateValue.setValue(this, properties[2], offsetDateTime)
    }

    init {
        __typename = "ProductHistoryMobility"
    }

    /**
     * Passes __fields itself, so the map holds only the values set so far.
     */
    override fun build(): ProductHistoryMobilityMap {
        return ProductHistoryMobilityMap(__fields)
    }
}
