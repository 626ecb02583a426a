/*
 * Holds one library-restricted constant: a new-issue web address concatenated from literals at
 * compile time.
 */
package app.info;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class IssueTracker {

    @NotNull
    public static final String ISSUE_URL = "https://issuetracker.google.com/issues/new" +
            "?component=" +
            "413106";
}
