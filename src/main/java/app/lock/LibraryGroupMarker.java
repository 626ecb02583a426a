/*
 * Empty final class with no members, restricted to use within its library group.
 */
package app.lock;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class LibraryGroupMarker {
}
