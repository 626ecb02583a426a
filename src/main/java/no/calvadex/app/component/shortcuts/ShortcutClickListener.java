/*
 * Declares one callback, setUpShortcuts, for implementers to provide.
 */
package no.calvadex.app.component.shortcuts;

public interface ShortcutClickListener {
    void setUpShortcuts();
}
