package model;

import androidx.annotation.O_2;

/**
 * An immutable pair of a label and a level, with no validation.
 */
public final class LabeledValue {
    private final String label;
    private final int level;

    public LabeledValue(@O_2 String label, int level) {
        this.label = label;
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }
}
