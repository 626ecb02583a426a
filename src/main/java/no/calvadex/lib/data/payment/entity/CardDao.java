/*
 * Declares the Room data-access contract for the card table: suspending reads and writes that take
 * a Kotlin Continuation, plus one observable Flow. Reads return
 * CardEntityWithPaymentMethodPreference rows and writes take CardEntity. Inserts overwrite on a
 * key conflict, and deletes target either one id or the whole table. upsertCards runs in a
 * transaction whose body is the static CardDaoKt.upsertCards, which passes the DAO itself and the
 * list to CardReplacer.
 */
package no.calvadex.lib.data.payment.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CardDao {

    @Transaction
    @Query("SELECT * from card")
    @NotNull
    Flow<List<CardEntityWithPaymentMethodPreference>> getAll();

    @Query("SELECT * from card")
    @Transaction
    @Nullable
    Object getAllCards(@NotNull Continuation<? super List<CardEntityWithPaymentMethodPreference>> $completion);

    @Query("SELECT * from card WHERE id = :cardId")
    @Transaction
    @Nullable
    Object getCardById(@NotNull String cardId, @NotNull Continuation<? super CardEntityWithPaymentMethodPreference> $completion);

    /**
     * REPLACE removes any existing row with the same primary key before inserting, so inserting
     * the same card twice leaves a single row holding the latest values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertCard(@NotNull CardEntity card, @NotNull Continuation<? super Unit> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertCards(@NotNull List<CardEntity> cards, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM card")
    @Nullable
    Object deleteAllCards(@NotNull Continuation<? super Unit> $completion);

    /**
     * Rows are matched by primary key, so a card with no stored row changes nothing.
     */
    @Update
    @Transaction
    @Nullable
    Object updateCard(@NotNull CardEntity card, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM card WHERE id = :cardId")
    @Nullable
    Object deleteCard(@NotNull String cardId, @NotNull Continuation<? super Unit> $completion);

    /**
     * Room wraps the call in one transaction, so everything CardReplacer does through this DAO
     * commits or rolls back together.
     */
    @Transaction
    @Nullable
    Object upsertCards(@NotNull List<CardEntity> cardEntities, @NotNull Continuation<? super Unit> $completion);

    // Static form of the default upsertCards body
    public static final class CardDaoKt {
        @Deprecated
        @Transaction
        @Nullable
        public static Object upsertCards(@NotNull CardDao $this, @NotNull List<CardEntity> cardEntities, @NotNull Continuation<? super Unit> $completion) {
            Object result = CardReplacer.INSTANCE.replaceAllCards($this, cardEntities, $completion);
            // If the delegate suspended, the COROUTINE_SUSPENDED marker is passed up so the caller
            // waits to be resumed; otherwise the work has finished and the call yields Unit.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
    }
}
