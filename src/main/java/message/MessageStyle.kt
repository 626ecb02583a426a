package message

import java.util.Locale

enum class MessageStyle {
    WARNING,
    DANGER,
    INFO,
    SUCCESS,
    FRIENDLY,
    DANGER_CRITICAL,
    WARNING_CRITICAL,
    INFO_CRITICAL,
    ;

    companion object {
        // Case-insensitive match on the constant name; unknown values fall back to INFO.
        fun parse(messageStyle: String): MessageStyle {
            return values().firstOrNull {
                it.name.lowercase(Locale.ROOT) == messageStyle.lowercase(Locale.ROOT)
            } ?: INFO
        }
    }
}
