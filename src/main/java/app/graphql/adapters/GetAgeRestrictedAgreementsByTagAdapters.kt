/*
 * Converts the JSON response of GetAgeRestrictedAgreementsByTagQuery into its Kotlin model classes
 * and back, with one adapter object per response object. Reading starts at
 * AgeRestrictedAgreementsByTagAdapter, which hands the result field to
 * AgeRestrictedAgreementsAdapter. That adapter reads __typename first, then rewinds and reparses
 * the same object with AgreementsDataAdapter or ProblemTypeAdapter, depending on the type.
 * AgreementsDataAdapter uses AgeAgreementsRootAdapter for each list element and
 * StoredAgeAgreementAdapter for the stored entry; both rewind and pass the whole object to
 * AgreementSummaryAdapter. Rewinding depends on the nested readers being buffered, which is why
 * nested objects are read through obj(true).
 */
package app.graphql.adapters

import app.api.adapters.SearchModeEnumAdapter
import app.fragments.AgreementSummaryAdapters.AgreementSummaryAdapter
import app.graphql.GetAgeRestrictedAgreementsByTagQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.AgeRestrictedProblemType

/**
 * The adapters hold no mutable state: RESPONSE_NAMES lists are fixed and each parse uses only
 * local variables, so the objects can be shared across calls.
 */
