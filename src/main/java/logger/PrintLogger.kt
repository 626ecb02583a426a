package logger

internal class PrintLogger(level: Level = Level.INFO) : Logger(level) {
    // Warnings and above go to stderr, the rest to stdout.
    private val out = if (level >= Level.WARNING) System.err else System.out

    /**
     * The tag shows each message's own level; the stream stays fixed.
     */
    override fun log(level: Level, msg: String) {
        out.println("[$level] [Koin] $msg")
    }
}
