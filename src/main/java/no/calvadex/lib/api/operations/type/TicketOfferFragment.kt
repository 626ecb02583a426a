/*
 * Collects the fields of a TicketOffer object as key-value entries and wraps them into a
 * ReadOnlyFieldsMap4 when build is called. Every setter writes one entry into the builder's
 * inherited __fields map, and the matching property reads it back by the same key, so a field must
 * be set before it is read. The activation date alone goes through the date-time scalar adapter
 * instead of a direct map write.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
class TicketOfferFragment(customScalarAdapters: CustomScalarAdapters):
    ObjectBuilder<ReadOnlyFieldsMap4>(customScalarAdapters) {
    /**
     * Each of these map fields is the same __fields map under another name, not a copy, so all
     * setters fill one map and build sees every entry.
     */
    private val idValues: MutableMap<String, Any?> = __fields

  private val validAllZonesValues: MutableMap<String,
      Any?> = __fields

  private val durationValues: MutableMap<String, Any?> = __fields

  private val zoneIdListValues: MutableMap<String, Any?> = __fields

  private val totalPriceValues: MutableMap<String, Any?> = __fields

  private val originalPriceValues: MutableMap<String,
      Any?> = __fields

  // The date-time custom scalar is read and written through its scalar adapter.
  private val activationDateAdapter: BuilderProperty<OffsetDateTime?>
      = BuilderProperty<OffsetDateTime?>((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type)).nullable())

  private val isPickupValues: MutableMap<String, Any?> = __fields

  private val noticeValues: MutableMap<String, Any?> = __fields

  private val shouldShowAnonymousPurchaseWarningValues: MutableMap<String,
      Any?> = __fields

  init {
        // Set on construction, before any field setter can run, so every instance of this builder
        // carries the TicketOffer type name.
        __typename = "TicketOffer"
    }

    fun setId(id: String) {
        idValues.put("id", id)
    }

    fun setValidAllZones(validAllZones: Boolean) {
        validAllZonesValues.put("validAllZones", validAllZones)
    }

    fun setDuration(duration: Int) {
        durationValues.put("duration", duration)
    }

    fun setZoneIdList(list: List<Zone3>) {
        zoneIdListValues.put("zoneIdList", list)
    }

    fun setTotalPrice(price: PriceWithVatPercentageMap) {
        totalPriceValues.put("totalPrice", price)
    }

    /**
     * A null price is stored as an explicit entry, so originalPrice then reads back null instead
     * of failing as a missing key.
     */
    fun setOriginalPrice(price: PriceWithVatPercentageMap?) {
        originalPriceValues.put("originalPrice", price)
    }

    fun setActivationDate(time: OffsetDateTime?) {
        activationDateAdapter.setValue(this, ::activationDate, time)
    }

    /**
     * The key is isPickup, matching the property below, not the setter's name.
     */
    fun setPickup(pickup: Boolean) {
        isPickupValues.put("isPickup", pickup)
    }

    fun setNotice(notice: MessageMap?) {
        noticeValues.put("notice", notice)
    }

    fun setShouldShowAnonymousPurchaseWarning(show: Boolean) {
        shouldShowAnonymousPurchaseWarningValues.put("shouldShowAnonymousPurchaseWarning", show)
    }

    override fun build(): ReadOnlyFieldsMap4 = ReadOnlyFieldsMap4(__fields)

  /**
   * Map.getValue throws NoSuchElementException when the key was never put, so reading id before
   * setId fails rather than returning a default.
   */
  val id: String
    get() = idValues.getValue("id") as String

  val validAllZones: Boolean
    get() = validAllZonesValues.getValue("validAllZones") as Boolean

  val duration: Int
    get() = durationValues.getValue("duration") as Int

  val zoneIdList: List<Zone3>
    get() = zoneIdListValues.getValue("zoneIdList") as List<Zone3>

  val totalPrice: PriceWithVatPercentageMap
    get() = totalPriceValues.getValue("totalPrice") as PriceWithVatPercentageMap

  val originalPrice: PriceWithVatPercentageMap?
    get() = originalPriceValues.getValue("originalPrice") as PriceWithVatPercentageMap?

  val activationDate: OffsetDateTime?
    get() = activationDateAdapter.getValue(this, ::activationDate)

  val isPickup: Boolean
    get() = isPickupValues.getValue("isPickup") as Boolean

  val notice: MessageMap?
    get() = noticeValues.getValue("notice") as MessageMap?

  val shouldShowAnonymousPurchaseWarning: Boolean
    get() = shouldShowAnonymousPurchaseWarningValues.getValue("shouldShowAnonymousPurchaseWarning") as Boolean
}
