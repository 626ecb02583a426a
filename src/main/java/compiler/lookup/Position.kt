/*
 * Serializable line and column pair; NO_POSITION, with both set to -1, marks a missing location.
 */
package compiler.lookup

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        val NO_POSITION = Position(-1, -1)
    }
}
