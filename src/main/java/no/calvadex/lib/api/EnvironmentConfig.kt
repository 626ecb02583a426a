/*
 * Holds build and environment settings and derives a header map of platform, language, app version
 * and owner code.
 */
package no.calvadex.lib.api

data class EnvironmentConfig(
    val versionCode: Int,
    val versionName: String,
    val androidVersionSDK: String,
    val graphQlBaseUrl: String,
    val unleashClientKey: String,
    val environment: Environment,
    val customer: TransitCompany,
    val applicationId: String,
    val buildType: BuildType,
) {
    /**
     * Because this is a getter, the map is rebuilt on each access, so accept-language follows the
     * current default locale.
     */
    val headers: Map<String, String>
        get() = mapOf(
            "client-platform" to "android",
            "accept-language" to getAcceptLanguage(),
            "client-version" to versionName,
            "owner-id" to customer.code,
        )
}
