package app.graphql.adapters

import JsonIo.JsonWriter
import app.api.adapters.ZoneValueAdapter
import app.graphql.MobilityServicesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.I0_2
import com.apollographql.apollo.api.b_2

object ZoneAdapter {


    /**
     * nullOptimize is never read; a zone that is not I0_2.c_2 is left out entirely rather than
     * written as null.
     */
    @Suppress("UNUSED_PARAMETER")
    fun writeZone(writer: JsonWriter, value: MobilityServicesQuery, customScalarAdapters: CustomScalarAdapters, nullOptimize: Boolean) {
        // The zone is only written when it is present
        if (value.zone is I0_2.c_2) {
            writer.name("zone")
            b_2.j(b_2.f(ZoneValueAdapter)).toJson(writer, customScalarAdapters, value.zone)

        }


    }

}
