/*
 * Builds ResultAlt values for VehicleDetailsLite objects by storing each property in the shared
 * __fields map that build wraps. Plain fields read and write map entries directly, while vendor
 * and type go through BuilderProperty delegates that carry adapters.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class VehicleDetailsLiteBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ResultAlt>(customScalarAdapters) {
  /**
   * Aliases __fields, as do latValues and lonValues, so all the properties share one map.
   */
  private val stringValues: MutableMap<String, Any?> = __fields

  /**
   * Reference to a specific vehicle
   */
  var id: String
    get() = stringValues.getValue("id") as String
    set(value) {
      stringValues["id"] = value
    }

  private val vendorValue: BuilderProperty<Vendor2> = BuilderProperty(VendorV2Adapter)

  var vendor: Vendor2 by vendorValue

  private val typeValue: BuilderProperty<RentalProductType2> = BuilderProperty(PaymentStatusEnumAdapter)

  var type: RentalProductType2 by typeValue

  private val latValues: MutableMap<String, Any?> = __fields

  /**
   * The getter throws if lat was never set; the cast to Number accepts integers, so a stored 5
   * reads as 5.0.
   */
  var lat: Double
    get() = (latValues.getValue("lat") as Number).toDouble()
    set(value) {
      latValues["lat"] = value
    }

  private val lonValues: MutableMap<String, Any?> = __fields

  var lon: Double
    get() = (lonValues.getValue("lon") as Number).toDouble()
    set(value) {
      lonValues["lon"] = value
    }

  init {
    __typename = "VehicleDetailsLite"
  }

  override fun build(): ResultAlt = ResultAlt(__fields)
}
