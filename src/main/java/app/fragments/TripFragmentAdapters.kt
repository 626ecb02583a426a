/*
 * Converts a trip result between JSON and the TripFragment model in both directions, with one
 * nested adapter object per nested type. TripFragmentAdapter reads the top-level fields and hands
 * each nested object to its own adapter, down through legs, stops, lines and colours. Some
 * adapters read only __typename, rewind the reader, and then let a shared fragment adapter from
 * elsewhere read the same object. For that rewind to work, every such adapter is called here
 * through obj(true). Writing mirrors reading: field names go out in the order of each
 * RESPONSE_NAMES list, and fragment fields are merged into the same JSON object.
 */
package app.fragments

import app.api.adapters.StringEnumAdapter
import app.api.adapters.TripSuggestionTagAdapter
import app.api.adapters.TransportModeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.TransitState
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.api.operations.type.TripSuggestionTag

/**
 * Groups the adapters so callers reach them as TripFragmentAdapters.X. It holds no state, so every
 * adapter is a stateless singleton that can be shared between calls.
 */
object TripFragmentAdapters {
  /**
   * Entry point for a whole TripFragment. The JSON object braces are handled by whatever wraps
   * this adapter, for example obj(), so fromJson and toJson only deal with the fields inside the
   * object.
   */
  object TripFragmentAdapter : Adapter<TripFragment> {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep the same order as this list. Adding a field means adding both a name here
     * and a branch with the matching index.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "departureTime", "arrivalTime", "duration", "distance", "tripState", "tags", "legs", "encodedTrip")

