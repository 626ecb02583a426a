/*
 * Abstract base for confetti emitters: subclasses report whether they are still active and produce
 * a list of Confetti for each time step, a d_2 party and an area rectangle.
 */
package emitter;

import android.graphics.Rect;

import java.util.List;

import nl.dionsegijn.konfetti.core.d_2;

import org.jetbrains.annotations.NotNull;

public abstract class ConfettiEmitter {
    
    public abstract boolean isActive();
    
    @NotNull
    public abstract List<Confetti> generate(float deltaTime, @NotNull d_2 party, @NotNull Rect areaRect);
}
