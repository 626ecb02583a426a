/*
 * Contract for lookups keyed by c_2 or b_2 values; implementers return e_2 results, or a yes-or-no
 * answer for an f_2 name under a c_2 key.
 */
package app.lookup;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface PackageFragmentProvider {
    @NotNull
    Collection<e_2> getPackageFragments(@NotNull c_2 packageFqName);

    boolean containsName(@NotNull c_2 packageFqName, @NotNull f_2 name);

    /**
     * The result is nullable, so callers must handle a missing match.
     */
    @Nullable
    e_2 findClass(@NotNull b_2 classId);
}
