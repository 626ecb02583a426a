/*
 * Carries the modal's navigation arguments, a required title and a payment flow that defaults to
 * Ticket, and converts them to and from a Bundle or a SavedStateHandle under the keys "modalTitle"
 * and "paymentFlow". The to-methods write both values, and the from-methods read them back with
 * the same keys, so a key renamed on one side breaks the round trip. Reading requires the title,
 * throwing IllegalArgumentException when it is missing or null, while a missing flow falls back to
 * Ticket.
 */
package no.calvadex.app.feature.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.calvadex.lib.data.payment.model.PaymentFlow

/**
 * The Ticket default here matches the fallback both from-methods use when the "paymentFlow" key is
 * absent.
 */
public data class PaymentMethodManagementFragmentModalArgs(
    val modalTitle: String,
    val paymentFlow: PaymentFlow = PaymentFlow.Ticket
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("modalTitle", this.modalTitle)
        // PaymentFlow is stored as Parcelable if it implements that interface, otherwise as
        // Serializable; if it implements neither, no "paymentFlow" entry is written and readers
        // later fall back to Ticket.
        if (Parcelable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
            result.putParcelable("paymentFlow", this.paymentFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
            result.putSerializable("paymentFlow", this.paymentFlow as Serializable)
        }
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so both
     * containers hold identical entries.
     */
    @Suppress("CyclomaticComplexMethod")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["modalTitle"] = this.modalTitle
        if (Parcelable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
            result["paymentFlow"] = this.paymentFlow as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
            result["paymentFlow"] = this.paymentFlow as Serializable
        }
        return result
    }

    public companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "DEPRECATION")
        public fun fromBundle(bundle: Bundle): PaymentMethodManagementFragmentModalArgs {
            // The class loader is set before reading so that a parcelled PaymentFlow can be
            // unmarshalled by bundle.get.
            bundle.classLoader = PaymentMethodManagementFragmentModalArgs::class.java.classLoader
            val modalTitle : String
            if (bundle.containsKey("modalTitle")) {
                // A key that is present but holds null is rejected with a different message from a
                // key that is absent.
                modalTitle = bundle.getString("modalTitle") ?: throw IllegalArgumentException("Argument \"modalTitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"modalTitle\" is missing and does not have an android:defaultValue")
            }
            val paymentFlow : PaymentFlow
            if (bundle.containsKey("paymentFlow")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentFlow::class.java) || Serializable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
                    // The stored value is cast to PaymentFlow?, so an entry of another type fails
                    // with ClassCastException rather than IllegalArgumentException.
                    paymentFlow = bundle.get("paymentFlow") as PaymentFlow? ?: throw IllegalArgumentException("Argument \"paymentFlow\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PaymentFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error for the flow; it takes the same Ticket default as
                // the constructor.
                paymentFlow = PaymentFlow.Ticket
            }
            return PaymentMethodManagementFragmentModalArgs(modalTitle, paymentFlow)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentMethodManagementFragmentModalArgs {
            val modalTitle : String?
            if (savedStateHandle.contains("modalTitle")) {
                modalTitle = savedStateHandle["modalTitle"]
                // After this null check the compiler treats modalTitle as non-null, which lets the
                // constructor call compile.
                if (modalTitle == null) {
                    throw IllegalArgumentException("Argument \"modalTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"modalTitle\" is missing and does not have an android:defaultValue")
            }
            val paymentFlow : PaymentFlow?
            if (savedStateHandle.contains("paymentFlow")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentFlow::class.java) || Serializable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
                    // The type read here is inferred from the declared PaymentFlow? variable.
                    paymentFlow = savedStateHandle["paymentFlow"]
                    if (paymentFlow == null) {
                        throw IllegalArgumentException("Argument \"paymentFlow\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(PaymentFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                paymentFlow = PaymentFlow.Ticket
            }
            // Both locals are proven non-null by the checks above, so they pass to the non-null
            // constructor parameters.
            return PaymentMethodManagementFragmentModalArgs(modalTitle, paymentFlow)
        }
    }
}
