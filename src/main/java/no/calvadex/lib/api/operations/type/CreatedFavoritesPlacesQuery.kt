package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds [CreateFavoritePlacesResult] objects for the CreatedFavoritesPlaces GraphQL type.
 */
@DataBuilderDsl
class CreatedFavoritesPlacesQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<CreateFavoritePlacesResult>(customScalarAdapters) {
  /**
   * created and failed live in separate maps under the keys "created" and "failed". Each getter
   * must use its setter's key.
   */
  private val createdMap: MutableMap<String, Any?> = __fields

  private val failedMap: MutableMap<String, Any?> = __fields

  init {
    __typename = "CreatedFavoritesPlaces"
  }

  override fun build(): CreateFavoritePlacesResult = CreateFavoritePlacesResult(__fields)

  /**
   * Returns the value which has been built to be stored in the created field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getCreated(): List<FavoritePlaceV2?> = createdMap.getValue("created") as List<FavoritePlaceV2?>

  /**
   * Returns the value which has been built to be stored in the failed field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getFailed(): List<VehicleRentalFeedbackData?> =
      failedMap.getValue("failed") as List<VehicleRentalFeedbackData?>

  /**
   * Stores the value to be stored in the created field.
   */
  fun setCreated(created: List<FavoritePlaceV2?>) {
    // Both lists may hold null elements. The getters' List casts are unchecked, so element types
    // are verified only when an element is used.
    createdMap.put("created", created)
  }

  /**
   * Stores the value to be stored in the failed field.
   */
  fun setFailed(failed: List<VehicleRentalFeedbackData?>) {
    failedMap.put("failed", failed)
  }
}
