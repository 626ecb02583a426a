package app.events

/**
 * An event the app passes on; written from its implementations (ErrorEvent, PayloadEvent), which
 * override only the id.
 */
interface AppEvent {
    val id: String?
}
