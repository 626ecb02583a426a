/*
 * Holds two shared integer code lists on the companion object, so they are read without an
 * instance; europeanCodes begins with all three nordicCodes in the same order.
 */
package no.calvadex.app.feature.authentication.requestotp

class CountryCodes {
    companion object {
        val nordicCodes = listOf(47, 46, 45)
        val europeanCodes = listOf(
            47, 46, 45, 43,
            32, 359, 385, 357, 420, 372, 358,
            33, 49, 30, 36, 353, 371, 370, 352, 356, 31, 48, 351, 40, 421, 386, 34,
            354, 423,
            44, 298,
            61, 1, 41, 39
        )
    }
}
