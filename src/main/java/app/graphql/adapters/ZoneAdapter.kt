package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.MobilityZoneNameAdapter
import app.graphql.MobilityServicesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object ZoneAdapter {


    /**
     * nullOptimize is never read; a zone that is not Optional.Present is left out entirely rather than
     * written as null.
     */
    @Suppress("UNUSED_PARAMETER")
    fun writeZone(writer: JsonWriter, value: MobilityServicesQuery, customScalarAdapters: CustomScalarAdapters, nullOptimize: Boolean) {
        // The zone is only written when it is present
        if (value.zone is Optional.Present) {
            writer.name("zone")
            (MobilityZoneNameAdapter.nullable()).present().toJson(writer, customScalarAdapters, value.zone)

        }


    }

}
