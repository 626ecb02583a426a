/*
 * Immutable pair of an amount and a VAT amount delivered as Apollo fragment data. Both values are
 * stored exactly as given with no relation between them checked, and equals, hashCode and toString
 * all read them in amount-then-VAT order, so two instances with the same numbers act as one value.
 */
package app.fragments;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PriceFragmentV2 implements com.apollographql.apollo.api.Fragment.Data {
    private final double amount;
    private final double vatAmount;

    public PriceFragmentV2(double amount, double vatAmount) {
        this.amount = amount;
        this.vatAmount = vatAmount;
    }

    /**
     * Mask bit 1 keeps this instance's amount and bit 2 its vatAmount; mask 3 ignores both
     * arguments and returns an equal copy.
     */
    public static /* synthetic */ PriceFragmentV2 copy$default(PriceFragmentV2 priceFragmentV2, double amount, double vatAmount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            amount = priceFragmentV2.amount;
        }
        if ((mask & 2) != 0) {
            vatAmount = priceFragmentV2.vatAmount;
        }
        return priceFragmentV2.copy(amount, vatAmount);
    }

    public final double component1() {
        return this.amount;
    }

    public final double component2() {
        return this.vatAmount;
    }

    @NotNull
    public final PriceFragmentV2 copy(double amount, double vatAmount) {
        return new PriceFragmentV2(amount, vatAmount);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceFragmentV2)) {
            return false;
        }
        PriceFragmentV2 priceFragmentV2 = (PriceFragmentV2) obj;
        return Double.compare(this.amount, priceFragmentV2.amount) == 0 && Double.compare(this.vatAmount, priceFragmentV2.vatAmount) == 0;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final double getVatAmount() {
        return this.vatAmount;
    }

    @Override
    public int hashCode() {
        // Swapping the two values usually changes the result, since amount is multiplied by 31
        // before vatAmount is added; overflow simply wraps.
        return (Double.hashCode(this.amount) * 31) + Double.hashCode(this.vatAmount);
    }

    @Override
    @NotNull
    public String toString() {
        return "PriceFragmentV2(amount=" + this.amount + ", vatAmount=" + this.vatAmount + ")";
    }
}
