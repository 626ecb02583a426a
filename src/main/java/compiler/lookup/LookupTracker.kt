package compiler.lookup

/**
 * Receives each name lookup with its file, position and enclosing scope.
 */
interface LookupTracker {
    /**
     * Specifies whether this tracker may record lookups.
     *
     * A 'false' return guarantees that nothing is recorded.
     */
    val isRecording: Boolean

    fun record(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: SymbolKind,
        name: String,
    )

    /**
     * Tracker that records nothing, because isRecording is false.
     */
    object DoNothing : LookupTracker {
        override val isRecording = false

        override fun record(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: SymbolKind,
            name: String,
        ) {
        }
    }
}
