/*
 * Immutable triple of gross, net and VAT amounts delivered as Apollo fragment data. The
 * constructor stores the three doubles as given and checks no arithmetic link between them, so
 * gross need not equal net plus VAT here. Getters and component1 to component3 expose the same
 * fields, and equals, hashCode and toString follow the fixed order gross, net, VAT.
 */
package app.fragments;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PriceWithVatInfoAndNet implements com.apollographql.apollo.api.Fragment.Data {
    private final double grossAmount;
    private final double netAmount;
    private final double vatAmount;

    public PriceWithVatInfoAndNet(double grossAmount, double netAmount, double vatAmount) {
        this.grossAmount = grossAmount;
        this.netAmount = netAmount;
        this.vatAmount = vatAmount;
    }

    /**
     * Mask bits 1, 2 and 4 keep this instance's gross, net and VAT respectively; mask 5 keeps
     * gross and VAT and takes only the passed net amount.
     */
    public static /* synthetic */ PriceWithVatInfoAndNet copy$default(PriceWithVatInfoAndNet priceWithVatInfoAndNet, double grossAmount, double netAmount, double vatAmount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            grossAmount = priceWithVatInfoAndNet.grossAmount;
        }
        if ((mask & 2) != 0) {
            netAmount = priceWithVatInfoAndNet.netAmount;
        }
        if ((mask & 4) != 0) {
            vatAmount = priceWithVatInfoAndNet.vatAmount;
        }
        return priceWithVatInfoAndNet.copy(grossAmount, netAmount, vatAmount);
    }

    public final double component1() {
        return this.grossAmount;
    }

    public final double component2() {
        return this.netAmount;
    }

    public final double component3() {
        return this.vatAmount;
    }

    public final double getGrossAmount() {
        return this.grossAmount;
    }

    public final double getNetAmount() {
        return this.netAmount;
    }

    public final double getVatAmount() {
        return this.vatAmount;
    }

    @NotNull
    public final PriceWithVatInfoAndNet copy(double grossAmount, double netAmount, double vatAmount) {
        return new PriceWithVatInfoAndNet(grossAmount, netAmount, vatAmount);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceWithVatInfoAndNet)) {
            return false;
        }
        PriceWithVatInfoAndNet priceWithVatInfoAndNet = (PriceWithVatInfoAndNet) obj;
        // All three fields must match under Double.compare, so NaN equals NaN here while 0.0 and
        // -0.0 differ.
        return Double.compare(this.grossAmount, priceWithVatInfoAndNet.grossAmount) == 0 && Double.compare(this.netAmount, priceWithVatInfoAndNet.netAmount) == 0 && Double.compare(this.vatAmount, priceWithVatInfoAndNet.vatAmount) == 0;
    }

    @Override
    public int hashCode() {
        // Folds as 31*(31*h(gross)+h(net))+h(vat), matching the field order used by equals; int
        // overflow wraps without error.
        return (((Double.hashCode(this.grossAmount) * 31) + Double.hashCode(this.netAmount)) * 31) + Double.hashCode(this.vatAmount);
    }

    @Override
    @NotNull
    public String toString() {
        return "PriceWithVatInfoAndNet(grossAmount=" + this.grossAmount + ", netAmount=" + this.netAmount + ", vatAmount=" + this.vatAmount + ")";
    }
}
