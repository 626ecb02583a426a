/*
 * Models the two navigation requests the recruitment screen can emit: one carries a title and
 * feature id for opening details, the other a URL to open.
 */
package no.calvadex.app.feature.recruitment.activity

sealed class RecruitmentNavigationEvent {
    data class NavigateToDetails(val title: String, val featureId: String) :
        RecruitmentNavigationEvent() {
        override fun toString(): String {
            return "NavigateToDetails(title=$title, featureId=$featureId)"
        }
    }

    data class OpenInfoAboutDemandResponsiveTransportUrl(val url: String) : RecruitmentNavigationEvent() {
        override fun toString(): String {
            return "OpenInfoAboutDemandResponsiveTransportUrl(url=$url)"
        }
    }
}
