/*
 * Collects the fields of a CustomerNotice object and turns them into a Configuration2. Each setter
 * writes into the shared `__fields` map from ObjectBuilder, under the name of the matching entry
 * in `properties`. Each getter reads that same entry back. build() hands the whole map to
 * Configuration2, so the fields must be set before build() is called. `__typename` is fixed to
 * "CustomerNotice" when the builder is created.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.AlertSeverityEnumAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import com.apollographql.apollo.api.nullable

/**
 * Ten fields keep their values in separate maps keyed by property name, while clientContext and
 * firstPreviewed go through BuilderProperty holders instead.
 */
@DataBuilderDsl
public class CustomerNotice(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Configuration2>(customScalarAdapters) {
  /**
   * All ten `...Values` maps are the same `__fields` object, so each field's key is its property
   * name, here "id" from properties[0].
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val titleTextValues: MutableMap<String, Any?> = __fields

  private val ingressTextValues: MutableMap<String, Any?> = __fields

  private val bodyTextValues: MutableMap<String, Any?> = __fields

  private val footerTextValues: MutableMap<String, Any?> = __fields

  private val actionTextValues: MutableMap<String, Any?> = __fields

  private val actionUrlValues: MutableMap<String, Any?> = __fields

  private val previewTitleTextValues: MutableMap<String, Any?> = __fields

  private val previewActionTextValues: MutableMap<String, Any?> = __fields

  private val dismissibleValues: MutableMap<String, Any?> = __fields

  /**
   * clientContext is stored through a BuilderProperty built on AlertSeverityEnumAdapter, not
   * written straight into a map.
   */
  private val clientContextValue: BuilderProperty<ClientContext> =
      BuilderProperty(AlertSeverityEnumAdapter)

  /**
   * The DateTime adapter is wrapped with nullable(), so firstPreviewed may hold null.
   */
  private val firstPreviewedValue: BuilderProperty<OffsetDateTime?> =
      BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())

  init {
    // Set at construction, so `__typename` is already in `__fields` before any setter runs and
    // before build().
    __typename = "CustomerNotice"
  }

  /**
   * Passes the live `__fields` map without checking that the required fields were set, so a
   * missing field only shows up later, when it is read.
   */
  override fun build(): Configuration2 = Configuration2(__fields)

  /**
   * Map.getValue throws NoSuchElementException if setId was never called, and the cast fails if
   * the entry holds something other than a String.
   */
  public fun getId(): String = idValues.getValue(properties[0].name) as String

  public fun setId(id: String) {
    idValues[properties[0].name] = id
  }

  /**
   * Reads the "titleText" entry, which only setTitleText writes, and fails the same way when it is
   * unset.
   */
  public fun getTitleText(): TextMap = titleTextValues.getValue(properties[1].name) as TextMap

  public fun setTitleText(titleText: TextMap) {
    titleTextValues[properties[1].name] = titleText
  }

  public fun getIngressText(): TextMap = ingressTextValues.getValue(properties[2].name) as TextMap

  public fun setIngressText(ingressText: TextMap) {
    ingressTextValues[properties[2].name] = ingressText
  }

  /**
   * Setting null stores the key with a null value, so this returns null afterwards; a field never
   * set still throws, because getValue checks for the key.
   */
  public fun getBodyText(): TextMap? = bodyTextValues.getValue(properties[3].name) as TextMap?

  public fun setBodyText(bodyText: TextMap?) {
    bodyTextValues[properties[3].name] = bodyText
  }

  public fun getFooterText(): TextMap? = footerTextValues.getValue(properties[4].name) as TextMap?

  public fun setFooterText(footerText: TextMap?) {
    footerTextValues[properties[4].name] = footerText
  }

  public fun getActionText(): TextMap? = actionTextValues.getValue(properties[5].name) as TextMap?

  public fun setActionText(actionText: TextMap?) {
    actionTextValues[properties[5].name] = actionText
  }

  public fun getActionUrl(): String? = actionUrlValues.getValue(properties[6].name) as String?

  public fun setActionUrl(actionUrl: String?) {
    actionUrlValues[properties[6].name] = actionUrl
  }

  /**
   * previewTitleText is non-null, unlike bodyText or footerText, so a stored null would fail the
   * cast.
   */
  public fun getPreviewTitleText(): TextMap = previewTitleTextValues.getValue(properties[7].name) as TextMap

  public fun setPreviewTitleText(previewTitleText: TextMap) {
    previewTitleTextValues[properties[7].name] = previewTitleText
  }

  public fun getPreviewActionText(): TextMap =
      previewActionTextValues.getValue(properties[8].name) as TextMap

  public fun setPreviewActionText(previewActionText: TextMap) {
    previewActionTextValues[properties[8].name] = previewActionText
  }

  /**
   * The cast to Boolean also fails on a null value, so dismissible must be set with a real value
   * before it is read.
   */
  public fun getDismissible(): Boolean = dismissibleValues.getValue(properties[9].name) as Boolean

  public fun setDismissible(dismissible: Boolean) {
    dismissibleValues[properties[9].name] = dismissible
  }

  /**
   * The BuilderProperty takes the property from properties[10]; that index must stay in step with
   * the array below.
   */
  public fun getClientContext(): ClientContext = clientContextValue.getValue(this, properties[10])

  public fun setClientContext(clientContext: ClientContext) {
    clientContextValue.setValue(this, properties[10], clientContext)
  }

  /**
   * Reads through the nullable DateTime adapter, so an explicit null set earlier is returned as
   * null.
   */
  public fun getFirstPreviewed(): OffsetDateTime? = firstPreviewedValue.getValue(this, properties[11])

  public fun setFirstPreviewed(firstPreviewed: OffsetDateTime?) {
    firstPreviewedValue.setValue(this, properties[11], firstPreviewed)
  }

  private companion object {
    /**
     * The index of each entry is fixed by every getter and setter above, and its name is the key
     * in `__fields`; moving an entry would make two fields share or swap keys.
     */
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "id", "getId()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "titleText", "getTitleText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "ingressText", "getIngressText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "bodyText", "getBodyText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "footerText", "getFooterText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "actionText", "getActionText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "actionUrl", "getActionUrl()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "previewTitleText", "getPreviewTitleText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "previewActionText", "getPreviewActionText()Lno/calvadex/lib/api/operations/type/TextMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "dismissible", "getDismissible()Z", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "clientContext", "getClientContext()Lno/calvadex/lib/api/operations/type/ClientContext;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(CustomerNotice::class.java, "firstPreviewed", "getFirstPreviewed()Ljava/time/OffsetDateTime;", 0)),
    )
  }
}
