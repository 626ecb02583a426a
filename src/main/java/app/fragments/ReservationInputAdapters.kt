/*
 * Maps the three string identifiers productId, serviceProfileId and userDetailId between JSON and
 * InternalIDsFragment through Apollo's Adapter interface. Reading collects whichever listed names
 * appear, then fails on the first one still absent. Writing emits all three in list order. Neither
 * method opens or closes the JSON object, so the caller must already be positioned inside it.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ReservationInputAdapters {
  object ReservationInputAdapter : Adapter<InternalIDsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "productId",
      "serviceProfileId",
      "userDetailId",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InternalIDsFragment {
      var productId: String? = null
      var serviceProfileId: String? = null
      var userDetailId: String? = null
      while (true) {
        // The index order of RESPONSE_NAMES drives these branches, and the loop ends as soon as
        // selectName gives anything outside 0 to 2. If a key repeats, the later value overwrites
        // the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> serviceProfileId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> userDetailId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks run in list order and missingField throws, so if two fields are absent the
      // error names productId.
      if (productId == null) {
        missingField(reader, "productId")
      }
      if (serviceProfileId == null) {
        missingField(reader, "serviceProfileId")
      }
      if (userDetailId == null) {
        missingField(reader, "userDetailId")
      }
      return InternalIDsFragment(
        productId = productId,
        serviceProfileId = serviceProfileId,
        userDetailId = userDetailId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InternalIDsFragment
    ) {
      writer.name("productId")
      StringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("serviceProfileId")
      StringAdapter.toJson(writer, customScalarAdapters, value.serviceProfileId)
      writer.name("userDetailId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userDetailId)
    }
  }
}
