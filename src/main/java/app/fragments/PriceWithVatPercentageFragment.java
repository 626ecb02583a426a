/*
 * Immutable amount, VAT amount and VAT percentage delivered together as Apollo fragment data. The
 * three doubles are stored as received; nothing derives vatAmount from amount and vatPercentage or
 * checks that they agree. Accessors return the stored fields directly, and equals, hashCode and
 * toString use them in the order amount, VAT amount, percentage, which also fixes component1 to
 * component3.
 */
package app.fragments;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PriceWithVatPercentageFragment implements com.apollographql.apollo.api.Fragment.Data {
    private final double amount;
    private final double vatAmount;
    private final double vatPercentage;

    public PriceWithVatPercentageFragment(double amount, double vatAmount, double vatPercentage) {
        this.amount = amount;
        this.vatAmount = vatAmount;
        this.vatPercentage = vatPercentage;
    }

    /**
     * Mask bit 1 keeps amount, bit 2 vatAmount and bit 4 vatPercentage from this instance; mask 6
     * with amount 20.0 yields a copy whose amount is 20.0 and whose other two fields are
     * unchanged.
     */
    public static /* synthetic */ PriceWithVatPercentageFragment copy$default(PriceWithVatPercentageFragment priceWithVatPercentageFragment, double amount, double vatAmount, double vatPercentage, int mask, Object marker) {
        if ((mask & 1) != 0) {
            amount = priceWithVatPercentageFragment.amount;
        }
        if ((mask & 2) != 0) {
            vatAmount = priceWithVatPercentageFragment.vatAmount;
        }
        if ((mask & 4) != 0) {
            vatPercentage = priceWithVatPercentageFragment.vatPercentage;
        }
        return priceWithVatPercentageFragment.copy(amount, vatAmount, vatPercentage);
    }

    public final double component1() {
        return this.amount;
    }

    public final double component2() {
        return this.vatAmount;
    }

    public final double component3() {
        return this.vatPercentage;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final double getVatAmount() {
        return this.vatAmount;
    }

    public final double getVatPercentage() {
        return this.vatPercentage;
    }

    @NotNull
    public final PriceWithVatPercentageFragment copy(double amount, double vatAmount, double vatPercentage) {
        return new PriceWithVatPercentageFragment(amount, vatAmount, vatPercentage);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceWithVatPercentageFragment)) {
            return false;
        }
        PriceWithVatPercentageFragment priceWithVatPercentageFragment = (PriceWithVatPercentageFragment) obj;
        // Each field goes through Double.compare, so two instances both holding NaN percentages
        // are equal, matching Double.hashCode.
        return Double.compare(this.amount, priceWithVatPercentageFragment.amount) == 0 && Double.compare(this.vatAmount, priceWithVatPercentageFragment.vatAmount) == 0 && Double.compare(this.vatPercentage, priceWithVatPercentageFragment.vatPercentage) == 0;
    }

    @Override
    public int hashCode() {
        // Folds as 31*(31*h(amount)+h(vatAmount))+h(vatPercentage); equal objects always produce
        // equal results because this and equals read the same three fields.
        return (((Double.hashCode(this.amount) * 31) + Double.hashCode(this.vatAmount)) * 31) + Double.hashCode(this.vatPercentage);
    }

    @Override
    @NotNull
    public String toString() {
        return "PriceWithVatPercentageFragment(amount=" + this.amount + ", vatAmount=" + this.vatAmount + ", vatPercentage=" + this.vatPercentage + ")";
    }
}
