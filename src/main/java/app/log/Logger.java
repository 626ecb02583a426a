package app.log;

import k9.l_2;
import k9.m_2;

/**
 * Application logging interface
 */
public interface Logger {

    /**
     * Debug logging
     * @param message The message you would like logged.
     */
    void debug(@l_2 String message);

    /**
     * Info log
     *
     * @param message The message you would like logged.
     */
    void info(@l_2 String message);

    /**
     * Verbose logging
     * @param message message to log
     */
    void verbose(@l_2 String message);

    /**
     * Warning log
     *
     * @param message The message you would like logged.
     * @param throwable An exception to log
     */
    void warn(@l_2 String message, @m_2 Throwable throwable);

    /**
     * Error logging
     * @param message The message you would like logged.
     * @param throwable An exception to log
     */
    void error(@l_2 String message, @m_2 Throwable throwable);

    /**
     * Static helpers for error and warn calls that leave the throwable argument at its default.
     */
    final class LoggerKt {
        public static void error(final Logger logger, String message, Throwable throwable, int mask, Object marker) {
            // A non-null marker signals a super call with default arguments, which this target
            // rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: e");
            } else {
                // Bit 2 of mask means the caller omitted the throwable, so null is logged instead.
                // For example, mask 2 drops it and mask 0 passes it through.
                logger.error(message, ((mask & 2) != 0) ? null : throwable);
            }
        }

        public static void warn(final Logger logger, String message, Throwable throwable, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: w");
            } else {
                logger.warn(message, ((mask & 2) != 0) ? null : throwable);
            }
        }
    }
}
