package app.departure

/** The rating a user gives my space's deviation feedback item. */
enum class FeedbackRepository {
    Good,
    Mediocre,
    Bad,
}
