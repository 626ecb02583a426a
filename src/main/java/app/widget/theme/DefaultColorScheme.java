/*
 * Singleton ColorScheme whose twenty-seven colors all come from c_2.a applied to fields of
 * G_2.a_2, followed by a null final argument. The constructor is private and the class final, so
 * INSTANCE is its only object.
 */
package app.widget.theme;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.glance.G_2;
import androidx.glance.unit.c_2;

import org.jetbrains.annotations.NotNull;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
@StabilityInferred(parameters = 1)
public final class DefaultColorScheme extends ColorScheme {
    public static final int $stable = 0;
    // Created once when the class loads and shared by every user of INSTANCE, so no caller builds
    // its own default scheme.
    @NotNull
    public static final DefaultColorScheme INSTANCE = new DefaultColorScheme();

    private DefaultColorScheme() {
        super(c_2.a(G_2.a_2.q), c_2.a(G_2.a_2.g), c_2.a(G_2.a_2.r), c_2.a(G_2.a_2.h), c_2.a(G_2.a_2.t), c_2.a(G_2.a_2.i), c_2.a(G_2.a_2.u), c_2.a(G_2.a_2.j), c_2.a(G_2.a_2.y), c_2.a(G_2.a_2.n), c_2.a(G_2.a_2.z), c_2.a(G_2.a_2.o), c_2.a(G_2.a_2.b), c_2.a(G_2.a_2.c), c_2.a(G_2.a_2.e), c_2.a(G_2.a_2.f), c_2.a(G_2.a_2.a), c_2.a(G_2.a_2.d), c_2.a(G_2.a_2.v), c_2.a(G_2.a_2.k), c_2.a(G_2.a_2.x), c_2.a(G_2.a_2.m), c_2.a(G_2.a_2.p), c_2.a(G_2.a_2.l), c_2.a(G_2.a_2.w), c_2.a(G_2.a_2.s), c_2.a(G_2.a_2.A), null);
    }
}
