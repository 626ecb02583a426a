/*
 * Converts the demand-responsive transport eligibility response between JSON and its model
 * classes. EligibilityAdapter reads the top-level data and passes the nested status object to
 * EligibilityStatusAdapter through obj(). EligibilityStatusAdapter in turn passes the optional
 * agreement object to PrivacyStatementAdapter through obj().nullable(). Each fromJson matches
 * fields by name into local variables, so field order in the JSON does not matter, and checks
 * required fields only after the whole object has been consumed. Each toJson writes its fields in
 * a fixed order without opening an object; for the nested objects, the obj() wrapper supplies the
 * braces.
 */
package app.graphql.adapters

import app.graphql.IsEligibleForDemandResponsiveTransportQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DemandResponsiveTransportAdapters {
  /**
   * Adapter for Eligibility status.
   */
  object EligibilityStatusAdapter : Adapter<IsEligibleForDemandResponsiveTransportQuery.IsEligibleForDemandResponsiveTransport> {
    /**
     * Indices in this list are what selectName returns, so the order here must match the 0, 1 and
     * 2 branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("wouldHaveBeenEligibleIfLoggedIn", "isEligible", "agreement")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        IsEligibleForDemandResponsiveTransportQuery.IsEligibleForDemandResponsiveTransport {
      // Null here means the field has not been seen yet; the loop fills each variable when its
      // name comes up.
      var wouldHaveBeenEligibleIfLoggedIn: Boolean? = null
      var isEligible: Boolean? = null
      var agreement: IsEligibleForDemandResponsiveTransportQuery.Agreement? = null
      // Runs until selectName returns something other than 0, 1 or 2; only then are the collected
      // values checked.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            wouldHaveBeenEligibleIfLoggedIn = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isEligible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // agreement may be JSON null; nullable() turns that into a Kotlin null instead of
          // calling PrivacyStatementAdapter.
          2 -> agreement = PrivacyStatementAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both booleans are required: if either was never read, missingField throws instead of
      // building the object. agreement is optional, so an absent field also gives null. Example:
      // {"isEligible": true, "wouldHaveBeenEligibleIfLoggedIn": false} yields isEligible true,
      // wouldHaveBeenEligibleIfLoggedIn false and agreement null.
      return IsEligibleForDemandResponsiveTransportQuery.IsEligibleForDemandResponsiveTransport(
          wouldHaveBeenEligibleIfLoggedIn = wouldHaveBeenEligibleIfLoggedIn
              ?: missingField(reader, "wouldHaveBeenEligibleIfLoggedIn"),
          isEligible = isEligible ?: missingField(reader, "isEligible"),
          agreement = agreement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: IsEligibleForDemandResponsiveTransportQuery.IsEligibleForDemandResponsiveTransport,
    ) {
      // Writes all three fields every time, including agreement when it is null, using the same
      // adapters as fromJson so the output has the shape fromJson expects.
      writer.name("wouldHaveBeenEligibleIfLoggedIn")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.wouldHaveBeenEligibleIfLoggedIn)
      writer.name("isEligible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEligible)
      writer.name("agreement")
      PrivacyStatementAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.agreement)
    }
  }

  /**
   * Adapter for the eligibility query data.
   */
  object EligibilityAdapter : Adapter<IsEligibleForDemandResponsiveTransportQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("isEligibleForDemandResponsiveTransport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        IsEligibleForDemandResponsiveTransportQuery.Data {
      var isEligibleForDemandResponsiveTransport: IsEligibleForDemandResponsiveTransportQuery.IsEligibleForDemandResponsiveTransport? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the surrounding braces, so EligibilityStatusAdapter only reads the
          // fields inside them.
          0 -> isEligibleForDemandResponsiveTransport =
              EligibilityStatusAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws through missingField when the response has no
      // isEligibleForDemandResponsiveTransport field.
      return IsEligibleForDemandResponsiveTransportQuery.Data(isEligibleForDemandResponsiveTransport = isEligibleForDemandResponsiveTransport
          ?: missingField(reader, "isEligibleForDemandResponsiveTransport"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: IsEligibleForDemandResponsiveTransportQuery.Data,
    ) {
      writer.name("isEligibleForDemandResponsiveTransport")
      EligibilityStatusAdapter.obj().toJson(writer, customScalarAdapters,
          value.isEligibleForDemandResponsiveTransport)
    }
  }

  /**
   * Adapter for privacy statement values.
   */
  object PrivacyStatementAdapter : Adapter<IsEligibleForDemandResponsiveTransportQuery.Agreement> {
    val RESPONSE_NAMES: List<String> = listOf("id", "privacyStatementUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        IsEligibleForDemandResponsiveTransportQuery.Agreement {
      var id: String? = null
      var privacyStatementUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // privacyStatementUrl may be null, while id goes through StringAdapter and must be a
          // string.
          1 -> privacyStatementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required, and missingField throws when it was never read; privacyStatementUrl stays
      // null when it is absent or null.
      return IsEligibleForDemandResponsiveTransportQuery.Agreement(
          id = id ?: missingField(reader, "id"),
          privacyStatementUrl = privacyStatementUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: IsEligibleForDemandResponsiveTransportQuery.Agreement,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("privacyStatementUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyStatementUrl)
    }
  }
}
