package travel.model

/** State of a departure; matched by name against the API's transit state. */
enum class DepartureStatus { Realtime, Delayed, Cancelled, Unknown }
