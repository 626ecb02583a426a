/*
 * Builds the design system's shapes: Material small, medium and large corners of 8, 16 and 32 dp,
 * plus a fully rounded shape.
 */
package no.renbeto.ds.themes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

fun getTetShapes(): TetShapes = createDefaultShapes()

/**
 * Creates the default shapes.
 */
fun createDefaultShapes(): TetShapes {
    val materialShapes = Shapes(
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(16.dp),
        large = RoundedCornerShape(32.dp)
    )
    
    // RoundedCornerShape(100) means 100 percent corners, which gives a pill or circle at any size.
    return TetShapes(
        fullCircle = RoundedCornerShape(100),
        materialShapes = materialShapes
    )
}
