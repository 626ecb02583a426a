package model;

import androidx.annotation.NonNull;

/**
 * An immutable pair of a label and a level, with no validation.
 */
public final class LabeledValue {
    private final String label;
    private final int level;

    public LabeledValue(@NonNull String label, int level) {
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
