/*
 * Writes the deliveryId variable of ActiveDrtTripSubscription as one string key inside a JSON
 * object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.ActiveDrtTripSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object DeliveryIdInputAdapter {
    fun write(writer: JsonWriter, value: ActiveDrtTripSubscription, customScalarAdapters: CustomScalarAdapters, toto: Boolean) {
        writer.name("deliveryId")
        StringAdapter.toJson(writer, customScalarAdapters, value.deliveryId)
    }
}
