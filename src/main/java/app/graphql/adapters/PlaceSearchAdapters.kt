/*
 * Decodes and encodes the reverse search response, a list of results whose __typename decides
 * which type-specific views are filled. ReverseSearchAdapter reads the list with obj(true), which
 * buffers each element so it can be read more than once. SearchResultAdapter reads __typename,
 * then for each of three type conditions that matches it rewinds and calls a per-type adapter.
 * Each per-type adapter reads __typename again, rewinds once more and hands the whole object to a
 * fragment adapter, so every fromJson that calls rewind depends on that buffered reader. When
 * writing, the typename and the fields of each non-null view all go into the same JSON object.
 */
package app.graphql.adapters

import app.fragments.NearbyAdapters
import app.fragments.PlaceFragmentAdapters
import app.fragments.SearchStopPlaceFragmentAdapters
import app.graphql.ReverseSearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object PlaceSearchAdapters {
  /**
   * Adapter for search Result
   */
  object SearchResultAdapter : Adapter<ReverseSearchQuery.ReverseSearch_v3> {
    /**
     * Only __typename is picked out here; every other field is left for the per-type adapters,
     * which reread the object after rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReverseSearchQuery.ReverseSearch_v3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a typename no type condition can be checked, so this throws IllegalStateException
      // directly rather than going through missingField.
      val __typename_ = __typename ?: throw IllegalStateException("__typename was not found")
      // Each view stays null unless its type condition below matches __typename_.
      var onPointOfInterestV2:
          ReverseSearchQuery.OnPointOfInterest_v2? = null
      var onSearchStopPlace:
          ReverseSearchQuery.OnSearchStopPlace? = null
      var onPlace:
          ReverseSearchQuery.OnPlace? = null


      // Each matching type condition reads the same object again from its start.
      if (possibleTypes("PointOfInterest_v2").evaluate(
            customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onPointOfInterestV2 = PointOfInterestAdapter.fromJson(reader, customScalarAdapters)
      }

      // Example: a result with __typename SearchStopPlace fails the PointOfInterest_v2 check,
      // passes this one and fails the Place check, so only onSearchStopPlace is set and the other
      // two views are null.
      if (possibleTypes("SearchStopPlace").evaluate(
            customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSearchStopPlace = SearchStopPlaceAdapter.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Place").evaluate(
            customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onPlace = PlaceAdapter.fromJson(reader, customScalarAdapters)
      }

      // The result keeps the typename and all three views, any of which may be null when its
      // condition did not match.
      return ReverseSearchQuery.ReverseSearch_v3(__typename_,onPointOfInterestV2,onSearchStopPlace,onPlace)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReverseSearchQuery.ReverseSearch_v3,
    ) {
      // The per-type adapters below write their fields into this same object after the typename,
      // and views that are null are skipped.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onPointOfInterest_v2 != null) {
        PointOfInterestAdapter.toJson(writer, customScalarAdapters, value.onPointOfInterest_v2)
      }
      if (value.onSearchStopPlace != null) {
        SearchStopPlaceAdapter.toJson(writer, customScalarAdapters, value.onSearchStopPlace)
      }
      if (value.onPlace != null) {
        PlaceAdapter.toJson(writer, customScalarAdapters, value.onPlace)
      }

    }
  }

  /**
   * Stop Place Adapter
   */
  object SearchStopPlaceAdapter : Adapter<ReverseSearchQuery.OnSearchStopPlace> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReverseSearchQuery.OnSearchStopPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start.
      reader.rewind()
      // The fragment adapter receives the whole object, including __typename, and reads the fields
      // it needs from it.
      val searchStopPlaceFragment = SearchStopPlaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
      // Throws through missingField if __typename was not in the object.
      return ReverseSearchQuery.OnSearchStopPlace(__typename ?: missingField(reader, "__typename"), searchStopPlaceFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReverseSearchQuery.OnSearchStopPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields directly after __typename inside the caller's object, with no
      // braces of its own.
      SearchStopPlaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.searchStopPlaceFragment)
    }
  }

  /**
   * Place Adapter
   */
  object PlaceAdapter : Adapter<ReverseSearchQuery.OnPlace> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReverseSearchQuery.OnPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start.
      reader.rewind()
      // PlaceFragmentAdapters.PlaceAdapter is a different object from this PlaceAdapter; it reads
      // the fragment fields from the rewound object.
      val placeFragment = PlaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
      return ReverseSearchQuery.OnPlace(__typename ?: missingField(reader, "__typename"), placeFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReverseSearchQuery.OnPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeFragment)
    }
  }

  /**
   * Adapter for search Result
   */
  object ReverseSearchAdapter : Adapter<ReverseSearchQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("reverseSearch_v3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReverseSearchQuery.Data {
      var reverseSearch_v3: List<ReverseSearchQuery.ReverseSearch_v3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element so the rewind calls in SearchResultAdapter and the
          // per-type adapters can reread it; list() reads the JSON array element by element.
          0 -> reverseSearch_v3 = SearchResultAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is required: missingField throws if reverseSearch_v3 is absent, while an empty
      // array gives an empty list.
      return ReverseSearchQuery.Data(reverseSearch_v3 ?: missingField(reader, "reverseSearch_v3"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReverseSearchQuery.Data,
    ) {
      writer.name("reverseSearch_v3")
      // Uses the same obj(true).list() wrapping as reading, so each result is written inside its
      // own object within the array.
      SearchResultAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.reverseSearch_v3)
    }
  }

  /**
   * Point of interest adapter
   */
  object PointOfInterestAdapter : Adapter<ReverseSearchQuery.OnPointOfInterest_v2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReverseSearchQuery.OnPointOfInterest_v2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start.
      reader.rewind()
      // The point-of-interest view is filled by NearbyAdapters.StopNearbyAdapter reading the
      // rewound object.
      val pointOfInterestFragment = NearbyAdapters.StopNearbyAdapter.fromJson(reader, customScalarAdapters)
      return ReverseSearchQuery.OnPointOfInterest_v2(__typename ?: missingField(reader, "__typename"), pointOfInterestFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReverseSearchQuery.OnPointOfInterest_v2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes into the same object as the preceding __typename, as the other per-type adapters
      // do.
      NearbyAdapters.StopNearbyAdapter.toJson(writer, customScalarAdapters, value.pointOfInterestFragment_v2)
    }
  }
}
