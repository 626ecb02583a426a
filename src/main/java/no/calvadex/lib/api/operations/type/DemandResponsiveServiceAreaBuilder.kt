/*
 * Collects a service area's id, name, area and opening hours. Each property reads and writes its
 * own key in the base builder's field map. The GraphQL type name is set once on construction, and
 * build() wraps the collected map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class DemandResponsiveServiceAreaBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<RentalInput>(customScalarAdapters) {
    /**
     * All four maps are the same __fields object, so every property lands in the one map that
     * build() passes on.
     */
    private val idValues: MutableMap<String, Any?> = __fields

    private val nameValues: MutableMap<String, Any?> = __fields

    private val areaValues: MutableMap<String, Any?> = __fields

    private val openingHoursValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "DemandResponsiveTransport_ServiceArea"
    }

    override fun build(): RentalInput = RentalInput(__fields)

    /**
     * Reading a property that was never set throws NoSuchElementException, because getValue has no
     * default.
     */
    public var id: String
        get() = idValues.getValue("id") as String
        set(`value`) {
            idValues["id"] = `value`
        }

    public var name: String
        get() = nameValues.getValue("name") as String
        set(`value`) {
            nameValues["name"] = `value`
        }

    public var area: String
        get() = areaValues.getValue("area") as String
        set(`value`) {
            areaValues["area"] = `value`
        }

    public var openingHours: DemandResponsiveTransport_OpeningHoursMap
        get() = openingHoursValues.getValue("openingHours") as DemandResponsiveTransport_OpeningHoursMap
        set(`value`) {
            openingHoursValues["openingHours"] = `value`
        }
}
