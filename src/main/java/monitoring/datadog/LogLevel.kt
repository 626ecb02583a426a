/*
 * Log severities, declared from least severe (Verbose) to most severe (Assert).
 */
package monitoring.datadog

enum class LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert,
}
