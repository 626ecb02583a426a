package log.tag;

import android.os.Build;
import android.util.Log;

/**
 * Writes log entries under tags prefixed with {@code TRuntime.}.
 */
public final class TaggedLogger {
    /**
     * Writes a debug log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param message Log entry message
     */
    public static void debug(String tag, String message) {
        // The same built tag is used for both the level check and the write, so the check applies
        // to the tag that is actually logged.
        String logTag = buildTag(tag);

        if (Log.isLoggable(logTag, Log.DEBUG))
            Log.d(logTag, message);
    }

    /**
     * Writes a debug log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param format Message format.
     * @param arg First of the arguments to use in format.
     */
    public static void debugFormat(String tag, String format, Object arg) {
        String logTag = buildTag(tag);

        // Formatting runs only when the level is enabled, so disabled entries skip the formatting
        // cost.
        if (Log.isLoggable(logTag, Log.DEBUG))
            Log.d(logTag, String.format(format, arg));
    }

    /**
     * Writes a debug log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param format Message format.
     * @param arg1 First of the arguments to use in format.
     * @param arg2 Second of the arguments to use in format.
     */
    public static void debugFormatPair(String tag, String format, Object arg1, Object arg2) {
        String logTag = buildTag(tag);

        if (Log.isLoggable(logTag, Log.DEBUG))
            Log.d(logTag, String.format(format, arg1, arg2));
    }

    /**
     * Writes a debug log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param format Message format.
     * @param args Arguments to use in format.
     */
    public static void debugFormatVarargs(String tag, String format, Object... args) {
        String logTag = buildTag(tag);

        // With no args, a format that contains argument specifiers throws at runtime, but only
        // when debug logging is enabled.
        if (Log.isLoggable(logTag, Log.DEBUG))
            Log.d(logTag, String.format(format, args));
    }

    /**
     * Writes an error log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param message Log entry message
     * @param throwable Error entry detailed information.
     */
    public static void error(String tag, String message, Throwable throwable) {
        String logTag = buildTag(tag);

        // Error entries also go through isLoggable, so they can be suppressed like the other
        // levels.
        if (Log.isLoggable(logTag, Log.ERROR))
            Log.e(logTag, message, throwable);
    }

    /**
     * Writes an info log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param format Message format.
     * @param arg First of the arguments to use in format.
     */
    public static void info(String tag, String format, Object arg) {
        String logTag = buildTag(tag);

        if (Log.isLoggable(logTag, Log.INFO))
            Log.i(logTag, String.format(format, arg));
    }

    /**
     * Writes a warning log entry.
     *
     * <p>Will only be written if {@link Log#isLoggable(String, int)} returns
     * {@code true}. For more information see Android documentation.
     *
     * @param tag Log entry tag.
     * @param format Message format.
     * @param arg First of the arguments to use in format.
     */
    public static void warn(String tag, String format, Object arg) {
        String logTag = buildTag(tag);

        if (Log.isLoggable(logTag, Log.WARN))
            Log.w(logTag, String.format(format, arg));
    }

    /**
     * The maximum allowed length for a tag in Android version up to and including 7.
     */
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * The prefix is nine characters, which leaves 14 for the caller's tag under the 23-character
     * limit.
     */
    private static final String TAG_PREFIX = "TRuntime.";

    private TaggedLogger() {}

    /**
     * From O onward the full tag is used; earlier releases get it cut to MAX_TAG_LENGTH.
     */
    private static String buildTag(String tag) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ? truncateTag(TAG_PREFIX, tag)
                : TAG_PREFIX + tag;
    }

    /**
     * A null tag yields "TRuntime.null". For example, "NetworkRequestHandler" becomes
     * "TRuntime.NetworkRequest", and tags that share their first 14 characters end up identical.
     */
    private static String truncateTag(String prefix, String tag) {
        String combinedTag = prefix + tag;

        return combinedTag.length() > MAX_TAG_LENGTH
                ? combinedTag.substring(0, MAX_TAG_LENGTH)
                : combinedTag;
    }
}
