package no.calvadex.app.common.play

/** Where the Play review prompt was asked for; `logReviewPrompt` names each in the analytics. */
enum class PlayReviewSource {
    TravelDetails,
    Feedback,
    Drawer,
    TicketList,
}
