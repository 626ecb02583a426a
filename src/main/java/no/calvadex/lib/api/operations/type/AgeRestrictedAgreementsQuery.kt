/*
 * Builds an AgeRestrictedAgreementsData by storing each property under its own key in
 * ObjectBuilder's __fields map, which build hands straight to the data constructor. Each getter
 * uses getValue, so reading a property before setting it throws NoSuchElementException.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AgeRestrictedAgreementsQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<AgeRestrictedAgreementsData>(customScalarAdapters) {
  /**
   * All four private maps here are the same __fields reference, not copies, so a write through any
   * of them lands in the one map that build passes on.
   */
  private val agreementsValues: MutableMap<String, Any?> = __fields

  private val hasOptedOutOfStoreAgeAgreementValues: MutableMap<String, Any?> = __fields

  private val userAgeValues: MutableMap<String, Any?> = __fields

  private val storedAgeAgreementValues: MutableMap<String, Any?> = __fields

  override fun build(): AgeRestrictedAgreementsData = AgeRestrictedAgreementsData(__fields)

  init {
    // The typename is stored at construction, before any property is set, so build carries it even
    // if the caller sets nothing else.
    __typename = "AgeRestrictedAgreements"
  }

  var agreements: List<ClientAgreement>
    get() = agreementsValues.getValue("agreements") as List<ClientAgreement>
    set(`value`) {
      agreementsValues["agreements"] = `value`
    }

  var hasOptedOutOfStoreAgeAgreement: Boolean
    get() = hasOptedOutOfStoreAgeAgreementValues.getValue("hasOptedOutOfStoreAgeAgreement") as
        Boolean
    set(`value`) {
      hasOptedOutOfStoreAgeAgreementValues["hasOptedOutOfStoreAgeAgreement"] = `value`
    }

  /**
   * A null userAge can be stored and read back through the nullable cast, but a key that was never
   * set still throws.
   */
  var userAge: Int?
    get() = userAgeValues.getValue("userAge") as Int?
    set(`value`) {
      userAgeValues["userAge"] = `value`
    }

  var storedAgeAgreement: ClientAgreement
    get() = storedAgeAgreementValues.getValue("storedAgeAgreement") as ClientAgreement
    set(`value`) {
      storedAgeAgreementValues["storedAgeAgreement"] = `value`
    }
}
