/*
 * Converts the JSON result of SearchQuery to and from its Kotlin model. SearchV3Adapter reads
 * search_v3 as a list and passes each element, buffered by obj(true), to SearchPlaceAdapter. That
 * adapter reads __typename, then for each of Place, PointOfInterest_v2 and SearchStopPlace whose
 * type condition matches, it rewinds and passes the element to an inline-fragment adapter. Each
 * inline-fragment adapter takes __typename again, rewinds, and lets a fragment adapter from
 * app.fragments read the whole element. toJson follows the same chain, writing __typename before
 * the fragment fields.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.PlaceFragmentAdapters
import app.fragments.NearbyAdapters
import app.fragments.SearchStopPlaceFragmentAdapters
import app.graphql.SearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object SearchResponseAdapters {
    object SearchV3Adapter : Adapter<SearchQuery.Data> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
            var searchV3: List<SearchQuery.Search_v3>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array, and obj(true) buffers each element on its own.
                    // The rewind calls in SearchPlaceAdapter and in the fragment adapters depend
                    // on that buffering.
                    0 -> searchV3 = (SearchPlaceAdapter.obj(true)).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent search_v3 makes missingField throw, while an empty array gives an empty
            // list and no error.
            return SearchQuery.Data(
                search_v3 = searchV3 ?: missingField(reader, "search_v3")
            )
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "search_v3"
        )

        /**
         * The list wrapper writes the array, and obj(true) opens one object for each element.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
            writer.name("search_v3")
            (SearchPlaceAdapter.obj(true)).list().toJson(writer, customScalarAdapters, value.search_v3)
        }

    }

    /**
     * Reads one search_v3 element. The model keeps __typename plus one nullable field for each
     * possible type, and a field is set only when __typename satisfies that type's condition.
     */
    object SearchPlaceAdapter : Adapter<SearchQuery.Search_v3> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Search_v3 {
            var __typename: String? = null
            var onPlace: SearchQuery.OnPlace? = null
            var onPointOfInterest: SearchQuery.OnPointOfInterest_v2? = null
            var onSearchStopPlace: SearchQuery.OnSearchStopPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename raises IllegalStateException, because each type check below
            // needs it.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each matching type condition re-reads the object from its start
            if (onPlace == null) {
                // Example: an element with __typename "SearchStopPlace" fails this check and the
                // next one and matches only the third, so onPlace and onPointOfInterest_v2 stay
                // null. A type name outside these three leaves all three null and raises no error.
                if ((possibleTypes("Place")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)) {
                    // The __typename loop has already read into the element, so without going back
                    // the fragment adapter would start partway through the object.
                    reader.rewind()
                    onPlace = PlaceAdapter.fromJson(reader, customScalarAdapters)
                }
            }

            if (onPointOfInterest == null) {
                if ((possibleTypes("PointOfInterest_v2")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)) {
                    reader.rewind()
                    onPointOfInterest = PointOfInterestAdapter.fromJson(reader, customScalarAdapters)
                }
            }

            if (onSearchStopPlace == null) {
                if ((possibleTypes("SearchStopPlace")).evaluate(customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null)) {
                    reader.rewind()
                    onSearchStopPlace = SearchStopPlaceAdapter.fromJson(reader, customScalarAdapters)
                }
            }

            return app.graphql.SearchQuery.Search_v3(
                __typename = __typename,
                onPlace = onPlace,
                onPointOfInterest_v2 = onPointOfInterest,
                onSearchStopPlace = onSearchStopPlace
            )
        }

        /**
         * Only the non-null branches are written. Each type condition names one type, so for an
         * element built by fromJson, at most one branch follows __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Search_v3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onPlace != null) {
                PlaceAdapter.toJson(writer, customScalarAdapters, value.onPlace)
            }
            if (value.onPointOfInterest_v2 != null) {
                PointOfInterestAdapter.toJson(writer, customScalarAdapters, value.onPointOfInterest_v2)
            }
            if (value.onSearchStopPlace != null) {
                SearchStopPlaceAdapter.toJson(writer, customScalarAdapters, value.onSearchStopPlace)
            }
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }

    /**
     * Inline fragment for Place: keeps __typename and hands the whole object to
     * PlaceFragmentAdapters.PlaceAdapter.
     */
    object PlaceAdapter : Adapter<SearchQuery.OnPlace> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewinding makes PlaceFragmentAdapters.PlaceAdapter read the element from its first
            // field, not from where the __typename loop stopped.
            reader.rewind()
            val placeFragment = PlaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)

            // Here a missing __typename goes through missingField, whereas SearchPlaceAdapter
            // raises IllegalStateException for the same case.
            return SearchQuery.OnPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                placeFragment = placeFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields have no name of their own and are written into the same element
            // object right after __typename.
            PlaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }

    /**
     * Inline fragment for PointOfInterest_v2. NearbyAdapters.StopNearbyAdapter reads the element
     * into pointOfInterestFragment_v2, and the same adapter writes it back.
     */
    object PointOfInterestAdapter : Adapter<SearchQuery.OnPointOfInterest_v2> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnPointOfInterest_v2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // This is the same rewind as in PlaceAdapter, so StopNearbyAdapter starts at the
            // beginning of the buffered element.
            reader.rewind()
            val pointOfInterestFragment = NearbyAdapters.StopNearbyAdapter.fromJson(reader, customScalarAdapters)

            return SearchQuery.OnPointOfInterest_v2(
                __typename = __typename ?: missingField(reader, "__typename"),
                pointOfInterestFragment_v2 = pointOfInterestFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnPointOfInterest_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NearbyAdapters.StopNearbyAdapter.toJson(writer, customScalarAdapters, value.pointOfInterestFragment_v2)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }

    /**
     * Inline fragment for SearchStopPlace. The whole element goes to
     * SearchStopPlaceFragmentAdapters.PlaceAdapter, which is a different object from the
     * PlaceFragmentAdapters.PlaceAdapter used for Place.
     */
    object SearchStopPlaceAdapter : Adapter<SearchQuery.OnSearchStopPlace> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnSearchStopPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // This rewind needs a buffered reader, as it is when this adapter is reached through
            // SearchV3Adapter's obj(true).
            reader.rewind()
            val searchStopPlaceFragment = SearchStopPlaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)

            return SearchQuery.OnSearchStopPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                searchStopPlaceFragment = searchStopPlaceFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnSearchStopPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes searchStopPlaceFragment into the element after __typename, through the same
            // adapter that read it.
            SearchStopPlaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.searchStopPlaceFragment)
        }

        /**
         * The position of each name is the number that fromJson's when matches, so adding a field
         * here means adding a branch there.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }


}
