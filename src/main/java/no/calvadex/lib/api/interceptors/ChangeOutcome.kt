package no.calvadex.lib.api.interceptors

/**
 * Represents the outcome of a change.
 */
public sealed class ChangeOutcome {

    /**
     * Indicates that nothing has changed.
     */
    public object Unchanged : ChangeOutcome()

    /**
     * Indicates that the change updated the state.
     */
    public object Updated : ChangeOutcome()

    /**
     * Indicates that the change failed.
     */
    public object Failed : ChangeOutcome()
}
