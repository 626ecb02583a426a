/*
 * Assembles a ParkingPictureUrlData by writing the expires and url fields into the inherited
 * __fields map, which build then passes to the data object as it stands at that moment.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.time.OffsetDateTime

@DataBuilderDsl
class ParkingPictureUrl(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ParkingPictureUrlData>(customScalarAdapters) {
    /**
     * Takes the __fields map, so url writes land in the map that build hands over.
     */
    private val values: MutableMap<String, Any?> = __fields

    init {
        __typename = "ParkingPictureUrl"
    }

    override fun build(): ParkingPictureUrlData {
        return ParkingPictureUrlData(
            __fields
        )
    }

    // The field map holds the serialized scalar; reads and writes go through the adapter.
    private val expiresDelegate = BuilderProperty<OffsetDateTime>(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

    var expires: OffsetDateTime
        get() = expiresDelegate.getValue(this, ::expires)
        set(`value`) {
            expiresDelegate.setValue(this, ::expires, value)
        }

    /**
     * Reading url before it is set throws, because Map.getValue fails on a missing key.
     */
    var url: String
        get() = values.getValue("url") as String
        set(`value`) {
            values["url"] = value
        }
}
