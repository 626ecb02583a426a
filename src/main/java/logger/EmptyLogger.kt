package logger

// Discards every message.
internal class EmptyLogger: Logger(Level.NONE) {
    /**
     * Empty body, so nothing is written whatever level is passed.
     */
    override fun log(level: Level, msg: String) {}
}
