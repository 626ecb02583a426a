/*
 * Names the navigation routes of the recruitment and early access screens. Screens that take
 * arguments keep a private pattern with {placeholder} segments for registering the destination.
 * They also provide buildRoute to fill those segments for navigation. The argument constants are
 * the placeholder names used to read the values back.
 */
package no.calvadex.app.feature.recruitment.activity

import survey.consent.ConsentType

sealed class RecruitmentScreenRoute(open val route: String) {
    object UserInterviewBookingScreen : RecruitmentScreenRoute("userInterviewBooking")

    object ReisMobilityTutorialScreen : RecruitmentScreenRoute("reisMobilityTutorialScreen")

    data object AlroTixTutorialScreen : RecruitmentScreenRoute("alroTixTutorialScreen")

    object PelbeTecRentalTutorialScreen : RecruitmentScreenRoute("pelbeTecRentalTutorialScreen")

    object EarlyAccessWebViewScreen : RecruitmentScreenRoute("earlyAccessWebView") {
        const val FEATURE_ARG = "earlyAccessFeature"

        /**
         * Built from the base route at object creation, so it is
         * "earlyAccessWebView/{earlyAccessFeature}".
         */
        private val ROUTE_PATTERN = "$route/{$FEATURE_ARG}"

        /**
         * Inserts title.name as the argument segment, for example "earlyAccessWebView/" followed
         * by that name.
         */
        fun buildRoute(title: ConsentType): String = "$route/${title.name}"

        fun getRoutePattern() = ROUTE_PATTERN
    }

    object EarlyAccessFeatureWelcomeScreen : RecruitmentScreenRoute("earlyAccessFeatureWelcomeScreen") {
        /**
         * The detail screen uses the same key string, so both screens read their title under one
         * name.
         */
        const val TITLE_ARG = "earlyAccessFeatureTitle"

        private val ROUTE_PATTERN = "$route/{$TITLE_ARG}"

        fun buildRoute(title: String) = "$route/$title"

        fun getRoutePattern() = ROUTE_PATTERN
    }

    object EarlyAccessFeatureFarewellScreen : RecruitmentScreenRoute("earlyAccessFeatureFarewellScreen")

    object NewConceptsScreen : RecruitmentScreenRoute("NewConcepts")

    object EarlyAccessFeatureDetailScreen : RecruitmentScreenRoute("EarlyAccessFeatureDetail") {
        const val TITLE_ARG = "earlyAccessFeatureTitle"
        const val DATA_ARG = "earlyAccessFeatureData"
        /**
         * Key string for a result tied to the detail screen; nothing else in this file reads it.
         */
        const val RESULT_KEY = "keyEarlyAccessFeatureChangedResult"

        private val ROUTE_PATTERN = "$route/{$TITLE_ARG}/{${DATA_ARG}}"

        fun getRoutePattern() = ROUTE_PATTERN

        /**
         * buildRoute("Foo", "42") gives "EarlyAccessFeatureDetail/Foo/42", and the id fills the
         * DATA_ARG placeholder.
         */
        fun buildRoute(title: String, earlyAccessFeatureId: String) = "$route/$title/$earlyAccessFeatureId"
    }
}
