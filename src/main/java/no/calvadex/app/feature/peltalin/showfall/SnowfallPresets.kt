/*
 * Builds ready-made Konfetti party lists for seasonal particle effects. Each function returns a
 * fresh list of Party configurations that a KonfettiView plays together, and several of them share
 * the two private sizes at the bottom. Most presets aim at angle 90 with a 360 spread and start at
 * speed 0, so particles appear at random points along the top edge and drift down. The burst
 * preset fires from both side edges instead. Presets built on a drawable draw the caller's image
 * untinted, so its own colours show.
 */
package no.calvadex.app.feature.peltalin.showfall

import android.graphics.drawable.Drawable
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class SnowfallPresets {
    companion object {
        /**
         * Two parties run together. Untinted drawable flakes come at 25 per second for 4 seconds,
         * giving 100 particles that live 5 s. Faster plain squares and circles come at 25 per
         * second for 5 seconds, giving 125 particles that live 4 s.
         */
        fun snowfallParty(drawable: Drawable) =
            listOf(
                Party(
                    angle = 90,
                    spread = 360,
                    speed = 0f,
                    maxSpeed = 2f,
                    damping = 0.7f,
                    size = listOf(smallPreset, largePreset),
                    shapes = listOf(
                        Shape.DrawableShape(
                            drawable = drawable,
                            tint = false,
                        ),
                    ),
                    timeToLive = 5000L,
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                    emitter = Emitter(duration = 4, TimeUnit.SECONDS).perSecond(25),
                ),
                Party(
                    angle = 90,
                    spread = 360,
                    speed = 0f,
                    maxSpeed = 5f,
                    damping = 0.9f,
                    shapes = listOf(
                        Shape.Square,
                        Shape.Circle,
                    ),
                    timeToLive = 4000L,
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                    emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(25),
                ),
            )

        /**
         * Returns four parties, all at 30 percent of the height. A mixed-shape stream and a
         * drawable-only stream fire from the left edge, and each is mirrored from the right edge.
         */
        fun snowfallBurst(drawable: Drawable): List<Party> {
            val otherParty =
                Party(
                    angle = -45,
                    spread = 30,
                    speed = 10f,
                    maxSpeed = 30f,
                    damping = 0.9f,
                    colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
                    shapes = listOf(
                        Shape.Circle,
                        Shape.Square,
                        Shape.DrawableShape(
                            drawable = drawable,
                            tint = false,
                        ),
                    ),
                    timeToLive = 4000L,
                    position = Position.Relative(0.0, 0.3),
                    emitter = Emitter(duration = 3, TimeUnit.SECONDS).perSecond(20),
                )
            val starParty =
                Party(
                    angle = -45,
                    spread = 30,
                    speed = 10f,
                    maxSpeed = 30f,
                    damping = 0.9f,
                    size = listOf(smallPreset, Size.LARGE),
                    colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
                    shapes = listOf(
                        Shape.DrawableShape(
                            drawable = drawable,
                            tint = false,
                        ),
                    ),
                    timeToLive = 4000L,
                    position = Position.Relative(0.0, 0.3),
                    emitter = Emitter(duration = 3, TimeUnit.SECONDS).perSecond(10),
                )

            // The mirror copy turns the angle by 90 degrees (-45 - 90 = -135), so it aims up and
            // to the left from the right edge.
            val partyLeft = otherParty.copy(angle = otherParty.angle - 90, position = Position.Relative(1.0, 0.3))
            // This also ends at -135, because both base parties use -45.
            val starPartyLeft = starParty.copy(angle = otherParty.angle - 90, position = Position.Relative(1.0, 0.3))

            return listOf(otherParty, partyLeft, starParty, starPartyLeft)
        }

        /**
         * A dense confetti rain of 100 per second for 5 seconds gives 500 circles and squares
         * falling from the top edge at up to speed 15. No timeToLive is passed, so the library
         * default applies.
         */
        fun snowfallStream(drawable: Drawable) =
            listOf(
                Party(
                    angle = 90,
                    spread = 360,
                    speed = 0f,
                    maxSpeed = 15f,
                    damping = 0.9f,
                    colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
                    shapes = listOf(
                        Shape.Circle,
                        Shape.Square,
                    ),
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                    emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(100),
                ),
            )

        /**
         * Needs no drawable: 200 squares in the listed colours fall from the top edge over 4
         * seconds, in three standard sizes, and each lives 5 s.
         */
        fun frostParty() =
            listOf(
                Party(
                    angle = 90,
                    spread = 360,
                    speed = 0f,
                    maxSpeed = 2f,
                    damping = 0.7f,
                    size = listOf(Size.SMALL, Size.MEDIUM, Size.LARGE),
                    colors = listOf(0xE0E0E0, 0xC9C9C9, 0xF2F0F0, 0xFFFFFF),
                    shapes = listOf(Shape.Square),
                    timeToLive = 5000L,
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                    rotation = Rotation.disabled(),
                    emitter = Emitter(duration = 4, TimeUnit.SECONDS).perSecond(50),
                ),
            )

        /**
         * Uses the same settings as the first party of snowfallParty, without the extra squares
         * and circles.
         */
        fun snowflakeBurst(drawable: Drawable) =
            listOf(
                Party(
                    angle = 90,
                    spread = 360,
                    speed = 0f,
                    maxSpeed = 2f,
                    damping = 0.7f,
                    size = listOf(smallPreset, largePreset),
                    shapes = listOf(
                        Shape.DrawableShape(
                            drawable = drawable,
                            tint = false,
                        ),
                    ),
                    timeToLive = 5000L,
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                    emitter = Emitter(duration = 4, TimeUnit.SECONDS).perSecond(25),
                ),
            )

        /**
         * Konfetti Size takes a size in dp and a mass. Both values are shared by several presets
         * and are set when the companion loads, before any preset body reads them.
         */
        private val smallPreset = Size(16, 10F)
        private val largePreset = Size(24, 12F)
    }
}
