package productfilter.model

/**
 * Details about the number of travellers to which an offer refers
 */
data class ProductTravellers(
    val userType: InlineStringUtils,
    val numberOfUsers: Int
)
