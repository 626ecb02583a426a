/*
 * Contract for a selectable option that exposes its icon, value and description as ints.
 */
package app.option;

public interface Option {
    int getIcon();
    int getValue();
    int getDescription();
}