    /**
     * Reads the fields in any order, then checks that every field was present. If a key appears
     * twice, the later value overwrites the earlier one, because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment {
      // Every slot starts as null, so "never seen" can be told apart from "seen". All nine fields
      // of this type are required.
      var idValue: String? = null
      var departureTimeValue: TripFragment.DepartureTime? = null
      var arrivalTimeValue: TripFragment.ArrivalTime? = null
      var durationValue: Int? = null
      var distanceValue: Int? = null
      var tripStateValue: TransitState? = null
      var tagsValue: List<TripSuggestionTag>? = null
      var legsValue: List<TripFragment.Leg>? = null
      var encodedTripValue: String? = null
      // Each pass consumes one wanted field. The loop stops when selectName returns an index
      // outside 0..8, which happens once the object has no further wanted name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the buffered wrapper because DepartureTimeAdapter rewinds the reader to read the
          // same object a second time.
          1 -> departureTimeValue = DepartureTimeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> arrivalTimeValue = ArrivalTimeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          3 -> durationValue = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> distanceValue = IntAdapter.fromJson(reader, customScalarAdapters)
          // The JSON value is decoded into a TransitState by the shared StringEnumAdapter. A JSON
          // null here is not wrapped in nullable(), unlike the state field in TransitLegAdapter.
          5 -> tripStateValue = StringEnumAdapter.fromJson(reader, customScalarAdapters)
          // An empty array gives an empty list, not null. So "tags": [] passes the required check
          // below, while a missing "tags" key fails it.
          6 -> tagsValue = TripSuggestionTagAdapter.list().fromJson(reader, customScalarAdapters)
          // Each array element is read through its own buffered object, so LegAdapter can rewind
          // within a single leg without touching the others.
          7 -> legsValue = LegAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          8 -> encodedTripValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns normally. After these nine checks the compiler treats every
      // value as non-null, which is what lets the constructor call below compile.
      if (idValue == null) missingField(reader, "id")
      if (departureTimeValue == null) missingField(reader, "departureTime")
      if (arrivalTimeValue == null) missingField(reader, "arrivalTime")
      if (durationValue == null) missingField(reader, "duration")
      if (distanceValue == null) missingField(reader, "distance")
      if (tripStateValue == null) missingField(reader, "tripState")
      if (tagsValue == null) missingField(reader, "tags")
      if (legsValue == null) missingField(reader, "legs")
      if (encodedTripValue == null) missingField(reader, "encodedTrip")
      // Arguments are passed by position, so they must stay in the order of the TripFragment
      // constructor.
      return TripFragment(idValue, departureTimeValue, arrivalTimeValue, durationValue, distanceValue, tripStateValue, tagsValue, legsValue, encodedTripValue)
    }

    /**
     * Writes the fields in the same order and with the same nested adapters as fromJson. Output
     * from this method can therefore be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment) {
      writer.name("id")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.id)
      writer.name("departureTime")
      DepartureTimeAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.departureTime)
      writer.name("arrivalTime")
      ArrivalTimeAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.arrivalTime)
      writer.name("duration")
      IntAdapter.toJson(writer,  customScalarAdapters,  value.duration)
      writer.name("distance")
      IntAdapter.toJson(writer,  customScalarAdapters,  value.distance)
      writer.name("tripState")
      StringEnumAdapter.toJson(writer,  customScalarAdapters,  value.tripState)
      writer.name("tags")
      TripSuggestionTagAdapter.list().toJson(writer,  customScalarAdapters,  value.tags)
      writer.name("legs")
      // A list with no legs is written as an empty array. Each leg is wrapped in its own object by
      // obj(true).
      LegAdapter.obj(true).list().toJson(writer,  customScalarAdapters,  value.legs)
      writer.name("encodedTrip")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.encodedTrip)
    }
  }

  /**
   * Reads a departure-time object that carries __typename plus the fields of a shared transit-time
   * fragment. Both parts come from the same JSON object.
   */
  object DepartureTimeAdapter : Adapter<TripFragment.DepartureTime> {
    /**
     * Only __typename is listed. Every other key is left for the fragment adapter to read after
     * the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.DepartureTime {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      // Reads the whole object again from its start. This only works because callers wrap this
      // adapter in obj(true), which makes the object available for rewinding.
      val transitTimeFragment = TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)
      // This check comes after the fragment read, so an error raised by the fragment adapter
      // surfaces before a missing __typename does.
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.DepartureTime(
        __typename = __typename, 
        transitTimeFragment = transitTimeFragment)
    }

    /**
     * Writes no object braces of its own. The fragment adapter's fields follow __typename
     * directly, so both parts end up in one JSON object, as fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.DepartureTime) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      // Writes the fragment's fields with no name of their own, merging them into the current
      // object rather than nesting them.
      TransitTimeAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters,  value.transitTimeFragment)
    }
  }

  /**
   * Same pattern as DepartureTimeAdapter: read __typename, rewind, and let the transit-time
   * fragment adapter read the rest of the same object.
   */
  object ArrivalTimeAdapter : Adapter<TripFragment.ArrivalTime> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.ArrivalTime {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      val transitTimeFragment = TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.ArrivalTime(
        __typename = __typename, 
        transitTimeFragment = transitTimeFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.ArrivalTime) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      TransitTimeAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters,  value.transitTimeFragment)
    }
  }

  /**
   * Reads one leg. It has common fields plus extra fields that exist only for certain __typename
   * values, and the extras are read from the same object after a rewind.
   */
  object LegAdapter : Adapter<TripFragment.Leg> {
    /**
     * Leg fields shared by every leg type. The type-specific fields are absent from this list and
     * are read later by TransitLegAdapter or StepEstimateAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "duration", "distance", "transportMode_v2", "encodedPolyLine", "realtime", "fromStop", "toStop", "intermediateStops", "situations")

    /**
     * Two phases. First it collects the common fields; then, based on __typename, it rewinds at
     * most once per branch to read the type-specific fields. The required checks come last.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Leg {
      var __typename: String? = null
      var duration: Int? = null
      var distance: Int? = null
      var transportMode: TripFragment.TransportMode_v2? = null
      var encodedPolyLine: String? = null
      var realtime: Boolean? = null
      var fromStop: TripFragment.FromStop? = null
      var toStop: TripFragment.ToStop? = null
      var intermediateStops: List<TripFragment.IntermediateStop>? = null
      var situations: List<TripFragment.Situation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> distance = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> transportMode = TransportModeLegAdapter.obj().fromJson(reader, customScalarAdapters)
          // Nullable in the schema, so a missing or null value leaves this as null and no required
          // check is made for it below.
          4 -> encodedPolyLine = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> realtime = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> fromStop = FromStopAdapter.obj(true).fromJson(reader, customScalarAdapters)
          7 -> toStop = ToStopAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // An empty array gives an empty list, which counts as present for the required check
          // below.
          8 -> intermediateStops = IntermediateStopAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          9 -> situations = SituationAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These stay null unless __typename selects the matching branch. A leg of any other type
      // ends up with both of them null.
      var onTransitLeg: TripFragment.OnTransitLeg_v2? = null
      var onWalkingLeg: TripFragment.OnWalkingLeg_v2? = null
      // Fails with IllegalStateException rather than missingField, because __typename is needed to
      // choose a branch before the other fields are validated.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // The loop runs at most once. It serves as a block that can be left early with break when
      // the type does not match.
      while (true) {
        val s = __typename

        // True when __typename is TransitLeg_v2. For example, "WalkingLeg_v2" breaks out at once
        // and leaves onTransitLeg as null.
        if (!possibleTypes("TransitLeg_v2").evaluate(customScalarAdapters.falseVariables, s, customScalarAdapters.deferredFragmentIdentifiers, null)) break

        // Transit legs carry extra fields in the same object
        reader.rewind()
        // Reads the transit-only fields from the same object. Keys already read in the first phase
        // are skipped, because they are not in TransitLegAdapter's list.
        onTransitLeg = TransitLegAdapter.fromJson(reader, customScalarAdapters)
        break
      }

      // A second single-pass block, evaluated independently of the first. Each branch does its own
      // rewind, so whatever the first branch read does not affect it.
      while (true) {
        val s = __typename

        // True when __typename is WalkingLeg_v2. For example, "WalkingLeg_v2" continues into the
        // rewind and reads stepEstimate.
        if (!possibleTypes("WalkingLeg_v2").evaluate(customScalarAdapters.falseVariables, s, customScalarAdapters.deferredFragmentIdentifiers, null)) break

        // Walking legs carry extra fields in the same object
        reader.rewind()
        // A walking leg whose object has no stepEstimate makes StepEstimateAdapter throw, even
        // though all common fields are present.
        onWalkingLeg = StepEstimateAdapter.fromJson(reader, customScalarAdapters)
        break
      }
      // These checks run after the type-specific reads, so a failure inside a branch surfaces
      // first. encodedPolyLine is not checked because it is optional.
      if (duration == null) missingField(reader, "duration")
      if (distance == null) missingField(reader, "distance")
      if (transportMode == null) missingField(reader, "transportMode_v2")
      if (realtime == null) missingField(reader, "realtime")
      if (fromStop == null) missingField(reader, "fromStop")
      if (toStop == null) missingField(reader, "toStop")
      if (intermediateStops == null) missingField(reader, "intermediateStops")
      if (situations == null) missingField(reader, "situations")
      // __typename needs no check here: the throw above already ruled out null, so the compiler
      // treats it as non-null.
      return TripFragment.Leg(__typename, duration, distance, transportMode, encodedPolyLine, realtime, fromStop, toStop, intermediateStops, situations, onTransitLeg, onWalkingLeg)
    }

    /**
     * Writes the common fields first, then at most the type-specific fields, all into one object.
     * fromJson can read that back because it rewinds.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Leg) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      writer.name("duration")
      IntAdapter.toJson(writer,  customScalarAdapters,  value.duration)
      writer.name("distance")
      IntAdapter.toJson(writer,  customScalarAdapters,  value.distance)
      writer.name("transportMode_v2")
      TransportModeLegAdapter.obj().toJson(writer,  customScalarAdapters,  value.transportMode_v2)
      writer.name("encodedPolyLine")
      NullableStringAdapter.toJson(writer,  customScalarAdapters,  value.encodedPolyLine)
      writer.name("realtime")
      BooleanAdapter.toJson(writer,  customScalarAdapters,  value.realtime)
      writer.name("fromStop")
      FromStopAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.fromStop)
      writer.name("toStop")
      ToStopAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.toStop)
      writer.name("intermediateStops")
      IntermediateStopAdapter.obj(true).list().toJson(writer,  customScalarAdapters,  value.intermediateStops)
      writer.name("situations")
      SituationAdapter.obj(true).list().toJson(writer,  customScalarAdapters,  value.situations)
      // The extras are written only when present, with no field name, so they are merged into the
      // leg object. A leg with both values null writes only the common fields.
      if (value.onTransitLeg_v2 != null) TransitLegAdapter.toJson(writer,  customScalarAdapters,  value.onTransitLeg_v2)
      if (value.onWalkingLeg_v2 != null) StepEstimateAdapter.toJson(writer,  customScalarAdapters,  value.onWalkingLeg_v2)
    }
  }

  /**
   * A stop object made of __typename plus the shared stop fragment. ToStopAdapter and
   * IntermediateStopAdapter follow the same read and write steps with the same fragment adapter.
   */
  object FromStopAdapter : Adapter<TripFragment.FromStop> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.FromStop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      // Reads the rest of the same stop object after the rewind. Callers use obj(true), which
      // keeps that rewind valid.
      val journeyStopFragmentV2 = JourneyStopFragmentV2Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.FromStop(
        __typename = __typename, 
        journeyStopFragment_v2 = journeyStopFragmentV2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.FromStop) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      JourneyStopFragmentV2Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters,  value.journeyStopFragment_v2)
    }
  }

  /**
   * Same steps as FromStopAdapter, producing a ToStop. Both stop ends share one fragment adapter.
   */
  object ToStopAdapter : Adapter<TripFragment.ToStop> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.ToStop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      val journeyStopFragmentV2 = JourneyStopFragmentV2Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.ToStop(
        __typename = __typename, 
        journeyStopFragment_v2 = journeyStopFragmentV2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.ToStop) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      JourneyStopFragmentV2Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters,  value.journeyStopFragment_v2)
    }
  }

  /**
   * Same steps as FromStopAdapter, used once for each element of a leg's intermediateStops array.
   */
  object IntermediateStopAdapter : Adapter<TripFragment.IntermediateStop> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.IntermediateStop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      val journeyStopFragmentV2 = JourneyStopFragmentV2Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.IntermediateStop(
        __typename = __typename, 
        journeyStopFragment_v2 = journeyStopFragmentV2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.IntermediateStop) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      JourneyStopFragmentV2Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters,  value.journeyStopFragment_v2)
    }
  }

  /**
   * A situation object made of __typename plus a situation fragment read from the same object.
   */
  object SituationAdapter : Adapter<TripFragment.Situation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Situation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      // Fully qualified so that it refers to the top-level app.fragments.SituationAdapter and not
      // to this nested SituationAdapter, which has the same simple name.
      val situationFragment = app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.Situation(
        __typename = __typename, 
        situationFragment = situationFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Situation) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters,  value.situationFragment)
    }
  }

  /**
   * Reads a leg's transport mode together with its colours. Nothing here rewinds, so the caller's
   * plain obj() is enough.
   */
  object TransportModeLegAdapter : Adapter<TripFragment.TransportMode_v2> {
    val RESPONSE_NAMES: List<String> = listOf("transportMode", "colors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.TransportMode_v2 {
      var transportMode: TransportMode? = null
      var colors: TripFragment.Colors? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
          // Colors is read through plain obj(), because ColorsAdapter itself does not rewind. Its
          // nested color adapters do rewind, and they get their own obj(true).
          1 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (transportMode == null) missingField(reader, "transportMode")
      if (colors == null) missingField(reader, "colors")
      return TripFragment.TransportMode_v2(transportMode, colors)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.TransportMode_v2) {
      writer.name("transportMode")
      TransportModeAdapter.toJson(writer,  customScalarAdapters,  value.transportMode)
      writer.name("colors")
      ColorsAdapter.obj().toJson(writer,  customScalarAdapters,  value.colors)
    }
  }

  /**
   * Reads the fields that exist only on transit legs. It is called directly on the leg object
   * after LegAdapter rewinds, not through obj(), so it sees the leg's own keys.
   */
  object TransitLegAdapter : Adapter<TripFragment.OnTransitLeg_v2> {
    val RESPONSE_NAMES: List<String> = listOf("line", "ticketPurchaseIsSupported", "isWithinOwnerZones", "transportSubMode", "serviceJourneyId", "operatingDate", "state", "serviceJourneyPolyLine", "transferDetails")

    /**
     * Five fields are required. transportSubMode, state, serviceJourneyPolyLine and
     * transferDetails may be missing or null, and are then passed on as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.OnTransitLeg_v2 {
      var line: TripFragment.Line? = null
      var ticketPurchaseIsSupported: Boolean? = null
      var isWithinOwnerZones: Boolean? = null
      var transportSubMode: String? = null
      var serviceJourneyId: String? = null
      var operatingDate: String? = null
      var state: TransitState? = null
      var serviceJourneyPolyLine: String? = null
      var transferDetails: TripFragment.TransferDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> line = LineAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> ticketPurchaseIsSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isWithinOwnerZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> transportSubMode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> serviceJourneyId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> operatingDate = StringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapped in nullable(), so an explicit JSON null gives null instead of an error, unlike
          // tripState at the trip level.
          6 -> state = StringEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> serviceJourneyPolyLine = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapped twice: obj() for the braces, then nullable() outside it, so a JSON null is
          // accepted before any object is opened.
          8 -> transferDetails = TransferDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the five non-nullable fields are checked. For example, an object with no
      // transferDetails key still succeeds, with transferDetails set to null.
      if (line == null) missingField(reader, "line")
      if (ticketPurchaseIsSupported == null) missingField(reader, "ticketPurchaseIsSupported")
      if (isWithinOwnerZones == null) missingField(reader, "isWithinOwnerZones")
      if (serviceJourneyId == null) missingField(reader, "serviceJourneyId")
      if (operatingDate == null) missingField(reader, "operatingDate")
      return TripFragment.OnTransitLeg_v2(line, ticketPurchaseIsSupported, isWithinOwnerZones, transportSubMode, serviceJourneyId, operatingDate, state, serviceJourneyPolyLine, transferDetails)
    }

    /**
     * Writes every field, including null ones, so optional fields appear as explicit JSON nulls
     * rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.OnTransitLeg_v2) {
      writer.name("line")
      LineAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.line)
      writer.name("ticketPurchaseIsSupported")
      BooleanAdapter.toJson(writer,  customScalarAdapters,  value.ticketPurchaseIsSupported)
      writer.name("isWithinOwnerZones")
      BooleanAdapter.toJson(writer,  customScalarAdapters,  value.isWithinOwnerZones)
      writer.name("transportSubMode")
      NullableStringAdapter.toJson(writer,  customScalarAdapters,  value.transportSubMode)
      writer.name("serviceJourneyId")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.serviceJourneyId)
      writer.name("operatingDate")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.operatingDate)
      writer.name("state")
      StringEnumAdapter.nullable().toJson(writer,  customScalarAdapters,  value.state)
      writer.name("serviceJourneyPolyLine")
      NullableStringAdapter.toJson(writer,  customScalarAdapters,  value.serviceJourneyPolyLine)
      writer.name("transferDetails")
      TransferDetailsAdapter.obj().nullable().toJson(writer,  customScalarAdapters,  value.transferDetails)
    }
  }

  /**
   * Reads the single field that exists only on walking legs. Like TransitLegAdapter, it is called
   * on the rewound leg object itself.
   */
  object StepEstimateAdapter : Adapter<TripFragment.OnWalkingLeg_v2> {
    val RESPONSE_NAMES: List<String> = listOf("stepEstimate")

    /**
     * Keys that belong to the common leg fields are not in this list and are skipped. Only
     * stepEstimate is captured, and it is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.OnWalkingLeg_v2 {
      var stepEstimate: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stepEstimate = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (stepEstimate == null) missingField(reader, "stepEstimate")
      return TripFragment.OnWalkingLeg_v2(stepEstimate)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.OnWalkingLeg_v2) {
      writer.name("stepEstimate")
      IntAdapter.toJson(writer,  customScalarAdapters,  value.stepEstimate)
    }
  }

  /**
   * A line object made of __typename plus a fragment read by ResponseAdapters.DepartureAdapter
   * from the same object after a rewind.
   */
  object LineAdapter : Adapter<TripFragment.Line> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Line {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      // The result is stored as lineFragment. The rewind before it relies on the buffered
      // obj(true) used by TransitLegAdapter.
      val lineFragment = ResponseAdapters.DepartureAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.Line(
        __typename = __typename, 
        lineFragment = lineFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Line) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      ResponseAdapters.DepartureAdapter.toJson(writer, customScalarAdapters,  value.lineFragment)
    }
  }

  /**
   * Transfer details for a transit leg. transferWarning is required; interchange may be null.
   */
  object TransferDetailsAdapter : Adapter<TripFragment.TransferDetails> {
    val RESPONSE_NAMES: List<String> = listOf("transferWarning", "interchange")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.TransferDetails {
      var transferWarning: Boolean? = null
      var interchange: TripFragment.Interchange? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transferWarning = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or a missing key both leave interchange as null, and no required check is
          // made for it.
          1 -> interchange = InterchangeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only transferWarning is checked, which matches the nullable interchange field.
      if (transferWarning == null) missingField(reader, "transferWarning")
      return TripFragment.TransferDetails(transferWarning, interchange)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.TransferDetails) {
      writer.name("transferWarning")
      BooleanAdapter.toJson(writer,  customScalarAdapters,  value.transferWarning)
      writer.name("interchange")
      InterchangeAdapter.obj().nullable().toJson(writer,  customScalarAdapters,  value.interchange)
    }
  }

  /**
   * Interchange information for a transfer. All three fields are required, and title and
   * description are each a nested object containing only text.
   */
  object InterchangeAdapter : Adapter<TripFragment.Interchange> {
    val RESPONSE_NAMES: List<String> = listOf("staySeated", "title", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Interchange {
      var staySeated: Boolean? = null
      var title: TripFragment.Title? = null
      var description: TripFragment.Description? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> staySeated = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = TitleAdapter.obj().fromJson(reader, customScalarAdapters)
          2 -> description = DescriptionAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so each value is treated as non-null when it reaches the
      // constructor.
      if (staySeated == null) missingField(reader, "staySeated")
      if (title == null) missingField(reader, "title")
      if (description == null) missingField(reader, "description")
      return TripFragment.Interchange(staySeated, title, description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Interchange) {
      writer.name("staySeated")
      BooleanAdapter.toJson(writer,  customScalarAdapters,  value.staySeated)
      writer.name("title")
      TitleAdapter.obj().toJson(writer,  customScalarAdapters,  value.title)
      writer.name("description")
      DescriptionAdapter.obj().toJson(writer,  customScalarAdapters,  value.description)
    }
  }

  /**
   * Wraps a single required text field. DescriptionAdapter has the same shape.
   */
  object TitleAdapter : Adapter<TripFragment.Title> {
    val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Title {
      var text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (text == null) missingField(reader, "text")
      return TripFragment.Title(text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Title) {
      writer.name("text")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.text)
    }
  }

  /**
   * Same shape as TitleAdapter, producing a Description instead of a Title.
   */
  object DescriptionAdapter : Adapter<TripFragment.Description> {
    val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Description {
      var text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (text == null) missingField(reader, "text")
      return TripFragment.Description(text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Description) {
      writer.name("text")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.text)
    }
  }

  /**
   * A pair of colour objects. Each is read through a buffered wrapper, because its adapter rewinds
   * to read a theme fragment.
   */
  object ColorsAdapter : Adapter<TripFragment.Colors> {
    val RESPONSE_NAMES: List<String> = listOf("color", "textColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Colors {
      var color: TripFragment.Color? = null
      var textColor: TripFragment.TextColor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is required here, because ColorAdapter calls reader.rewind() on this object.
          0 -> color = ColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> textColor = TextColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (color == null) missingField(reader, "color")
      if (textColor == null) missingField(reader, "textColor")
      return TripFragment.Colors(color, textColor)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Colors) {
      writer.name("color")
      ColorAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.color)
      writer.name("textColor")
      TextColorAdapter.obj(true).toJson(writer,  customScalarAdapters,  value.textColor)
    }
  }

  /**
   * A colour object made of __typename plus a theme fragment read from the same object.
   * TextColorAdapter uses the same steps.
   */
  object ColorAdapter : Adapter<TripFragment.Color> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.Color {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      // The theme fragment reads every field it knows from the rewound object, and the result is
      // stored as colorFragment.
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.Color(
        __typename = __typename, 
        colorFragment = colorFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.Color) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters,  value.colorFragment)
    }
  }

  /**
   * Same steps as ColorAdapter, producing a TextColor from the same theme fragment adapter.
   */
  object TextColorAdapter : Adapter<TripFragment.TextColor> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFragment.TextColor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind to read the fragment fields from the same object
      reader.rewind()
      // Relies on TextColorAdapter.obj(true) in ColorsAdapter to make the rewind above valid.
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return TripFragment.TextColor(
        __typename = __typename, 
        colorFragment = colorFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFragment.TextColor) {
      writer.name("__typename")
      StringAdapter.toJson(writer,  customScalarAdapters,  value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters,  value.colorFragment)
    }
  }
}
