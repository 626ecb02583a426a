/*
 * Converts the response of the demand-responsive transport service areas query between JSON and
 * its Data model. DemandResponsiveDataAdapter reads the array under
 * demandResponsiveTransportServiceAreas, wrapping each element in a buffered object adapter.
 * DemandResponsiveAreaAdapter reads each element in two passes: __typename first, then, after a
 * rewind, the fragment fields through ShopAdapters.ShopAdapter. Writing mirrors this, putting
 * __typename and the fragment fields side by side in one object per element.
 */
package app.graphql.adapters

import app.fragments.ShopAdapters
import app.graphql.GetDemandResponsiveTransportServiceAreasQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object DemandResponsiveAdapter {
    public object DemandResponsiveDataAdapter : Adapter<GetDemandResponsiveTransportServiceAreasQuery.Data> {
        public val responseFields: List<String> = listOf("demandResponsiveTransportServiceAreas")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDemandResponsiveTransportServiceAreasQuery.Data {
            var serviceAreas: List<GetDemandResponsiveTransportServiceAreasQuery.DemandResponsiveTransportServiceArea>? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    // obj(true) buffers each element so DemandResponsiveAreaAdapter can rewind it;
                    // list() applies that per element, so a three-element array yields three areas
                    // in the same order.
                    0 -> serviceAreas = DemandResponsiveAreaAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetDemandResponsiveTransportServiceAreasQuery.Data(
                demandResponsiveTransportServiceAreas = serviceAreas ?: missingField(reader, "demandResponsiveTransportServiceAreas")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDemandResponsiveTransportServiceAreasQuery.Data) {
            writer.name("demandResponsiveTransportServiceAreas")
            // Each area is written as its own object inside the array, matching the per-element
            // shape fromJson reads.
            DemandResponsiveAreaAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.demandResponsiveTransportServiceAreas)
        }
    }

    public object DemandResponsiveAreaAdapter : Adapter<GetDemandResponsiveTransportServiceAreasQuery.DemandResponsiveTransportServiceArea> {
        public val responseFields: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDemandResponsiveTransportServiceAreasQuery.DemandResponsiveTransportServiceArea {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the start of the same object
            reader.rewind()
            // The shop fragment is read for every element whatever its __typename, taking its
            // fields from the same object rather than a nested one.
            val serviceArea = ShopAdapters.ShopAdapter.fromJson(reader, customScalarAdapters)
            return GetDemandResponsiveTransportServiceAreasQuery.DemandResponsiveTransportServiceArea(
                __typename = typename ?: missingField(reader, "__typename"),
                demandResponsiveTransportServiceArea = serviceArea
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDemandResponsiveTransportServiceAreasQuery.DemandResponsiveTransportServiceArea) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object after __typename, giving the flat
            // shape fromJson expects.
            ShopAdapters.ShopAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportServiceArea)
        }
    }
}
