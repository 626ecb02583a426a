package app.json

/**
 * Lexical scoping elements within a JSON reader or writer.
 */
internal object JsonScope {
    const val EMPTY_ARRAY: Int = 1

    const val NONEMPTY_ARRAY: Int = 2

    const val EMPTY_OBJECT: Int = 3

    /**
     * Values are distinct but not in declaration order; buildPath matches them by name, so only
     * distinctness matters.
     */
    const val DANGLING_NAME: Int = 5

    const val NONEMPTY_OBJECT: Int = 4

    const val EMPTY_DOCUMENT: Int = 6

    const val NONEMPTY_DOCUMENT: Int = 7

    const val STREAMING: Int = 8

    /**
     * Returns the path of the first [size] scopes: the index for array scopes and the name,
     * if any, for object scopes.
     */
    fun buildPath(
        size: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray,
    ): List<Any?> {
        val result: MutableList<Any?> = ArrayList()
        for (i in 0 until size) {
            when (stack[i]) {
                EMPTY_ARRAY, NONEMPTY_ARRAY -> result.add(pathIndices[i])
                EMPTY_OBJECT, DANGLING_NAME, NONEMPTY_OBJECT -> {
                    val pathName = pathNames[i]
                    // An object scope with no name yet adds nothing, so the result can be shorter
                    // than size.
                    if (pathName != null) {
                        result.add(pathName)
                    }
                }

                // Document scopes add no path element.
                EMPTY_DOCUMENT, NONEMPTY_DOCUMENT, STREAMING -> { }
            }
        }
        return result
    }
}
