package no.renbeto.ds.themes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

/**
 * A collection of shape definitions used throughout the design system.
 *
 * This data class pairs Material 3's [Shapes] with an additional fully rounded shape token.
 *
 * @param fullCircle A fully rounded shape, such as a pill or circle.
 * @param materialShapes The set of shapes used by Material 3, which uses a range of corner sizes
 *                       (small, medium, large) for different component types and sizes.
 */
data class TetShapes(
    val fullCircle: CornerBasedShape,
    val materialShapes: Shapes
) {
    /**
     * Primary maps to the largest corner size and tertiary to the smallest; with
     * createDefaultShapes these are 32, 16 and 8 dp.
     */
    fun getPrimaryMaterialShape(): CornerBasedShape {
        return materialShapes.large
    }

    fun getSecondaryMaterialShape(): CornerBasedShape {
        return materialShapes.medium
    }

    fun getTertiaryMaterialShape(): CornerBasedShape {
        return materialShapes.small
    }
}
