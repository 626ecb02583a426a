package no.calvadex.lib.api.operations.type

import app.api.adapters.TransferModeEnumAdapter
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.r_2
import com.apollographql.apollo.api.b_2

/**
 * Both Int? getters return null for a stored null but throw if their setter never ran.
 */
@N_2
public class PublicTransportAdjustmentsBuilder(
  customScalarAdapters: K_2
) : C0_2<ApolloTypeAlt>(customScalarAdapters) {
  /**
   * Built from TransferModeEnumAdapter rather than from the passed customScalarAdapters, so it
   * does not depend on them.
   */
  private val transportModesValue: r_2<List<TransportMode2>?> =
      r_2(b_2.f(b_2.e(TransferModeEnumAdapter)))


  private val transferTimeValues: MutableMap<String, Any?> = c()


  private val maxNumberOfTripsValues: MutableMap<String, Any?> = c()

  init {
    g("PublicTransportAdjustmentsOutput")
  }

  override fun b(): ApolloTypeAlt = ApolloTypeAlt(c())

  public fun getMaxNumberOfTrips(): Int? = maxNumberOfTripsValues.getValue("maxNumberOfTrips") as Int?

  public fun getTransferTime(): Int? = transferTimeValues.getValue("transferTime") as Int?

  // Read and written through the adapter-backed property
  public var transportModes: List<TransportMode2>?
    get() = transportModesValue.b(this, PublicTransportAdjustmentsBuilder::transportModes) as List<TransportMode2>?
    set(value) {
      transportModesValue.c(this, PublicTransportAdjustmentsBuilder::transportModes, value)
    }

  public fun setMaxNumberOfTrips(maxNumberOfTrips: Int?) {
    maxNumberOfTripsValues["maxNumberOfTrips"] = maxNumberOfTrips
  }

  public fun setTransferTime(transferTime: Int?) {
    transferTimeValues["transferTime"] = transferTime
  }
}
