/*
 * Collects the fields of a StoredTripResult and makes one from them. The id, arguments,
 * tripSummary and trip properties read and write the shared inherited __fields map under their own
 * names. status instead goes through a BuilderProperty that wraps StoredTripStatusAdapter and is
 * given this builder and the status property reference. build passes __fields to StoredTripResult
 * as it stands, so fields must be set before build is called.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StoredTripStatusAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty
import java.io.IOException

@DataBuilderDsl
public class StoredTripResultBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<StoredTripResult>(customScalarAdapters) {
   private val idMap: MutableMap<String, Any?> = __fields
   private val statusAdapter: BuilderProperty<StoredTripStatus> =
      BuilderProperty(StoredTripStatusAdapter)
   private val argumentsMap: MutableMap<String, Any?> =
      __fields
   private val tripSummaryMap: MutableMap<String, Any?> =
      __fields
   private val tripMap: MutableMap<String, Any?> = __fields

   init {
      __typename = "StoredTripResult"
   }

   /**
    * Build an instance of [StoredTripResult] with the values given to this builder
    */
   override fun build(): StoredTripResult {
      return StoredTripResult(
         __fields
      )
   }

   /**
    * Reading id before it has been assigned throws NoSuchElementException from getValue, and the
    * cast fails if a value that is not a String is stored under the key.
    */
   public var id: String
      get() = idMap.getValue("id") as String
      set(`value`) {
         idMap["id"] = `value`
      }

   /**
    * Read and written through the enum adapter instead of the plain field map.
    */
   public var status: StoredTripStatus
      @Throws(IOException::class)
      get() = statusAdapter.getValue(this, ::status)
      set(`value`) {
         statusAdapter.setValue(this, ::status, `value`)
      }

   public var arguments: StoredTripArgumentsMap
      get() = argumentsMap.getValue("arguments") as StoredTripArgumentsMap
      set(`value`) {
         argumentsMap["arguments"] = `value`
      }

   public var tripSummary: TripSummaryMap
      get() = tripSummaryMap.getValue("tripSummary") as TripSummaryMap
      set(`value`) {
         tripSummaryMap["tripSummary"] = `value`
      }

   public var trip: Trip_v2Map?
      get() = tripMap.getValue("trip") as Trip_v2Map?
      set(`value`) {
         tripMap["trip"] = `value`
      }
}
