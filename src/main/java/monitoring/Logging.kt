/*
 * Forwards to AppLogger.log, with attributes left at their default empty map.
 */
package monitoring

import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel

fun AppLogger.logError(message: String, level: LogLevel, throwable: Throwable?) = log(message, level, throwable)