object GetAgeRestrictedAgreementsByTagAdapters {
  /**
   * Adapter for one element of the agreements list. The element's own selection is only
   * __typename, and everything else belongs to the agreement summary fragment.
   */
  object AgeAgreementsRootAdapter :
    Adapter<GetAgeRestrictedAgreementsByTagQuery.Agreement> {
    private val RESPONSE_NAMES = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetAgeRestrictedAgreementsByTagQuery.Agreement {
      var __typename: String? = null
      while (true) {
        // selectName returns the position of the current field name in RESPONSE_NAMES. With a
        // single name only index 0 is stored, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the start of the object lets AgreementSummaryAdapter read every field,
      // __typename included. This relies on the buffering from obj(true) in AgreementsDataAdapter.
      reader.rewind()
      val fragment = AgreementSummaryAdapter.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment is parsed, so a missing __typename makes
      // missingField throw even when the fragment itself read fine.
      return GetAgeRestrictedAgreementsByTagQuery.Agreement(
        __typename = __typename ?: missingField(reader, "__typename"),
        agreementFragment = fragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAgeRestrictedAgreementsByTagQuery.Agreement,
    ) {
      // Writes __typename and then the fragment's fields into the same object; the obj wrapper
      // used by the caller opens and closes that object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgreementSummaryAdapter.toJson(writer, customScalarAdapters, value.agreementFragment)
    }
  }

  /**
   * Top-level adapter for the response's data object and the entry point for parsing this query's
   * result.
   */
  object AgeRestrictedAgreementsByTagAdapter :
    Adapter<GetAgeRestrictedAgreementsByTagQuery.Data> {
    private val RESPONSE_NAMES = listOf("getAgeRestrictedAgreementsByTag")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetAgeRestrictedAgreementsByTagQuery.Data {
      var getAgeRestrictedAgreementsByTag:
          GetAgeRestrictedAgreementsByTagQuery.GetAgeRestrictedAgreementsByTag? =
        null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that AgeRestrictedAgreementsAdapter and the
          // adapters below it can rewind and read it more than once.
          0 ->
            getAgeRestrictedAgreementsByTag =
              AgeRestrictedAgreementsAdapter
                .obj(true)
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required: if the data object lacks it, missingField throws instead of
      // returning a Data with a null result.
      return GetAgeRestrictedAgreementsByTagQuery.Data(
        getAgeRestrictedAgreementsByTag =
          getAgeRestrictedAgreementsByTag ?: missingField(reader, "getAgeRestrictedAgreementsByTag")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAgeRestrictedAgreementsByTagQuery.Data,
    ) {
      writer.name("getAgeRestrictedAgreementsByTag")
      AgeRestrictedAgreementsAdapter
        .obj(true)
        .toJson(writer, customScalarAdapters, value.getAgeRestrictedAgreementsByTag)
    }
  }

  /**
   * Reads the result object, whose concrete shape is chosen by its __typename.
   */
  object AgeRestrictedAgreementsAdapter :
    Adapter<GetAgeRestrictedAgreementsByTagQuery.GetAgeRestrictedAgreementsByTag> {
    private val RESPONSE_NAMES = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetAgeRestrictedAgreementsByTagQuery.GetAgeRestrictedAgreementsByTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters here, a missing __typename fails at this point with an
      // IllegalStateException, before any type branch is tried, because the branches need it.
      check(__typename != null) { "__typename was not found" }
      var __onAgeRestrictedAgreements:
          GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreements? =
        null
      // True when __typename is AgeRestrictedAgreements, with the variable and deferred-fragment
      // state from customScalarAdapters also passed in. For example, __typename
      // "AgeRestrictedAgreementsProblem" leaves this branch null and fills the next one.
      if (
        possibleTypes("AgeRestrictedAgreements").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null,
        )
      ) {
        // Rewinds so AgreementsDataAdapter sees the object's fields from the start, since the loop
        // above already consumed __typename.
        reader.rewind()
        __onAgeRestrictedAgreements = AgreementsDataAdapter.fromJson(reader, customScalarAdapters)
      }
      var __onAgeRestrictedAgreementsProblem:
          GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreementsProblem? =
        null
      // Each type check names a different single type, so for one __typename at most one branch
      // runs. A typename that matches neither leaves both fields null.
      if (
        possibleTypes("AgeRestrictedAgreementsProblem").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null,
        )
      ) {
        reader.rewind()
        __onAgeRestrictedAgreementsProblem = ProblemTypeAdapter.fromJson(reader, customScalarAdapters)
      }
      return GetAgeRestrictedAgreementsByTagQuery.GetAgeRestrictedAgreementsByTag(
        __typename = __typename,
        onAgeRestrictedAgreements = __onAgeRestrictedAgreements,
        onAgeRestrictedAgreementsProblem = __onAgeRestrictedAgreementsProblem,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAgeRestrictedAgreementsByTagQuery.GetAgeRestrictedAgreementsByTag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only non-null branches are written, so the output holds __typename plus the fields of
      // whichever type was parsed.
      value.onAgeRestrictedAgreements?.let { AgreementsDataAdapter.toJson(writer, customScalarAdapters, it) }
      value.onAgeRestrictedAgreementsProblem?.let {
        ProblemTypeAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Reads the fields present when the result is of type AgeRestrictedAgreements.
   */
  object AgreementsDataAdapter : Adapter<GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreements> {
    private val RESPONSE_NAMES =
      listOf("agreements", "storedAgeAgreement", "hasOptedOutOfStoreAgeAgreement", "userAge")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreements {
      var agreements: List<GetAgeRestrictedAgreementsByTagQuery.Agreement>? = null
      var storedAgeAgreement:
          GetAgeRestrictedAgreementsByTagQuery.StoredAgeAgreement? =
        null
      var hasOptedOutOfStoreAgeAgreement: Boolean? = null
      var userAge: Int? = null
      // Each selectName index maps to one field, and reading stops at the first result that is not
      // 0 to 3.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element goes through its own buffered object adapter, because
          // AgeAgreementsRootAdapter rewinds within every element.
          0 ->
            agreements =
              AgeAgreementsRootAdapter
                .obj(true)
                .list()
                .fromJson(reader, customScalarAdapters)
          1 ->
            storedAgeAgreement =
              StoredAgeAgreementAdapter
                .obj(true)
                .fromJson(reader, customScalarAdapters)
          2 ->
            hasOptedOutOfStoreAgeAgreement =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          // userAge may be JSON null or absent, and both cases leave it null without an error.
          3 -> userAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // agreements, storedAgeAgreement and hasOptedOutOfStoreAgeAgreement are required, and
      // missingField throws for the first of them that was not read. userAge is passed through as
      // read.
      return GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreements(
        agreements = agreements ?: missingField(reader, "agreements"),
        storedAgeAgreement = storedAgeAgreement ?: missingField(reader, "storedAgeAgreement"),
        hasOptedOutOfStoreAgeAgreement =
          hasOptedOutOfStoreAgeAgreement ?: missingField(reader, "hasOptedOutOfStoreAgeAgreement"),
        userAge = userAge,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreements,
    ) {
      writer.name("agreements")
      AgeAgreementsRootAdapter
        .obj(true)
        .list()
        .toJson(writer, customScalarAdapters, value.agreements)
      writer.name("storedAgeAgreement")
      StoredAgeAgreementAdapter
        .obj(true)
        .toJson(writer, customScalarAdapters, value.storedAgeAgreement)
      writer.name("hasOptedOutOfStoreAgeAgreement")
      BooleanAdapter.toJson(
        writer,
        customScalarAdapters,
        value.hasOptedOutOfStoreAgeAgreement,
      )
      // userAge is always written, as JSON null when the value is null.
      writer.name("userAge")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.userAge)
    }
  }

  /**
   * Same shape as AgeAgreementsRootAdapter, but for the single stored agreement. Only __typename
   * is read directly, and the rest goes to AgreementSummaryAdapter.
   */
  object StoredAgeAgreementAdapter :
    Adapter<GetAgeRestrictedAgreementsByTagQuery.StoredAgeAgreement> {
    private val RESPONSE_NAMES = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetAgeRestrictedAgreementsByTagQuery.StoredAgeAgreement {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind needs the buffering that StoredAgeAgreementAdapter.obj(true) in
      // AgreementsDataAdapter provides.
      reader.rewind()
      val fragment = AgreementSummaryAdapter.fromJson(reader, customScalarAdapters)
      return GetAgeRestrictedAgreementsByTagQuery.StoredAgeAgreement(
        __typename = __typename ?: missingField(reader, "__typename"),
        agreementFragment = fragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAgeRestrictedAgreementsByTagQuery.StoredAgeAgreement,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgreementSummaryAdapter.toJson(writer, customScalarAdapters, value.agreementFragment)
    }
  }

  /**
   * Reads the result when its type is AgeRestrictedAgreementsProblem.
   */
  object ProblemTypeAdapter : Adapter<GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreementsProblem> {
    private val RESPONSE_NAMES = listOf("problemType")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreementsProblem {
      var problemType: AgeRestrictedProblemType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // problemType is nullable, so a JSON null or an absent field both give a model with
          // problemType null rather than an error.
          0 ->
            problemType =
              SearchModeEnumAdapter
                .nullable()
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreementsProblem(problemType = problemType)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAgeRestrictedAgreementsByTagQuery.OnAgeRestrictedAgreementsProblem,
    ) {
      // Always writes problemType, as null if the model's value is null.
      writer.name("problemType")
      SearchModeEnumAdapter
        .nullable()
        .toJson(writer, customScalarAdapters, value.problemType)
    }
  }
}
