/*
 * Converts each update of RentalStateUpdatesSubscription to and from JSON on two levels.
 * RentalStateUpdatesDataAdapter handles the top-level rentalStateUpdates object and passes its
 * contents, wrapped by obj(), to RentalStateUpdateAdapter. That adapter reads the required
 * rentalId string and the required state, which VehicleRentalState2Adapter converts. Every field
 * is required, so a missing one fails the parse through missingField.
 */
package app.graphql.adapters

import app.api.adapters.VehicleRentalState2Adapter
import app.graphql.RentalStateUpdatesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.VehicleRentalState2

public object RentalStateUpdatesAdapter {
  public object RentalStateUpdateAdapter : Adapter<RentalStateUpdatesSubscription.RentalStateUpdates> {
    /**
     * The order of this list fixes the indices used in fromJson: 0 is rentalId and 1 is state.
     */
    private val RESPONSE_NAMES: List<String> = listOf("rentalId", "state")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RentalStateUpdatesSubscription.RentalStateUpdates {
      var rentalId: String? = null
      var state: VehicleRentalState2? = null
      while(true) {
        // Keys can come in any order; for example, state followed by rentalId selects 1 and then
        // 0, and the next result other than 0 or 1 leaves the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> rentalId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> state = VehicleRentalState2Adapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values are checked only after the loop, so an object with rentalId but no state fails
      // with state reported as missing.
      return RentalStateUpdatesSubscription.RentalStateUpdates(rentalId =
          rentalId ?: missingField(reader, "rentalId"), state = state ?: missingField(reader, "state"))
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RentalStateUpdatesSubscription.RentalStateUpdates,
    ) {
      // Fields are written in the order rentalId then state, without opening or closing the
      // object, which obj() does for the caller.
      writer.name("rentalId")
      StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
      writer.name("state")
      VehicleRentalState2Adapter.toJson(writer, customScalarAdapters, value.state)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }

  public object RentalStateUpdatesDataAdapter :
      Adapter<RentalStateUpdatesSubscription.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("rentalStateUpdates")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RentalStateUpdatesSubscription.Data {
      var rentalStateUpdates: RentalStateUpdatesSubscription.RentalStateUpdates? = null
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        rentalStateUpdates = RentalStateUpdateAdapter.obj().fromJson(reader,
            customScalarAdapters)
      }
      return RentalStateUpdatesSubscription.Data(rentalStateUpdates =
          rentalStateUpdates ?: missingField(reader, "rentalStateUpdates"))
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RentalStateUpdatesSubscription.Data,
    ) {
      writer.name("rentalStateUpdates")
      RentalStateUpdateAdapter.obj().toJson(writer, customScalarAdapters,
          value.rentalStateUpdates)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }
}
