/*
 * Converts the getAcceptedAgreements_v2 query result between JSON and
 * GetAcceptedAgreementsQuery.Data. The data adapter reads the list field and passes each element
 * to the element adapter. The element adapter reads __typename, rewinds the buffered object, and
 * lets the agreement summary adapter read the same fields again. Writing works in reverse, so each
 * element's typename and fragment fields share one JSON object.
 */
package app.graphql.adapters

import app.fragments.AgreementFragment
import app.fragments.AgreementSummaryAdapters
import app.graphql.GetAcceptedAgreementsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AcceptedAgreementsAdapter {

  object AcceptedAgreementsDataAdapter: Adapter<GetAcceptedAgreementsQuery.Data> {

    val responseNames = listOf("getAcceptedAgreements_v2")

    /**
     * selectName returns 0 each time the list key is found, and any other result ends the loop.
     * The last occurrence therefore wins, and an absent key leaves the variable null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetAcceptedAgreementsQuery.Data {
      var _agreements: List<GetAcceptedAgreementsQuery.GetAcceptedAgreements_v2>? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          // obj(true) buffers each element so AcceptedAgreementAdapter can rewind it, and list()
          // keeps the array's order.
          0 -> _agreements = AcceptedAgreementAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // missingField throws when the key never appeared, so Data is never built with a null list.
      return GetAcceptedAgreementsQuery.Data(_agreements ?: missingField(reader, "getAcceptedAgreements_v2"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAcceptedAgreementsQuery.Data) {
      writer.name("getAcceptedAgreements_v2")
      AcceptedAgreementAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.getAcceptedAgreements_v2)
    }

  }

  object AcceptedAgreementAdapter: Adapter<GetAcceptedAgreementsQuery.GetAcceptedAgreements_v2> {

    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetAcceptedAgreementsQuery.GetAcceptedAgreements_v2 {
      var _typename: String? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The typename pass has consumed fields, so rewinding returns to the start of the buffered
      // element and the fragment adapter sees every field.
      reader.rewind()
      val agreementFragment: AgreementFragment = AgreementSummaryAdapters.AgreementSummaryAdapter.fromJson(reader, customScalarAdapters)

      return GetAcceptedAgreementsQuery.GetAcceptedAgreements_v2(_typename ?: missingField(reader, "__typename"), agreementFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAcceptedAgreementsQuery.GetAcceptedAgreements_v2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgreementSummaryAdapters.AgreementSummaryAdapter.toJson(writer, customScalarAdapters, value.agreementFragment)
    }

  }

}
