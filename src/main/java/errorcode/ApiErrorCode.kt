/*
 * Lists known API error codes, each with its code string, and maps a received string back to an
 * entry through fromCode, with OTHER_ERROR as the catch-all.
 */
package errorcode

enum class ApiErrorCode(
    var code: String?,
) {
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
    UPGRADE_CLIENT("UPGRADE_CLIENT"),
    UNAUTHENTICATED("UNAUTHENTICATED"),
    MIGRATION_NEEDED("MIGRATION_NEEDED"),
    WRONG_CODE("WRONG_CODE"),
    TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
    NETWORK_ERROR("NETWORK_ERROR"),
    SERVICE_UNAVAILABLE("SERVICE_UNAVAILABLE"),
    MISSING_DATA("MISSING_DATA"),
    UNKNOWN_OPERATION("UNKNOWN_OPERATION"),
    OPERATION_DISABLED("OPERATION_DISABLED"),
    TRY_AGAIN_LATER("TRY_AGAIN_LATER"),
    NOT_AUTHORIZED("NOT_AUTHORIZED"),
    FUNCTION_REQUIRES_UPGRADE("FUNCTION_REQUIRES_UPGRADE"),
    MISSING_PROFILE("MISSING_PROFILE"),
    NO_PICKUP_CODE("NO_PICKUP_CODE"),
    NOT_VERIFIED("NOT_VERIFIED"),
    PICKUP_FAILED("PICKUP_FAILED"),
    FAVORITE_LINE_AMOUNT_ERROR("FAVORITE_LINE_AMOUNT_ERROR"),
    FAVORITE_TYPE_ERROR("FAVORITE_TYPE_ERROR"),
    FAVORITE_AMOUNT_ERROR("FAVORITE_AMOUNT_ERROR"),
    FAVORITE_LINE_DUPLICATE_ERROR("FAVORITE_LINE_DUPLICATE_ERROR"),
    BAD_USER_INPUT("BAD_USER_INPUT"),
    TOO_MANY_TRIP("TOO_MANY_TRIPS"),
    SPECIFIC_ERROR_CODE("SPECIFIC_ERROR_CODE"),
    /**
     * Its code starts empty, and fromCode overwrites it with each string it is given.
     */
    OTHER_ERROR(""),
    ;

    companion object {
        /**
         * Matching compares code strings, not entry names, so "TOO_MANY_TRIPS" returns
         * TOO_MANY_TRIP, while "TOO_MANY_TRIP" or null returns OTHER_ERROR.
         */
        fun fromCode(code: String?): ApiErrorCode {
            // OTHER_ERROR always takes over the requested code before the lookup
            val fallback = OTHER_ERROR.apply { this.code = code }
            return entries.find { it.code == code } ?: fallback
        }
    }
}
