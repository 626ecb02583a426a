/*
 * Maps the response of a PelbeTecSupportChatURLQuery, which nests an object under rentalSupportUrl
 * holding one required url string. The wrapper adapter handles the outer Data and hands the inner
 * object to RentalSupportUrlAdapter through obj(). obj() opens and closes the nested braces both
 * when reading and when writing, so the inner adapter deals only with the url field. A missing key
 * at either level stops parsing via missingField.
 */
package app.graphql.adapters

import app.graphql.PelbeTecSupportChatURLQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object RentalSupportAdapter {
  object RentalSupportWrapperAdapter : Adapter<PelbeTecSupportChatURLQuery.Data> {
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("rentalSupportUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecSupportChatURLQuery.Data {
      var rentalSupportUrl: PelbeTecSupportChatURLQuery.RentalSupportUrl? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the inner adapter consume the whole nested url object, so after this call
          // the reader is back at the outer level.
          0 -> rentalSupportUrl =
              RentalSupportUrlAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (rentalSupportUrl == null) {
        missingField(reader, "rentalSupportUrl")
      }
      return PelbeTecSupportChatURLQuery.Data(rentalSupportUrl)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PelbeTecSupportChatURLQuery.Data,
    ) {
      writer.name("rentalSupportUrl")
      RentalSupportUrlAdapter.obj().toJson(writer, customScalarAdapters,
          value.rentalSupportUrl)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }

  object RentalSupportUrlAdapter : Adapter<PelbeTecSupportChatURLQuery.RentalSupportUrl> {
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecSupportChatURLQuery.RentalSupportUrl {
      var url: kotlin.String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws rather than returning, which is what lets url be passed as non-null
      // below.
      if (url == null) {
        missingField(reader, "url")
      }
      return PelbeTecSupportChatURLQuery.RentalSupportUrl(url)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PelbeTecSupportChatURLQuery.RentalSupportUrl,
    ) {
      // Writing {"rentalSupportUrl":{"url":"x"}} goes through both toJson methods; this line
      // supplies only the inner key and its value.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }
}
