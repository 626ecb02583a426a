/*
 * Decodes and encodes the mobilityZones_v3 response of MobilityZonesQuery using Apollo's streaming
 * JSON reader and writer. The top-level adapter reads the zone array through list() and obj(), so
 * MobilityZoneAdapter only ever sees the fields of one zone object. Fields may arrive in any
 * order. They are gathered into locals and checked once the object ends, so one missing required
 * field fails the whole parse.
 */
package app.graphql.adapters

import app.api.adapters.MobilityZoneConstraintAdapter
import app.api.adapters.MobilityZoneParkingModeAdapter
import app.api.adapters.MobilityZoneTypeAdapter
import app.api.adapters.Vendor2Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.graphql.MobilityZonesQuery
import no.calvadex.lib.api.operations.type.MobilityZoneConstraint
import no.calvadex.lib.api.operations.type.MobilityZoneParkingMode
import no.calvadex.lib.api.operations.type.MobilityZoneType
import no.calvadex.lib.api.operations.type.Vendor2

internal object MobilityZoneAdapters {
  object MobilityZonesFieldAdapter : Adapter<MobilityZonesQuery.Data> {
    val SELECTIONS: List<String> = listOf("mobilityZones_v3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MobilityZonesQuery.Data  {
      var _zones: List<MobilityZonesQuery.MobilityZones_v3>? = null
      while (true) {
        // selectName gives the position of the next key in SELECTIONS. Any other result, including
        // the end of the object, leaves the loop.
        when (reader.selectName(SELECTIONS)) {
          0 -> _zones = MobilityZoneAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws rather than returning, so a response without the array never yields
      // Data. An empty array is accepted.
      return MobilityZonesQuery.Data(
        mobilityZones_v3 = _zones ?: missingField(reader, "mobilityZones_v3")
      )
    }

    /**
     * No beginObject is written here, so the caller must already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MobilityZonesQuery.Data) {
      writer.name("mobilityZones_v3")
      MobilityZoneAdapter.obj().list().toJson(writer, customScalarAdapters, value.mobilityZones_v3)
    }
  }

  object MobilityZoneAdapter : Adapter<MobilityZonesQuery.MobilityZones_v3> {
    /**
     * The when-branches below depend on this order: index 0 is constraints through index 5 is
     * vendor. Inserting a name shifts every later branch.
     */
    val SELECTIONS: List<String> = listOf(
      "constraints",
      "geometry",
      "id",
      "parkingMode",
      "type",
      "vendor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MobilityZonesQuery.MobilityZones_v3  {
      var _constraints: List<MobilityZoneConstraint>? = null
      var _geometry: String? = null
      var _id: String? = null
      var _parkingMode: MobilityZoneParkingMode? = null
      var _type: MobilityZoneType? = null
      var _vendor: Vendor2? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> _constraints = MobilityZoneConstraintAdapter.list()
              .fromJson(reader, customScalarAdapters)
          1 -> _geometry = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // parkingMode is the only field read through nullable(), so a JSON null here is stored
          // as null instead of being treated as an error.
          3 -> _parkingMode = MobilityZoneParkingModeAdapter.nullable().fromJson(reader,
              customScalarAdapters)

          4 -> _type = MobilityZoneTypeAdapter.fromJson(reader, customScalarAdapters)
          5 -> _vendor = Vendor2Adapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // parkingMode is passed through without missingField, so it stays null both when absent and
      // when explicitly null. The other five throw if absent; for example, a zone with id and
      // geometry but no vendor fails.
      return MobilityZonesQuery.MobilityZones_v3(
        constraints = _constraints ?: missingField(reader, "constraints"),
        geometry = _geometry ?: missingField(reader, "geometry"),
        id = _id ?: missingField(reader, "id"),
        parkingMode = _parkingMode,
        type = _type ?: missingField(reader, "type"),
        vendor = _vendor ?: missingField(reader, "vendor")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: MobilityZonesQuery.MobilityZones_v3) {
      writer.name("constraints")
      MobilityZoneConstraintAdapter.list().toJson(writer, customScalarAdapters, value.constraints)
      writer.name("geometry")
      StringAdapter.toJson(writer, customScalarAdapters, value.geometry)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("parkingMode")
      // The nullable wrapper writes a JSON null when parkingMode is null, so the key is always
      // emitted.
      MobilityZoneParkingModeAdapter.nullable().toJson(writer, customScalarAdapters, value.parkingMode)
      writer.name("type")
      MobilityZoneTypeAdapter.toJson(writer, customScalarAdapters, value.`type`)
      writer.name("vendor")
      Vendor2Adapter.toJson(writer, customScalarAdapters, value.vendor)
    }
  }
}
