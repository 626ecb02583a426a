/*
 * Collects the fields of a ClientAgreement through typed properties, then creates the object from
 * the builder's __fields map. Each setter stores its value under the field's own name, and each
 * getter reads it back with a cast to the declared type. Callers assign the properties they need
 * and then call build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class ClientAgreementV2Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ClientAgreement>(customScalarAdapters) {
  /**
   * Every per-field map is assigned from __fields when the builder is constructed, and setters
   * write under the bare field name, such as "id".
   */
  private val idValues: MutableMap<kotlin.String, Any?> = __fields

  private val nameValues: MutableMap<kotlin.String, Any?> = __fields

  private val legalTextValues: MutableMap<kotlin.String, Any?> = __fields

  private val versionValues: MutableMap<kotlin.String, Any?> = __fields

  private val needsExplicitConsentValues: MutableMap<kotlin.String, Any?> = __fields

  private val agreementSummaryValues: MutableMap<kotlin.String, Any?> = __fields

  private val privacyStatementUrlValues: MutableMap<kotlin.String, Any?> = __fields

  private val minimumAgeValues: MutableMap<kotlin.String, Any?> = __fields

  init {
    // The schema type name is fixed at construction, whatever fields are later assigned.
    __typename = "ClientAgreement_v2"
  }

  /**
   * Builds only from __fields; none of the per-field maps is passed in here.
   */
  public override fun build(): ClientAgreement = ClientAgreement(
    __fields
  )

  /**
   * Getters use getValue, so reading a property that was never assigned throws
   * NoSuchElementException. An explicit null reads back as null because this type is nullable.
   */
  public var agreementSummary: AgreementSummaryMap?
    get() = agreementSummaryValues.getValue("agreementSummary") as AgreementSummaryMap?
    set(newValue) {
      agreementSummaryValues["agreementSummary"] = newValue
    }

  /**
   * For non-null properties like this one, a stored null fails the cast to String and throws.
   */
  public var id: kotlin.String
    get() = idValues.getValue("id") as kotlin.String
    set(newValue) {
      idValues["id"] = newValue
    }

  public var legalText: kotlin.String
    get() = legalTextValues.getValue("legalText") as kotlin.String
    set(newValue) {
      legalTextValues["legalText"] = newValue
    }

  public var minimumAge: kotlin.Int?
    get() = minimumAgeValues.getValue("minimumAge") as kotlin.Int?
    set(newValue) {
      minimumAgeValues["minimumAge"] = newValue
    }

  public var name: kotlin.String
    get() = nameValues.getValue("name") as kotlin.String
    set(newValue) {
      nameValues["name"] = newValue
    }

  public var needsExplicitConsent: kotlin.Boolean
    get() = needsExplicitConsentValues.getValue("needsExplicitConsent") as kotlin.Boolean
    set(newValue) {
      needsExplicitConsentValues["needsExplicitConsent"] = newValue
    }

  public var privacyStatementUrl: kotlin.String?
    get() = privacyStatementUrlValues.getValue("privacyStatementUrl") as kotlin.String?
    set(newValue) {
      privacyStatementUrlValues["privacyStatementUrl"] = newValue
    }

  /**
   * Any stored Number is accepted and converted, so a Long 3 or a Double 3.0 both read as 3, and
   * 3.9 is truncated to 3.
   */
  public var version: kotlin.Int
    get() = ((versionValues.getValue("version")) as kotlin.Number).toInt()
    set(newValue) {
      versionValues["version"] = newValue
    }
}
