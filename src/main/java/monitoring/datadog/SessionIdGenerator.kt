/*
 * Supplies a session id as a string each time generate is called.
 */
package monitoring.datadog

interface SessionIdGenerator {
    fun generate(): String
}
