/*
 * Collects the four string fields of a CreatePaymentMethodResult and passes them to its
 * constructor when build is called. Each property setter stores its value in a map under the name
 * of the matching entry in the companion's properties array. Each getter reads back from a map
 * under that same name. Every field must be set before it is read, because the getters have no
 * fallback value.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
public class CreatePaymentMethodResultAdapter(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<CreatePaymentMethodResult>(customScalarAdapters) {
  /**
   * Each of the four map fields is assigned __fields when the builder is constructed, so the name
   * a setter uses is the key it writes under.
   */
  private val merchantIdMap: MutableMap<String, Any?> = __fields

  private val redirectUrlMap: MutableMap<String, Any?> = __fields

  private val registrationUrlMap: MutableMap<String, Any?> = __fields

  private val transactionIdMap: MutableMap<String, Any?> = __fields

  init {
    // Sets the schema typename, which differs from the Kotlin class name, before any field is
    // written.
    __typename = "CreatePaymentMethodResult_v2"
  }

  /**
   * Passes the accumulated map as it stands, so a property that was never set is absent from it
   * rather than given a default.
   */
  public override fun build(): CreatePaymentMethodResult = CreatePaymentMethodResult(__fields)

  /**
   * getValue throws NoSuchElementException if merchantId is read before it is assigned; the key is
   * properties[0].name, which is "merchantId".
   */
  public var merchantId: String
    get() = merchantIdMap.getValue(properties[0].name) as String
    set(`value`) {
      merchantIdMap.put(properties[0].name, `value`)
    }

  public var redirectUrl: String
    get() = redirectUrlMap.getValue(properties[1].name) as String
    set(`value`) {
      redirectUrlMap.put(properties[1].name, `value`)
    }

  public var registrationUrl: String
    get() = registrationUrlMap.getValue(properties[2].name) as String
    set(`value`) {
      registrationUrlMap.put(properties[2].name, `value`)
    }

  public var transactionId: String
    get() = transactionIdMap.getValue(properties[3].name) as String
    set(`value`) {
      transactionIdMap.put(properties[3].name, `value`)
    }

  /**
   * Indices 0 to 3 must stay in the order the getters use them (merchantId, redirectUrl,
   * registrationUrl, transactionId), since renaming an entry changes its map key.
   */
  public companion object {
    // Property references whose names are the keys into the field maps
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CreatePaymentMethodResultAdapter::class.java, "merchantId", "getMerchantId()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CreatePaymentMethodResultAdapter::class.java, "redirectUrl", "getRedirectUrl()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CreatePaymentMethodResultAdapter::class.java, "registrationUrl", "getRegistrationUrl()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CreatePaymentMethodResultAdapter::class.java, "transactionId", "getTransactionId()Ljava/lang/String;", 0))
    )
  }
}
