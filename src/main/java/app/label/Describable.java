/*
 * Contract for supplying a description string, which LabeledItem reads.
 */
package app.label;

import k9.l_2;

public interface Describable {
    @l_2
    String getDescription();
}
