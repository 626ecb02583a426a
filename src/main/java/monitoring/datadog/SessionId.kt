/*
 * Serves a fixed, caller-supplied id as the generated session id.
 */
package monitoring.datadog

class SessionId(private val id: String) : SessionIdGenerator {
  override fun generate() = id

  fun getSessionId() = id
}
