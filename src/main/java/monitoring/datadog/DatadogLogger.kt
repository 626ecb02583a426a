/*
 * Forwards app log calls to a Datadog Logger, adding to each entry the calling class's simple
 * name, the caller's attributes with nulls written as "NULL", the device's network flag and a
 * session id fixed at construction. Before Datadog is initialized, the message goes to Android's
 * Log as a warning instead.
 */
package monitoring.datadog

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import java.util.regex.Pattern

internal class DatadogLogger(
    private val logger: Logger,
    private val deviceInfoProvider: DeviceInfo,
    generator: SessionIdGenerator
) : AppLogger {
  /**
   * Stack frames whose class name contains either of these names are skipped, so the tag names the
   * code that called the logger.
   */
  private val tags = listOf(DatadogLogger::class.java.name, AppLogger::class.java.name)
  /**
   * Strips trailing numbered inner-class suffixes, so "Foo$1$2" becomes "Foo".
   */
  private val classNamePattern = Pattern.compile("(\\$\\d+)+$")
  private val sessionKey = "ruter_session_id"
  /**
   * Generated once per logger instance, so every entry from this logger carries the same session
   * id.
   */
  private val globalAttributes = mapOf(sessionKey to generator.generate())

  override fun log(
      message: String,
      level: LogLevel,
      throwable: Throwable?,
      attributes: Map<String, String?>
  ) {
    // Simple name of the first caller outside the logger, without anonymous-class suffixes
    val tag =
        try {
          // A fresh Throwable captures the current call stack, and its first frames belong to the
          // logger itself.
          val trace = Throwable().stackTrace
          trace
              .firstOrNull { stackTraceElement -> tags.none { tag -> tag in stackTraceElement.className } }
              ?.className
              ?.let {
                it
                    .substringAfterLast('.')
                    .let { className ->
                      val m = classNamePattern.matcher(className)
                      if (m.find()) m.replaceAll("") else className
                    }
              }
        } catch (e: Exception) {
          // A failure while building the tag leaves it null but still logs the message.
          null
        }

    // The caller's attributes are nested under one key rather than merged at the top level.
    val attributes =
        mapOf(
            "tag" to tag,
            "attributes" to attributes.mapValues { (_, value) -> value ?: "NULL" },
            "hasNetwork" to deviceInfoProvider.isAvailable()) +
            globalAttributes

    if (Datadog.isInitialized()) {
      when (level) {
        LogLevel.Debug -> logger.d(message, throwable, attributes)
        LogLevel.Verbose -> logger.v(message, throwable, attributes)
        LogLevel.Info -> logger.i(message, throwable, attributes)
        LogLevel.Warn -> logger.w(message, throwable, attributes)
        LogLevel.Error -> logger.e(message, throwable, attributes)
        LogLevel.Assert -> logger.wtf(message, throwable, attributes)
      }
    } else {
      Log.w("DatadogLogger", "Attempted to log to datadog before initialise: $message")
    }
  }
}
