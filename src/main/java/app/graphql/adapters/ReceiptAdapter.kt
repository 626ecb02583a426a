/*
 * Converts the response data of a DownloadReceiptQuery between JSON and its Data class, which
 * carries one required string field, downloadReceipt. fromJson collects the field while scanning
 * names, then stops the parse through missingField if it was absent; toJson emits the same single
 * key.
 */
package app.graphql.adapters

import app.graphql.DownloadReceiptQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ReceiptAdapter {
  object DownloadReceiptAdapter : Adapter<DownloadReceiptQuery.Data> {
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("downloadReceipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DownloadReceiptQuery.Data {
      var downloadReceipt: kotlin.String? = null
      loop@ while (true) {
        // Index 0 is the only match; any other result ends the scan.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> downloadReceipt = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws, so past this check downloadReceipt is known to be non-null for the
      // Data constructor.
      if (downloadReceipt == null) {
        missingField(reader, "downloadReceipt")
      }
      return DownloadReceiptQuery.Data(downloadReceipt)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DownloadReceiptQuery.Data,
    ) {
      writer.name("downloadReceipt")
      StringAdapter.toJson(writer, customScalarAdapters, value.downloadReceipt)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }
}
