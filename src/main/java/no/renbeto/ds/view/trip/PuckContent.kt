/*
 * Describes what a trip puck shows: an icon, an icon with text, or text alone. Each variant is a
 * data class that overrides the same styling fields. Because the class is sealed, a when over
 * PuckContent can cover all three cases with no else branch. Every variant gives the same
 * defaults: no content color, MEDIUM size, not a walk leg, and no notice icon.
 */
package no.renbeto.ds.view.trip

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

sealed class PuckContent {
  abstract val backgroundColor: Color
  /**
   * Nullable, and null by default in every variant.
   */
  abstract val contentColor: Color?
  abstract val size: TripSize
  /**
   * False by default in all three variants.
   */
  abstract val isWalkLeg: Boolean
  /**
   * A drawable resource id in every variant, or null when no notice icon is shown.
   */
  abstract val noticeIcon: Int?

  /** Icon only puck **/
  data class Icon(
      override val backgroundColor: Color,
      @DrawableRes val iconRes: Int,
      override val contentColor: Color? = null,
      override val size: TripSize = TripSize.MEDIUM,
      override val isWalkLeg: Boolean = false,
      @DrawableRes override val noticeIcon: Int? = null,
  ) : PuckContent()

  /** Puck with icon and text **/
  data class IconAndLabel(
      override val backgroundColor: Color,
      @DrawableRes val iconRes: Int,
      val text: String,
      override val contentColor: Color? = null,
      override val size: TripSize = TripSize.MEDIUM,
      override val isWalkLeg: Boolean = false,
      @DrawableRes override val noticeIcon: Int? = null,
  ) : PuckContent()

  /** Puck with text only **/
  data class Label(
      override val backgroundColor: Color,
      val text: String,
      override val contentColor: Color? = null,
      override val size: TripSize = TripSize.MEDIUM,
      override val isWalkLeg: Boolean = false,
      @DrawableRes override val noticeIcon: Int? = null,
  ) : PuckContent()
}
