/*
 * Writes the qrCode variable of the vehicle QR-code query as one named string field into a JSON
 * object that the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.ParseVehicleQRCodeQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

object QrCodeAdapter {
    @Throws(IOException::class)
    fun writeQrCode(writer: JsonWriter, value: ParseVehicleQRCodeQuery, customScalarAdapters: CustomScalarAdapters, withQuery: Boolean) {
        writer.name("qrCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.qrCode)
    }
}
