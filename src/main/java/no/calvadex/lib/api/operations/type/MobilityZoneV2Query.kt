/*
 * Collects the fields of a MobilityZoneV2 through a builder DSL and wraps them into that object on
 * build. The id and geometry strings are stored straight into the shared field map, while vendor,
 * type, constraints and parkingMode go through adapter-backed properties, so their values pass
 * through the matching adapter. The constraints adapter is wrapped with list so a whole list goes
 * through it.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.MobilityZoneTypeAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.MobilityZoneParkingModeAdapter
import app.api.adapters.MobilityZoneConstraintAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
public class MobilityZoneV2Query(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<MobilityZoneV2>(customScalarAdapters) {
  public var id: String by __fields

  public var vendor: Vendor2 by BuilderProperty(VendorV2Adapter)

  public var type: MobilityZoneType by BuilderProperty(MobilityZoneTypeAdapter)

  public var constraints: List<MobilityZoneConstraint> by
      BuilderProperty(MobilityZoneConstraintAdapter.list())

  /**
   * Wrapping the adapter with nullable is what lets this property hold null.
   */
  public var parkingMode: MobilityZoneParkingMode? by BuilderProperty(MobilityZoneParkingModeAdapter.nullable())

  public var geometry: String by __fields

  /**
   * Runs at construction, so the type name is set before any field is assigned.
   */
  init {
    __typename = "MobilityZone_v2"
  }

  override fun build(): MobilityZoneV2 = MobilityZoneV2(__fields)
}
