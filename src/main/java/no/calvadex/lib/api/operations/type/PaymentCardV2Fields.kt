/*
 * Collects the fields of a PaymentCard_v2 object by name and wraps them in a PaymentCard_v2Map on
 * build. Five properties read and write the builder's field map directly under their own property
 * names, while type passes through a BuilderProperty made from PaymentMethodTypeAdapter. Each
 * accessor finds its key by index in properties, so the array order must match the indices used
 * below.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PaymentMethodTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.reflect.KProperty

@DataBuilderDsl
class PaymentCardV2Fields(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PaymentCard_v2Map>(customScalarAdapters) {
  private val idValues = __fields

  private val nameValues = __fields

  private val typeValue = BuilderProperty(PaymentMethodTypeAdapter)

  private val maskedNumberValues = __fields

  private val cardTypeValues = __fields

  private val expiryDateValues = __fields

  init {
    this.__typename = "PaymentCard_v2"
  }

  override fun build(): PaymentCard_v2Map = PaymentCard_v2Map(__fields)

  // Property names are the keys into the shared field map.
  private val properties: Array<KProperty<*>> = arrayOf(
    ::id,
    ::name,
    ::type,
    ::maskedNumber,
    ::cardType,
    ::expiryDate,
  )

  /**
   * Reading before assigning throws, since getValue requires the key to be present; assigning id =
   * "A1" stores "A1" under key "id".
   */
  var id: String
    get() = idValues.getValue(properties[0].name) as String
    set(`value`) {
      idValues[properties[0].name] = value
    }

  /**
   * This is the only nullable field: the cast admits a stored null, but the key must still exist
   * before it is read.
   */
  var name: String?
    get() = nameValues.getValue(properties[1].name) as String?
    set(`value`) {
      nameValues[properties[1].name] = value
    }

  var type: PaymentMethodType
    get() = typeValue.getValue(
      this,
      properties[2],
    )
    set(`value`) {
      typeValue.setValue(this, properties[2], value)
    }

  var maskedNumber: String
    get() = maskedNumberValues.getValue(properties[3].name) as String
    set(`value`) {
      maskedNumberValues[properties[3].name] = value
    }

  var cardType: String
    get() = cardTypeValues.getValue(properties[4].name) as String
    set(`value`) {
      cardTypeValues[properties[4].name] = value
    }

  var expiryDate: String
    get() = expiryDateValues.getValue(properties[5].name) as String
    set(`value`) {
      expiryDateValues[properties[5].name] = value
    }
}
