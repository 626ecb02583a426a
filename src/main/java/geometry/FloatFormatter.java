package geometry;

import org.jetbrains.annotations.NotNull;

public final class FloatFormatter {
    
    @NotNull
    public static final String format(float value, int d) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        
        if (Float.isInfinite(value)) {
            return value > 0 ? "Infinity" : "-Infinity";
        }

        // Shift the decimal point using 'factor',
        // round half up by flooring to an integer,
        // then shift the decimal point back by dividing by 'factor'

        final var decimals = Math.max(d, 0);
        final var factor = (float)Math.pow(10f, decimals);
        final var factored = value * factor;
        final var factoredFloored = (int)Math.floor(factored);
        final var factoredRemainder = factored - factoredFloored;
        // For 1.25f with d=1: 12.5 truncates to 12, and the remainder 0.5 adds 1, giving 13 and
        // then 1.3.
        final var roundedInt = factoredFloored + (factoredRemainder >= 0.5f ? 1 : 0);
        final var roundedFloat = roundedInt / factor;

        // With zero decimals the int form drops the trailing ".0" that String.valueOf(float) would
        // add.
        return decimals > 0 ? String.valueOf(roundedFloat) : String.valueOf((int)roundedFloat);
    }
}
