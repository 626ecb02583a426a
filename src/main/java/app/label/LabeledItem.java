/*
 * Formats an item as its title, with its Describable's description appended in parentheses when
 * that text is non-empty.
 */
package app.label;

import k9.l_2;

public abstract class LabeledItem {
    @l_2
    public String getSummary() {
        return this.getDescribable().getDescription();
    }

    @l_2
    public Describable getDescribable() {
        return this.description;
    }

    @Override
    @l_2
    public String toString() {
        String summary = this.getSummary();
        String result;
        // An empty summary gives just the title; for example, title "Oslo" and summary "Rain" give
        // "Oslo (Rain)".
        if (summary.length() > 0) {
            result = this.title + " (" + summary + ')';
        } else {
            result = this.title;
        }

        return result;
    }

    @l_2
    private String title;
    @l_2
    private Describable description;

}
