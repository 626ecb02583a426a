/*
 * Converts AgreementFragment to and from JSON with Apollo's JsonReader and JsonWriter.
 * AgreementSummaryAdapter reads keys in any order into nullable locals, then checks the required
 * ones. For the nested agreementSummary object it hands off to AgreementTripAdapter. That adapter
 * reads __typename, rewinds, and passes the same object to ContentAdapters.ContentAdapter. Writing
 * emits every key in a fixed order, nulls included.
 */
package app.fragments

import app.fragments.AgreementFragment.AgreementSummary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object AgreementSummaryAdapters {
  public object AgreementSummaryAdapter : Adapter<AgreementFragment> {
    /**
     * selectName returns an index into this list, and the when branches in fromJson match on those
     * indices, so reordering the list without updating the branches would store values in the
     * wrong fields.
     */
    private val RESPONSE_FIELDS: List<String> = listOf(
          "agreementSummary",
          "id",
          "name",
          "legalText",
          "version",
          "needsExplicitConsent",
          "privacyStatementUrl",
          "minimumAge"
        )

    public val responseFields: List<String>
      get() = RESPONSE_FIELDS

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementFragment {
      var _agreementSummary: AgreementSummary? = null
      var _id: String? = null
      var _name: String? = null
      var _legalText: String? = null
      var _version: Int? = null
      var _needsExplicitConsent: Boolean? = null
      var _privacyStatementUrl: String? = null
      var _minimumAge: Int? = null
      // Keys may arrive in any order. The loop ends as soon as selectName returns an index that no
      // branch handles.
      loop@while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          // obj(true) buffers the nested object, which AgreementTripAdapter relies on because it
          // calls rewind. nullable() lets a JSON null produce a null agreementSummary.
          0 -> _agreementSummary =
              AgreementTripAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _legalText = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _needsExplicitConsent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // privacyStatementUrl and minimumAge are never checked below, so a missing key or a JSON
          // null both leave them null.
          6 -> _privacyStatementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _minimumAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField cannot return, since the non-null constructor parameters accept these locals
      // after the check. The first missing required field in this order is the one reported: if
      // both name and version are absent, the error names "name".
      val __id = _id
      if (__id == null) {
        missingField(reader, "id")
      }
      val __name = _name
      if (__name == null) {
        missingField(reader, "name")
      }
      val __legalText = _legalText
      if (__legalText == null) {
        missingField(reader, "legalText")
      }
      val __version = _version
      if (__version == null) {
        missingField(reader, "version")
      }
      val __needsExplicitConsent = _needsExplicitConsent
      if (__needsExplicitConsent == null) {
        missingField(reader, "needsExplicitConsent")
      }
      return AgreementFragment(
        agreementSummary = _agreementSummary,
        id = __id,
        name = __name,
        legalText = __legalText,
        version = __version,
        needsExplicitConsent = __needsExplicitConsent,
        privacyStatementUrl = _privacyStatementUrl,
        minimumAge = _minimumAge
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject. The caller must already have
     * opened an object. Optional fields are written as explicit nulls rather than left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AgreementFragment,
    ) {
      writer.name("agreementSummary")
      // Uses the same obj(true).nullable() wrapping as fromJson, so a null summary is written as a
      // JSON null.
      AgreementTripAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.agreementSummary)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("legalText")
      StringAdapter.toJson(writer, customScalarAdapters, value.legalText)
      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("needsExplicitConsent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.needsExplicitConsent)
      writer.name("privacyStatementUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyStatementUrl)
      writer.name("minimumAge")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumAge)
    }
  }

  /**
   * Reads and writes the agreementSummary object as its __typename plus the content fragment that
   * shares the same JSON object.
   */
  public object AgreementTripAdapter : Adapter<AgreementSummary> {
    private val RESPONSE_FIELDS: List<String> = listOf(
          "__typename"
        )

    public val responseFields: List<String>
      get() = RESPONSE_FIELDS

    /**
     * Reads __typename from the object and rewinds. It then lets ContentAdapter read the whole
     * object again for the fragment's fields, which needs a reader that supports rewind.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementSummary {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment's fields live in the same object, so read it again from the start
      reader.rewind()
      val agreementSummaryFragment = ContentAdapters.ContentAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment is parsed, so an error inside ContentAdapter is raised
      // before a missing __typename is.
      val ___typename = __typename
      if (___typename == null) {
        missingField(reader, "__typename")
      }
      return AgreementSummary(
        __typename = ___typename,
        agreementSummaryFragment = agreementSummaryFragment
      )
    }

    /**
     * Writes __typename and then the fragment's fields into the same open object, without nesting,
     * which mirrors how fromJson reads them.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AgreementSummary,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContentAdapters.ContentAdapter.toJson(writer, customScalarAdapters, value.agreementSummaryFragment)
    }
  }
}
