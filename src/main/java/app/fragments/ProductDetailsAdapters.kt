/*
 * Converts product-details JSON objects to and from ProductDetailsFragment values through Apollo's
 * Adapter interface. ProductDetailsAdapter is the entry point. It reads __typename, and for the
 * concrete type that name matches it rewinds the reader and passes the same object to one of the
 * four nested adapters. Each nested adapter fills nullable locals in a selectName loop, then
 * requires every field to have been seen. On output the nested adapters append their fields to the
 * object the top adapter is writing. No adapter here opens or closes a JSON object itself, so the
 * caller must.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

/**
 * These suppressions silence style and naming warnings, such as the ones raised by the __typename
 * local and property.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "REDUNDANT_PROJECTION")
/**
 * All adapters are singleton objects that hold only a fixed name list and keep no state between
 * calls, so one instance serves every read and write.
 */
object ProductDetailsAdapters {
  /**
   * Reads and writes the seven zone-to-zone fields, all of which are required on input.
   */
  object ZoneProductDetailsAdapter : Adapter<ProductDetailsFragment.OnProductZoneToZoneProductDetails> {
    /**
     * A name's position in this list is the index selectName returns, and the when branches below
     * depend on it. For example, "numberOfZones" is at index 2 and lands in branch 2. Reordering
     * the list without renumbering the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "drabeNexAllowed",
        "duration",
        "numberOfZones",
        "isValidAllZones",
        "groupTicketAllowed",
        "maxNumberOfTravellers",
        "requiresOtherTicket"
    )

    /**
     * Expects the reader to be positioned inside the object. Fields may arrive in any order, and a
     * repeated key overwrites the earlier value because each branch simply assigns again.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsFragment.OnProductZoneToZoneProductDetails {
      // A null local means the field has not been seen yet. The final construction relies on this
      // to detect absent fields.
      var drabeNexAllowed: Boolean? = null
      var duration: Int? = null
      var numberOfZones: Int? = null
      var isValidAllZones: Boolean? = null
      var groupTicketAllowed: Boolean? = null
      var maxNumberOfTravellers: Int? = null
      var requiresOtherTicket: Boolean? = null

      // The loop ends as soon as selectName returns something other than 0 to 6, which leaves the
      // reader for the caller to finish the object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> drabeNexAllowed =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> isValidAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> groupTicketAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> maxNumberOfTravellers = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> requiresOtherTicket = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing and throws, naming the absent field, so the constructor only
      // ever receives non-null values. Only null triggers it, so a real 0 duration or a false flag
      // is accepted.
      return ProductDetailsFragment.OnProductZoneToZoneProductDetails(
          drabeNexAllowed = drabeNexAllowed
              ?: missingField(reader, "drabeNexAllowed"),
          duration = duration ?: missingField(reader, "duration"),
          numberOfZones = numberOfZones ?: missingField(reader, "numberOfZones"),
          isValidAllZones = isValidAllZones ?: missingField(reader, "isValidAllZones"),
          groupTicketAllowed = groupTicketAllowed ?: missingField(reader, "groupTicketAllowed"),
          maxNumberOfTravellers = maxNumberOfTravellers
              ?: missingField(reader, "maxNumberOfTravellers"),
          requiresOtherTicket = requiresOtherTicket ?: missingField(reader, "requiresOtherTicket")
      )
    }

    /**
     * Writes each field as a name followed by its value, in the same order as RESPONSE_NAMES, into
     * an object the caller has already begun.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsFragment.OnProductZoneToZoneProductDetails
    ) {
      // Inside an object, JsonWriter needs the name before the value, so each name call must stay
      // directly above its adapter call.
      writer.name("drabeNexAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.drabeNexAllowed)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("numberOfZones")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
      writer.name("isValidAllZones")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isValidAllZones)
      writer.name("groupTicketAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.groupTicketAllowed)
      writer.name("maxNumberOfTravellers")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfTravellers)
      writer.name("requiresOtherTicket")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresOtherTicket)
    }
  }

  /**
   * Handles the stop-to-stop ticket fields, which add two stop-place strings to the shared ticket
   * fields.
   */
  object StopToStopTicketProductDetailsAdapter :
      Adapter<ProductDetailsFragment.OnProductStopToStopTicketProductDetails> {
    /**
     * The order differs from the zone list, so the indices differ too. "requiresOtherTicket" is
     * index 1 here but index 6 in the zone adapter, and each when must match its own list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "drabeNexAllowed",
        "requiresOtherTicket",
        "duration",
        "groupTicketAllowed",
        "maxNumberOfTravellers",
        "stopPlaceFrom",
        "stopPlaceTo"
    )

    /**
     * Uses the same reading pattern as the zone adapter: the caller positions the reader inside
     * the object, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsFragment.OnProductStopToStopTicketProductDetails {
      var drabeNexAllowed: Boolean? = null
      var requiresOtherTicket: Boolean? = null
      var duration: Int? = null
      var groupTicketAllowed: Boolean? = null
      var maxNumberOfTravellers: Int? = null
      // Both stop places are read as plain strings. An empty string still counts as present,
      // because only null is treated as missing.
      var stopPlaceFrom: String? = null
      var stopPlaceTo: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> drabeNexAllowed =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> requiresOtherTicket = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> groupTicketAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxNumberOfTravellers = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> stopPlaceFrom = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> stopPlaceTo = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the seven fields left unset ends the read with the missingField exception instead
      // of building a partial object.
      return ProductDetailsFragment.OnProductStopToStopTicketProductDetails(
          drabeNexAllowed = drabeNexAllowed
              ?: missingField(reader, "drabeNexAllowed"),
          requiresOtherTicket = requiresOtherTicket ?: missingField(reader, "requiresOtherTicket"),
          duration = duration ?: missingField(reader, "duration"),
          groupTicketAllowed = groupTicketAllowed ?: missingField(reader, "groupTicketAllowed"),
          maxNumberOfTravellers = maxNumberOfTravellers
              ?: missingField(reader, "maxNumberOfTravellers"),
          stopPlaceFrom = stopPlaceFrom ?: missingField(reader, "stopPlaceFrom"),
          stopPlaceTo = stopPlaceTo ?: missingField(reader, "stopPlaceTo")
      )
    }

    /**
     * The field order mirrors RESPONSE_NAMES, so a value written here and read back fills every
     * branch.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsFragment.OnProductStopToStopTicketProductDetails
    ) {
      writer.name("drabeNexAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.drabeNexAllowed)
      writer.name("requiresOtherTicket")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresOtherTicket)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("groupTicketAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.groupTicketAllowed)
      writer.name("maxNumberOfTravellers")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfTravellers)
      writer.name("stopPlaceFrom")
      StringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceFrom)
      writer.name("stopPlaceTo")
      StringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceTo)
    }
  }

  /**
   * Handles area tickets. Here the area is a list of strings instead of a zone count or stop pair.
   */
  object AreaTicketProductDetailsAdapter :
      Adapter<ProductDetailsFragment.OnProductAreaTicketProductDetails> {
    /**
     * Index 5, "area", is the only list-valued entry and must stay paired with the list adapter in
     * branch 5.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "drabeNexAllowed",
        "requiresOtherTicket",
        "duration",
        "groupTicketAllowed",
        "maxNumberOfTravellers",
        "area"
    )

    /**
     * Same contract as the other nested readers: it is positioned inside the object, accepts any
     * field order and lets the last duplicate win.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsFragment.OnProductAreaTicketProductDetails {
      var drabeNexAllowed: Boolean? = null
      var requiresOtherTicket: Boolean? = null
      var duration: Int? = null
      var groupTicketAllowed: Boolean? = null
      var maxNumberOfTravellers: Int? = null
      var area: List<String>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> drabeNexAllowed =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> requiresOtherTicket = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> groupTicketAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxNumberOfTravellers = IntAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.list() reads a JSON array element by element. An empty array yields an
          // empty list, which is non-null and so passes the missingField check below.
          5 -> area = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All six fields are required, and an absent area array stops construction with the
      // missingField exception.
      return ProductDetailsFragment.OnProductAreaTicketProductDetails(
          drabeNexAllowed = drabeNexAllowed
              ?: missingField(reader, "drabeNexAllowed"),
          requiresOtherTicket = requiresOtherTicket ?: missingField(reader, "requiresOtherTicket"),
          duration = duration ?: missingField(reader, "duration"),
          groupTicketAllowed = groupTicketAllowed ?: missingField(reader, "groupTicketAllowed"),
          maxNumberOfTravellers = maxNumberOfTravellers
              ?: missingField(reader, "maxNumberOfTravellers"),
          area = area ?: missingField(reader, "area")
      )
    }

    /**
     * Writes the five scalar fields, then the area array through the same list adapter used for
     * reading, keeping both directions in one shape.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsFragment.OnProductAreaTicketProductDetails
    ) {
      writer.name("drabeNexAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.drabeNexAllowed)
      writer.name("requiresOtherTicket")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresOtherTicket)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("groupTicketAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.groupTicketAllowed)
      writer.name("maxNumberOfTravellers")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfTravellers)
      writer.name("area")
      // The list adapter emits the whole array, so an empty list is written as an empty array
      // rather than being omitted.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.area)
    }
  }

  /**
   * Handles collection products, which carry only a product count.
   */
  object ProductCollectionDetailsAdapter :
      Adapter<ProductDetailsFragment.OnProductStopToStopTicketCollectionProductDetails> {
    val RESPONSE_NAMES: List<String> = listOf(
        "nrOfProducts"
    )

    /**
     * With one known name, any selectName result other than 0 ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsFragment.OnProductStopToStopTicketCollectionProductDetails {
      var nrOfProducts: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nrOfProducts = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A count of 0 is kept as a real value. Only a missing key triggers missingField.
      return ProductDetailsFragment.OnProductStopToStopTicketCollectionProductDetails(
          nrOfProducts = nrOfProducts ?: missingField(reader, "nrOfProducts")
      )
    }

    /**
     * Writes the single count field into the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsFragment.OnProductStopToStopTicketCollectionProductDetails
    ) {
      writer.name("nrOfProducts")
      IntAdapter.toJson(writer, customScalarAdapters, value.nrOfProducts)
    }
  }

  /**
   * Top-level adapter that chooses which nested adapters run from the object's __typename.
   */
  object ProductDetailsAdapter : Adapter<ProductDetailsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Reads the same object up to five times: once for __typename, then once more per matching
     * type, each time after a rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductDetailsFragment {
      var __typename: String? = null
      // These stay null unless their type check below matches, and the fragment exposes them as
      // nullable.
      var zoneDetails: ProductDetailsFragment.OnProductZoneToZoneProductDetails? = null
      var areaDetails: ProductDetailsFragment.OnProductAreaTicketProductDetails? = null
      var stopToStopDetails: ProductDetailsFragment.OnProductStopToStopTicketProductDetails? = null
      var stopToStopCollectionDetails:
          ProductDetailsFragment.OnProductStopToStopTicketCollectionProductDetails? = null

      // This loop extracts only __typename. The object's other fields are left for the nested
      // adapters, which read them after a rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the key is absent. It also smart-casts
      // __typename to non-null for the type checks and the constructor.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each matching inline fragment re-reads the object from its start
      if (possibleTypes("ProductZoneToZoneProductDetails").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Without the rewind, the nested adapter would start wherever the typename loop stopped
        // and could miss fields that come earlier, ending in a missingField exception. The reader
        // must therefore support returning to the start of the object.
        reader.rewind()
        zoneDetails = ZoneProductDetailsAdapter.fromJson(reader, customScalarAdapters)
      }

      // Each check lists exactly one distinct type name, so a single __typename can match at most
      // one of the four checks.
      if (possibleTypes("ProductAreaTicketProductDetails").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // For example, __typename "ProductAreaTicketProductDetails" reaches only this branch,
        // leaving the other three details null.
        areaDetails = AreaTicketProductDetailsAdapter.fromJson(reader, customScalarAdapters)
      }

      // The stop-to-stop adapter likewise receives the reader at the object's start and reads the
      // fields it knows.
      if (possibleTypes("ProductStopToStopTicketProductDetails").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        stopToStopDetails = StopToStopTicketProductDetailsAdapter.fromJson(reader,
            customScalarAdapters)
      }

      // The collection check is evaluated last. Because it names a different type, it never fires
      // together with the checks above.
      if (possibleTypes("ProductStopToStopTicketCollectionProductDetails").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        stopToStopCollectionDetails =
            ProductCollectionDetailsAdapter.fromJson(reader, customScalarAdapters)
      }

      // At most one details value is non-null here. If a __typename matches none of the four
      // names, all four are null and only the typename is carried.
      return ProductDetailsFragment(
          __typename = __typename,
          onProductZoneToZoneProductDetails = zoneDetails,
          onProductAreaTicketProductDetails = areaDetails,
          onProductStopToStopTicketProductDetails = stopToStopDetails,
          onProductStopToStopTicketCollectionProductDetails = stopToStopCollectionDetails
      )
    }

    /**
     * Writes __typename first and then the fields of whichever details value is set, all into one
     * flat object that the caller opens and closes.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailsFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The nested adapter writes its fields straight into this same object, with no wrapping
      // name, matching how fromJson reads them from one object.
      if (value.onProductZoneToZoneProductDetails != null) {
        ZoneProductDetailsAdapter.toJson(writer, customScalarAdapters, value.onProductZoneToZoneProductDetails)
      }
      if (value.onProductAreaTicketProductDetails != null) {
        AreaTicketProductDetailsAdapter.toJson(writer, customScalarAdapters, value.onProductAreaTicketProductDetails)
      }
      if (value.onProductStopToStopTicketProductDetails != null) {
        StopToStopTicketProductDetailsAdapter.toJson(writer, customScalarAdapters,
            value.onProductStopToStopTicketProductDetails)
      }
      // A value built by fromJson has at most one details value set, so at most one of these four
      // blocks adds fields for it.
      if (value.onProductStopToStopTicketCollectionProductDetails != null) {
        ProductCollectionDetailsAdapter.toJson(writer, customScalarAdapters,
            value.onProductStopToStopTicketCollectionProductDetails)
      }
    }
  }
}
