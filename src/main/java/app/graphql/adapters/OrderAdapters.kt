/*
 * Decodes and re-encodes the settleOutstandingOrder result of SettleOutstandingOrderMutation.
 * SettleOrderAdapter finds that key and passes its object, buffered by obj(true), to
 * OrderUnionAdapter. OrderUnionAdapter reads __typename, then rewinds the buffered object and
 * reads it again with the projection adapter whose type name matches, leaving the other
 * projections null. Each of the three projection adapters reads two required strings in any order.
 * Writing runs the same path in reverse: __typename first, then the flat fields of each non-null
 * projection into the same object.
 */
package app.graphql.adapters

import app.graphql.SettleOutstandingOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Response adapters for [SettleOutstandingOrderMutation].
 */
public object `OrderAdapters` {
  /**
   * A type adapter for the '[SettleOutstandingOrderMutation.Data]' projection
   */
  public object `SettleOrderAdapter` : Adapter<SettleOutstandingOrderMutation.Data> {
    /**
     * selectName returns an index into this list, so index 0 stands for settleOutstandingOrder,
     * and any other result ends the read loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("settleOutstandingOrder")

    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): SettleOutstandingOrderMutation.Data {
      // Null means the key has not been read yet.
      var _settleOutstandingOrder: SettleOutstandingOrderMutation.SettleOutstandingOrder? = null
      while (true) {
        // obj(true) buffers the nested object before OrderUnionAdapter sees it, which is what
        // allows that adapter to call rewind and read the same object twice.
        when (reader.selectName(RESPONSE_NAMES)) {
          // If this key never appears, the Data constructor below calls missingField with
          // "settleOutstandingOrder" instead of passing null.
          0 -> _settleOutstandingOrder = (`OrderUnionAdapter`).obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SettleOutstandingOrderMutation.Data(
        settleOutstandingOrder = _settleOutstandingOrder ?: missingField(reader,
            "settleOutstandingOrder")
      )
    }

    /**
     * The obj wrapper opens and closes the nested object, so OrderUnionAdapter and the projection
     * adapters write only names and values.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: `CustomScalarAdapters`, value: SettleOutstandingOrderMutation.Data) {
      writer.name("settleOutstandingOrder")
      (`OrderUnionAdapter`).obj(true).toJson(writer, customScalarAdapters,
          value.settleOutstandingOrder)
    }
  }

  /**
   * A type adapter for the '[SettleOutstandingOrderMutation.SettleOutstandingOrder]' projection
   */
  public object `OrderUnionAdapter` : Adapter<SettleOutstandingOrderMutation.SettleOutstandingOrder> {
    /**
     * The first pass looks only for __typename; the projection fields are read on a second pass by
     * the adapter chosen from it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Example: {"__typename":"Order_v3","orderId":"a","status":"b"} matches only the first
     * condition, so the result has onOrder_v3 with orderId "a" and status "b", and both payment
     * projections are null.
     */
    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): SettleOutstandingOrderMutation.SettleOutstandingOrder {
      var __typename: String? = null
      // Each of these stays null unless its type condition below matches.
      var onOrderV3: SettleOutstandingOrderMutation.OnOrder_v3? = null
      var onPaymentRequiredInformationAera: SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera? = null
      var onPaymentRequiredInformationCyrazo: SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2? = null

      while(true) { 
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a typename no condition can be evaluated, so check stops decoding with an
      // IllegalStateException carrying this message.
      check(__typename != null) { "__typename was not found" }

      // possibleTypes builds a condition that holds when __typename equals the listed name.
      // evaluate also receives the false variables and the deferred fragment identifiers from
      // customScalarAdapters.
      val condition = possibleTypes("Order_v3")
      if (condition.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding returns to the start of the buffered object, so the projection adapter sees
        // every key, including any that came before __typename.
        reader.rewind()
        onOrderV3 = `OrderStatusAdapter`.fromJson(reader, customScalarAdapters)
      }
      // The conditions are tested one after another, not as else-if. Since each names a different
      // type, at most one projection is filled.
      val condition_ = possibleTypes("PaymentRequiredInformationAera")
      if (condition_.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onPaymentRequiredInformationAera = `OrderPaymentAdapter`.fromJson(reader, customScalarAdapters)
      }
      // A typename that matches none of the three names, for example "Other", leaves all
      // projections null, and the result carries only __typename.
      val condition__ = possibleTypes("PaymentRequiredInformationCyrazo_v2")
      if (condition__.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onPaymentRequiredInformationCyrazo = `PaymentRequiredAdapter`.fromJson(reader, customScalarAdapters)
      }

      return SettleOutstandingOrderMutation.SettleOutstandingOrder(
        __typename = __typename,
        onOrder_v3 = onOrderV3,
        onPaymentRequiredInformationAera = onPaymentRequiredInformationAera,
        onPaymentRequiredInformationCyrazo_v2 = onPaymentRequiredInformationCyrazo
      )
    }

    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: `CustomScalarAdapters`,
      `value`: SettleOutstandingOrderMutation.SettleOutstandingOrder,
    ) {
      // __typename is written first and unconditionally, because the decoder needs it before any
      // projection can be chosen.
      writer.name("__typename")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.__typename)

