/*
 * Declares the Room data-access contract for the paymentMethodPreference table, which links a
 * PaymentFlow to a paymentMethodId. PaymentFlow parameters are turned into column values by the
 * converter registered on the interface. Rows can be read in bulk, looked up or observed per flow,
 * inserted with overwrite on conflict, and deleted either by method id or by flow.
 */
package no.calvadex.lib.data.payment.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import no.calvadex.lib.data.payment.model.PaymentFlow;

@Dao
@TypeConverters({PaymentFlowListConverter.class})
public interface PaymentMethodPreferenceDao {

    @Query("SELECT * from paymentMethodPreference")
    @Nullable
    Object getAllPreferences(@NotNull Continuation<? super List<PaymentMethodPreferenceEntity>> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertPreferences(@NotNull List<PaymentMethodPreferenceEntity> preferences, @NotNull Continuation<? super Unit> $completion);

    // Returns the paymentMethodId of the first matching row. If several rows share the flow, which
    // one comes first is not fixed by the query.
    @Nullable
    @Query("SELECT paymentMethodId from paymentMethodPreference WHERE paymentFlow == :paymentFlow")
    Object getPaymentMethodId(@NotNull PaymentFlow paymentFlow, @NotNull Continuation<? super String> $completion);

    // Emits again whenever the table changes, so subscribers see a preference that was inserted or
    // deleted without asking for it again.
    @NotNull
    @Query("SELECT paymentMethodId from paymentMethodPreference WHERE paymentFlow == :paymentFlow")
    Flow<String> observePaymentMethodId(@NotNull PaymentFlow paymentFlow);

    // Removes every row pointing at the method, across all flows, so no flow is left referring to
    // it.
    @Query("DELETE FROM paymentMethodPreference WHERE paymentMethodId == :paymentMethodId")
    @Nullable
    Object deletePreferenceByMethodId(@NotNull String paymentMethodId, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM paymentMethodPreference WHERE paymentFlow == :paymentFlow")
    @Nullable
    Object deletePreferencesByFlow(@NotNull PaymentFlow paymentFlow, @NotNull Continuation<? super Unit> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertPreference(@NotNull PaymentMethodPreferenceEntity preference, @NotNull Continuation<? super Unit> $completion);

    // Counts flows rather than rows. For example, rows (A, card1), (A, card2) and (B, card1) give
    // 2.
    @Nullable
    @Query("SELECT COUNT(DISTINCT paymentFlow) FROM paymentMethodPreference")
    Object countPaymentFlows(@NotNull Continuation<? super Integer> $completion);
}
