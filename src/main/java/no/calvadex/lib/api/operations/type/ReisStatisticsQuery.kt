package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds [ReisStatisticsData] objects for the ReisStatistics GraphQL type.
 */
@DataBuilderDsl
class ReisStatisticsQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ReisStatisticsData>(customScalarAdapters) {
  /**
   * Each field has its own map. A getter reads only the map its setter writes, so the key strings
   * in each pair must match.
   */
  private val numberOfTicketsMap: MutableMap<String, Any?> = __fields

  private val amountUsedMap: MutableMap<String, Any?> = __fields

  private val currentDiscountPercentageMap: MutableMap<String, Any?> = __fields

  /**
   * Runs during construction, before any setter can be called.
   */
  init {
    __typename = "ReisStatistics"
  }

  override fun build(): ReisStatisticsData = ReisStatisticsData(__fields)

  /**
   * Returns the value which has been built to be stored in the amountUsed field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getAmountUsed(): OperationResult = amountUsedMap.getValue("amountUsed") as OperationResult

  /**
   * Returns the value which has been built to be stored in the currentDiscountPercentage field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getCurrentDiscountPercentage(): Int =
      currentDiscountPercentageMap.getValue("currentDiscountPercentage") as Int

  /**
   * Returns the value which has been built to be stored in the numberOfTickets field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getNumberOfTickets(): Int = numberOfTicketsMap.getValue("numberOfTickets") as Int

  /**
   * Stores the value to be stored in the amountUsed field.
   */
  fun setAmountUsed(amountUsed: OperationResult) {
    // Repeated calls overwrite, so only the last value set is kept.
    amountUsedMap.put("amountUsed", amountUsed)
  }

  /**
   * Stores the value to be stored in the currentDiscountPercentage field.
   */
  fun setCurrentDiscountPercentage(currentDiscountPercentage: Int) {
    currentDiscountPercentageMap.put("currentDiscountPercentage", currentDiscountPercentage)
  }

  /**
   * Stores the value to be stored in the numberOfTickets field.
   */
  fun setNumberOfTickets(numberOfTickets: Int) {
    // Setters take a non-null Int, so the Int cast in getNumberOfTickets never meets a null
    // written through this path.
    numberOfTicketsMap.put("numberOfTickets", numberOfTickets)
  }
}
