/*
 * Apollo data builder for Profile_v2 that collects profile fields into the inherited field map and
 * wraps them in a ProfileV2 on build(). Every property reads and writes the key matching its own
 * name, and each *Values field is the same __fields reference. Only id, needsToAcceptTerms and
 * userGroups are non-null types; the rest accept null. Each getter throws on a key that was never
 * assigned, null-typed ones included.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProfileV2Builder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ProfileV2>(customScalarAdapters) {
  private val idValues: MutableMap<String, Any?> = __fields

  private val needsToAcceptTermsValues: MutableMap<String, Any?> = __fields

  private val trackingIdValues: MutableMap<String, Any?> = __fields

  private val userGroupsValues: MutableMap<String, Any?> = __fields

  private val firstNameValues: MutableMap<String, Any?> = __fields

  private val lastNameValues: MutableMap<String, Any?> = __fields

  private val emailValues: MutableMap<String, Any?> = __fields

  private val emailVerificationStatusValues: MutableMap<String, Any?> = __fields

  private val phoneValues: MutableMap<String, Any?> = __fields

  private val mfaValues: MutableMap<String, Any?> = __fields

  init {
    // Set in the constructor, so it is in place before any DSL block assigns fields.
    __typename = "Profile_v2"
  }

  var email: String?
    get() = emailValues.getValue("email") as String?

    set(value) {
      emailValues["email"] = value
    }

  var emailVerificationStatus: String?
    get() = emailVerificationStatusValues.getValue("emailVerificationStatus") as String?

    set(value) {
      emailVerificationStatusValues["emailVerificationStatus"] = value
    }

  var firstName: String?
    get() = firstNameValues.getValue("firstName") as String?

    set(value) {
      firstNameValues["firstName"] = value
    }

  var id: String
    get() = idValues.getValue("id") as String

    set(value) {
      idValues["id"] = value
    }

  var lastName: String?
    get() = lastNameValues.getValue("lastName") as String?

    set(value) {
      lastNameValues["lastName"] = value
    }

  /**
   * mfa is a nullable Boolean: setting null stores an explicit null and reads back as null, unlike
   * needsToAcceptTerms, whose cast fails on null.
   */
  var mfa: Boolean?
    get() = mfaValues.getValue("mfa") as Boolean?

    set(value) {
      mfaValues["mfa"] = value
    }

  var needsToAcceptTerms: Boolean
    get() = needsToAcceptTermsValues.getValue("needsToAcceptTerms") as Boolean

    set(value) {
      needsToAcceptTermsValues["needsToAcceptTerms"] = value
    }

  var phone: String?
    get() = phoneValues.getValue("phone") as String?

    set(value) {
      phoneValues["phone"] = value
    }

  var trackingId: String?
    get() = trackingIdValues.getValue("trackingId") as String?

    set(value) {
      trackingIdValues["trackingId"] = value
    }

  var userGroups: List<String>
    get() = userGroupsValues.getValue("userGroups") as List<String>

    set(value) {
      userGroupsValues["userGroups"] = value
    }

  /**
   * Hands over __fields as is; nothing checks that id or the other non-null fields were set.
   */
  override fun build(): ProfileV2 = ProfileV2(
      __fields
  )
}
