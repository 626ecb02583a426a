/*
 * A logging sink taking a message, a level, an optional throwable and string attributes.
 */
package monitoring.datadog

interface AppLogger {
    fun log(
        message: String,
        level: LogLevel,
        throwable: Throwable? = null,
        attributes: Map<String, String?> = emptyMap(),
    )
}