      // Each projection writes its fields into this same object without braces of its own.
      if (value.onOrder_v3 != null) {
       `OrderStatusAdapter`.toJson(writer, customScalarAdapters, value.onOrder_v3)
      }
      if (value.onPaymentRequiredInformationAera != null) {
       `OrderPaymentAdapter`.toJson(writer, customScalarAdapters, value.onPaymentRequiredInformationAera)
      }
      if (value.onPaymentRequiredInformationCyrazo_v2 != null) {
       `PaymentRequiredAdapter`.toJson(writer, customScalarAdapters, value.onPaymentRequiredInformationCyrazo_v2)
      }
    }
  }

  /**
   * A type adapter for the '[SettleOutstandingOrderMutation.OnOrder_v3]' projection
   */
  public object `OrderStatusAdapter` : Adapter<SettleOutstandingOrderMutation.OnOrder_v3> {
    /**
     * Both fields are required: if either key is missing, missingField is called with that field's name
     * instead of returning null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("orderId", "status")

    /**
     * Keys are matched in any order, a key seen twice keeps its last value, and the loop ends at
     * the first result other than 0 or 1.
     */
    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): SettleOutstandingOrderMutation.OnOrder_v3 {
      var _orderId: String? = null
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orderId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SettleOutstandingOrderMutation.OnOrder_v3(
        orderId = _orderId ?: missingField(reader, "orderId"),
        status = _status ?: missingField(reader, "status")
      )
    }

    /**
     * Writes orderId then status with no object braces, relying on the caller to be inside the
     * enclosing object.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: `CustomScalarAdapters`, value: SettleOutstandingOrderMutation.OnOrder_v3) {
      writer.name("orderId")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.orderId)

      writer.name("status")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * A type adapter for the '[SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera]' projection
   */
  public object `OrderPaymentAdapter` : Adapter<SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera> {
    /**
     * Same required-field rule as the Order_v3 projection: a missing orderId or paymentUrl goes to
     * missingField.
     */
    public val RESPONSE_NAMES: List<String> = listOf("orderId", "paymentUrl")

    /**
     * Reads orderId and paymentUrl in any order into nullable locals, with a repeated key keeping
     * its last value, before the constructor applies the required-field rule.
     */
    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera {
      var _orderId: String? = null
      var _paymentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orderId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _paymentUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera(
        orderId = _orderId ?: missingField(reader, "orderId"),
        paymentUrl = _paymentUrl ?: missingField(reader, "paymentUrl")
      )
    }

    /**
     * Output order is orderId then paymentUrl, with no braces, matching the order of the decoder's
     * list.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: `CustomScalarAdapters`, value: SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera) {
      writer.name("orderId")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.orderId)

      writer.name("paymentUrl")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.paymentUrl)
    }
  }

  /**
   * A type adapter for the '[SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2]' projection
   */
  public object `PaymentRequiredAdapter` : Adapter<SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2> {
    /**
     * The field names match the Aera projection, but this adapter is used only when __typename
     * matches "PaymentRequiredInformationCyrazo_v2".
     */
    public val RESPONSE_NAMES: List<String> = listOf("orderId", "paymentUrl")

    /**
     * Decoding works key for key the same as in OrderPaymentAdapter; only the projection type
     * built at the end differs.
     */
    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2 {
      var _orderId: String? = null
      var _paymentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orderId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _paymentUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2(
        orderId = _orderId ?: missingField(reader, "orderId"),
        paymentUrl = _paymentUrl ?: missingField(reader, "paymentUrl")
      )
    }

    /**
     * Writes orderId and paymentUrl flat into the object OrderUnionAdapter is writing, after its
     * __typename entry.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: `CustomScalarAdapters`, value: SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2) {
      writer.name("orderId")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.orderId)

      writer.name("paymentUrl")
      StringAdapter.`toJson`(writer, customScalarAdapters, value.paymentUrl)
    }
  }
}
