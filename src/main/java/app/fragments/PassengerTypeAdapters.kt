/*
 * Converts PassengerOfferFragment values to and from JSON, with one adapter for each object level.
 * PassengerTypeAdapter walks the outer fields and hands each nested object to an inner adapter
 * wrapped in obj(true), adding nullable() where the value may be null. The buffered obj wrapper
 * makes the nested object replayable. That is what lets each inner adapter read __typename, call
 * rewind() and then let a fragment adapter read the same object again. On writing, each inner
 * adapter puts __typename and the fragment's keys side by side in the object that wrapper opens.
 */
package app.fragments

import app.api.adapters.PassengerType3Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.PassengerType3

object PassengerTypeAdapters {
  /**
   * Reads and writes the passengerTypeText object: it handles only __typename itself and leaves
   * the remaining keys to LocalizedTextAdapters.LocalizedTextAdapter.
   */
  object PassengerTypeTextRefAdapter : Adapter<PassengerOfferFragment.PassengerTypeText> {
    /**
     * Index 0 is the only result fromJson acts on; any other result from selectName breaks the
     * loop.
     */
    private val RESPONSE_FIELDS = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PassengerOfferFragment.PassengerTypeText,
    ) {
      // No beginObject is called here, so __typename and the fragment's keys all go into the
      // object that the caller's obj wrapper has already opened.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }

    /**
     * The reader must be inside a buffered object, as obj(true) in PassengerTypeAdapter provides,
     * because rewind() has to replay that object.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): PassengerOfferFragment.PassengerTypeText {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields are read again from the start of the same object.
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

      // This check runs after the fragment read, so an error inside the text fragment surfaces
      // before a missing __typename does; missingField throws rather than returning.
      if (typename == null) {
        missingField(reader, "__typename")
      }

      return PassengerOfferFragment.PassengerTypeText(__typename = typename, textFragment = textFragment)
    }

    fun getResponseFields(): List<String> {
      return RESPONSE_FIELDS
    }
  }

  /**
   * Top-level adapter for a passenger offer with three required values and three optional ones.
   */
  object PassengerTypeAdapter : Adapter<PassengerOfferFragment> {
    /**
     * A name's position is the index that the when in fromJson branches on, so this order and
     * those branches must change together; for example, index 3 is price.
     */
    private val FIELDS = listOf(
      "passengerType",
      "passengerTypeText",
      "numberOfPassengers",
      "price",
      "originalPassengerType",
      "originalPassengerTypeText",
    )

    /**
     * Writes all six keys in this fixed order; the optional ones are written as JSON null when
     * absent, not left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PassengerOfferFragment,
    ) {
      writer.name("passengerType")
      PassengerType3Adapter.toJson(writer, customScalarAdapters, value.passengerType)
      writer.name("passengerTypeText")
      // obj(true) supplies the braces that PassengerTypeTextRefAdapter does not write, and
      // nullable() writes null when there is no text.
      PassengerTypeTextRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.passengerTypeText)
      writer.name("numberOfPassengers")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfPassengers)
      writer.name("price")
      // price is required, so unlike the text fields it has no nullable() wrapper.
      PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("originalPassengerType")
      PassengerType3Adapter.nullable().toJson(writer, customScalarAdapters, value.originalPassengerType)
      writer.name("originalPassengerTypeText")
      // The original text reuses the same shape as passengerTypeText but maps to
      // OriginalPassengerTypeText.
      PassengerTypeRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.originalPassengerTypeText)
    }

    /**
     * Collects fields in whatever order the keys arrive, then enforces the required ones once the
     * loop has ended.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): PassengerOfferFragment {
      // Every field starts as null so the checks below can tell which keys never appeared.
      var passengerType: PassengerType3? = null
      var passengerTypeText: PassengerOfferFragment.PassengerTypeText? = null
      var numberOfPassengers: Int? = null
      var price: PassengerOfferFragment.Price? = null
      var originalPassengerType: PassengerType3? = null
      var originalPassengerTypeText: PassengerOfferFragment.OriginalPassengerTypeText? = null
      // Each matched name reads exactly one value with that field's adapter; the loop ends on any
      // selectName result outside 0 to 5.
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> passengerType = PassengerType3Adapter.fromJson(reader, customScalarAdapters)
          1 -> passengerTypeText = PassengerTypeTextRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> numberOfPassengers = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> price = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
          4 -> originalPassengerType = PassengerType3Adapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> originalPassengerTypeText = PassengerTypeRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only passengerType, numberOfPassengers and price are checked. For example, an object with
      // passengerType, numberOfPassengers 2 and a price passes, with passengerTypeText and both
      // original fields left null.
      if (passengerType == null) {
        missingField(reader, "passengerType")
      }
      if (numberOfPassengers == null) {
        missingField(reader, "numberOfPassengers")
      }
      if (price == null) {
        missingField(reader, "price")
      }

      // Reaching this line means the three required values are set, because each missingField call
      // above throws.
      return PassengerOfferFragment(
        passengerType = passengerType,
        passengerTypeText = passengerTypeText,
        numberOfPassengers = numberOfPassengers,
        price = price,
        originalPassengerType = originalPassengerType,
        originalPassengerTypeText = originalPassengerTypeText,
      )
    }

    fun getFields(): List<String> {
      return FIELDS
    }
  }

  /**
   * Follows the same pattern as PassengerTypeTextRefAdapter, but the embedded fragment is handled
   * by PriceFragmentV2Adapters.PriceAdapter.
   */
  object PriceAdapter : Adapter<PassengerOfferFragment.Price> {
    private val RESPONSE_FIELDS = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PassengerOfferFragment.Price,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The price fragment writes its keys into this same object, after __typename.
      PriceFragmentV2Adapters.PriceAdapter.toJson(writer, customScalarAdapters, value.priceFragmentV2)
    }

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): PassengerOfferFragment.Price {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields are read again from the start of the same object.
      reader.rewind()
      // The price fragment is read even when __typename was absent; the missing-field error is
      // raised only afterwards.
      val priceFragment = PriceFragmentV2Adapters.PriceAdapter.fromJson(reader, customScalarAdapters)

      if (typename == null) {
        missingField(reader, "__typename")
      }

      return PassengerOfferFragment.Price(__typename = typename, priceFragmentV2 = priceFragment)
    }

    fun getResponseFields(): List<String> {
      return RESPONSE_FIELDS
    }
  }

  /**
   * Behaves like PassengerTypeTextRefAdapter and differs only in its result type,
   * OriginalPassengerTypeText.
   */
  object PassengerTypeRefAdapter : Adapter<PassengerOfferFragment.OriginalPassengerTypeText> {
    private val RESPONSE_FIELDS = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PassengerOfferFragment.OriginalPassengerTypeText,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): PassengerOfferFragment.OriginalPassengerTypeText {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields are read again from the start of the same object.
      reader.rewind()
      // Depends on the rewind above: without it the reader would already be past this object's
      // names, and the fragment would see none of its fields.
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

      if (typename == null) {
        missingField(reader, "__typename")
      }

      return PassengerOfferFragment.OriginalPassengerTypeText(__typename = typename, textFragment = textFragment)
    }

    fun getResponseFields(): List<String> {
      return RESPONSE_FIELDS
    }
  }
}
