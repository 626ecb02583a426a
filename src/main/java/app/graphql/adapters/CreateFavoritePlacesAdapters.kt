/*
 * Decodes and encodes the JSON data of the create-favorite-places mutation. The top adapter reads
 * one createFavoritePlaces object through CreatePlacesResultAdapter, which splits it into a
 * created list, read element by element through TypenameAdapter, and a failed list, read through
 * FavoritePlaceAdapter. Each created element is read twice from one buffered object: first for its
 * __typename, then, after a rewind, by the fragment adapter for the full place. The toJson methods
 * write the same fields with the same nesting.
 */
package app.graphql.adapters

import app.api.adapters.FailedFavoriteReasonsAdapter
import app.fragments.Adapters
import app.graphql.CreateFavoritePlacesMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.FailedFavoriteReasons

object CreateFavoritePlacesAdapters {
    object CreateFavoritePlacesMutationAdapter : Adapter<CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData> {
        val RESPONSE_NAMES = listOf("createFavoritePlaces")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData {
            var createFavoritePlaces: CreateFavoritePlacesMutation.CreateFavoritePlaces? = null
            // selectName returns 0 while the next key is createFavoritePlaces and -1 once no
            // listed key is left, which ends the loop; other keys are read into no field.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createFavoritePlaces = CreatePlacesResultAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so the constructor below only gets a non-null value; an object
            // without this key fails here instead of yielding empty data.
            if (createFavoritePlaces == null) missingField(reader, "createFavoritePlaces")
            return CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData(createFavoritePlaces)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData) {
            writer.name("createFavoritePlaces")
            CreatePlacesResultAdapter.obj().toJson(writer, customScalarAdapters, value.createFavoritePlaces)
        }
    }

    object CreatePlacesResultAdapter : Adapter<CreateFavoritePlacesMutation.CreateFavoritePlaces> {
        val RESPONSE_NAMES = listOf("created", "failed")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoritePlacesMutation.CreateFavoritePlaces {
            // Both lists start as null so that absence can be told apart from an empty array: []
            // yields an empty list and passes the checks below, while a missing key does not.
            var created: List<CreateFavoritePlacesMutation.Created>? = null
            var failed: List<CreateFavoritePlacesMutation.Failed>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each element so TypenameAdapter can rewind and reread the
                    // same object for its fragment. The list must be present.
                    0 -> created = TypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // Failed entries are read once from their own fields, so this list needs no
                    // buffering.
                    1 -> failed = FavoritePlaceAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both keys are required; the checks run only after the whole object is read, so the
            // two keys may come in either order.
            if (created == null) missingField(reader, "created")
            if (failed == null) missingField(reader, "failed")
            return CreateFavoritePlacesMutation.CreateFavoritePlaces(created, failed)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoritePlacesMutation.CreateFavoritePlaces) {
            writer.name("created")
            TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.created)
            writer.name("failed")
            FavoritePlaceAdapter.obj().list().toJson(writer, customScalarAdapters, value.failed)
        }
    }

    /**
     * Reads one created element from a reader that obj(true) at the call site has buffered,
     * because rewind() below restarts that buffered object.
     */
    object TypenameAdapter : Adapter<CreateFavoritePlacesMutation.Created> {
        val RESPONSE_NAMES = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoritePlacesMutation.Created {
            var __typename: String? = null
            while (true) {
                // Only __typename is listed, so selectName returns 0 for it and -1 at the end of
                // the object; the loop always leaves through the else branch.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // The loop has already passed every field, so rewinding puts the reader
                        // back at the first field of this element and lets the fragment adapter
                        // read the whole object, including __typename, from the top.
                        reader.rewind()
                        val favoritePlaceFragment = Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
                        // The check comes after the fragment read, so an element without
                        // __typename still fails, but only after the fragment adapter has consumed
                        // it.
                        if (__typename == null) missingField(reader, "__typename")
                        return CreateFavoritePlacesMutation.Created(__typename, favoritePlaceFragment)
                    }
                }
            }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoritePlacesMutation.Created) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter is called without obj(), so its fields go into the element
            // object that is already open, next to __typename.
            Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.favoritePlaceFragment)
        }
    }

    /**
     * Reads one failed entry: placeId and failedReason are required, while description may be
     * absent or null and is then left null.
     */
    object FavoritePlaceAdapter : Adapter<CreateFavoritePlacesMutation.Failed> {
        val RESPONSE_NAMES = listOf("placeId", "description", "failedReason")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoritePlacesMutation.Failed {
            var placeId: String? = null
            var description: String? = null
            var failedReason: FailedFavoriteReasons? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> placeId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> failedReason = FailedFavoriteReasonsAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        if (placeId == null) missingField(reader, "placeId")
                        if (failedReason == null) missingField(reader, "failedReason")
                        return CreateFavoritePlacesMutation.Failed(placeId, description, failedReason)
                    }
                }
            }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoritePlacesMutation.Failed) {
            writer.name("placeId")
            StringAdapter.toJson(writer, customScalarAdapters, value.placeId)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("failedReason")
            FailedFavoriteReasonsAdapter.toJson(writer, customScalarAdapters, value.failedReason)
        }
    }
}
