/*
 * Reads and writes the paymentMethodPreference table through Room's connection API. Each row maps
 * one PaymentFlow to one payment method id. Each query and delete prepares its SQL, binds flow
 * values as text through the enum-to-string helper, steps the statement and closes it in a finally
 * block, so the statement is released even when binding or reading throws. Writes run inside a
 * transaction and reads are marked read-only. Stored flow text is turned back into an enum by the
 * string-to-enum helper, which rejects unknown names.
 */
package no.calvadex.lib.data.payment.entity

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.payment.model.PaymentFlow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ktlint:standard:function-naming")
internal class PaymentMethodPreferenceDaoImpl(
    private val __db: RoomDatabase
) : PaymentMethodPreferenceDao {
    /**
     * One adapter is shared by both insert methods. Because paymentFlow is the primary key, OR
     * REPLACE overwrites an existing preference for the same flow instead of failing, so each flow
     * keeps a single method id.
     */
    private val __insertAdapterOfPaymentMethodPreferenceEntity =
        object : EntityInsertAdapter<PaymentMethodPreferenceEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `paymentMethodPreference` (`paymentFlow`,`paymentMethodId`) VALUES (?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: PaymentMethodPreferenceEntity
            ) {
                // Parameter indexes start at 1 and follow the column list order: the flow is bound
                // at 1 and the method id at 2.
                statement.bindText(1, __PaymentFlow_enumToString(entity.paymentFlow))
                statement.bindText(2, entity.paymentMethodId)
            }
        }

    /**
     * Runs as a write, not read-only, inside a transaction. An earlier preference for the same
     * flow is replaced.
     */
    override suspend fun insertPreference(preference: PaymentMethodPreferenceEntity) =
        performSuspending(__db, false, true) { _connection ->
            this@PaymentMethodPreferenceDaoImpl.__insertAdapterOfPaymentMethodPreferenceEntity.insert(_connection, preference)
        }

    /**
     * All rows are written in one transaction. When the list holds two entries for the same flow,
     * the later one wins: Ticket→a followed by Ticket→b leaves Ticket→b.
     */
    override suspend fun insertPreferences(list: List<PaymentMethodPreferenceEntity>) =
        performSuspending(__db, false, true) { _connection ->
            this@PaymentMethodPreferenceDaoImpl.__insertAdapterOfPaymentMethodPreferenceEntity.insert(_connection, list)
        }

    /**
     * Returns the method id saved for the flow, or null when no row matches or the column is null.
     * The primary key allows at most one match, so only the first step is read.
     */
    override suspend fun getPaymentMethodId(flow: PaymentFlow): String? {
        val _sql =
            "SELECT paymentMethodId from paymentMethodPreference WHERE paymentFlow == ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, __PaymentFlow_enumToString(flow))
                val _result: String?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row that points to this method id, which can cover several flows. Ticket→a and
     * Hent→a both go when a is deleted. An unknown id deletes nothing.
     */
    override suspend fun deletePreferenceByMethodId(paymentMethodId: String) {
        val _sql = "DELETE FROM paymentMethodPreference WHERE paymentMethodId == ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, paymentMethodId)
                // A single step executes the DELETE; it produces no result rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Because paymentFlow is the key, this removes at most one row.
     */
    override suspend fun deletePreferencesByFlow(flow: PaymentFlow) {
        val _sql = "DELETE FROM paymentMethodPreference WHERE paymentFlow == ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, __PaymentFlow_enumToString(flow))
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row in the order SQLite yields them, or an empty list for an empty table. A
     * single stored flow string that is not recognised makes the whole read throw.
     */
    override suspend fun getAllPreferences(): List<PaymentMethodPreferenceEntity> {
        val _sql = "SELECT * from paymentMethodPreference"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Column positions are looked up once by name, before the loop.
                // getColumnIndexOrThrow throws if a column is missing.
                val _columnIndexOfPaymentFlow = getColumnIndexOrThrow(_stmt, "paymentFlow")
                val _columnIndexOfPaymentMethodId = getColumnIndexOrThrow(_stmt, "paymentMethodId")
                val _result = mutableListOf<PaymentMethodPreferenceEntity>()
                while (_stmt.step()) {
                    val _item: PaymentMethodPreferenceEntity
                    val _tmpPaymentFlow: PaymentFlow
                    _tmpPaymentFlow = __PaymentFlow_stringToEnum(_stmt.getText(_columnIndexOfPaymentFlow))
                    val _tmpPaymentMethodId: String
                    _tmpPaymentMethodId = _stmt.getText(_columnIndexOfPaymentMethodId)
                    _item = PaymentMethodPreferenceEntity(_tmpPaymentFlow, _tmpPaymentMethodId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Performs the same lookup as getPaymentMethodId, but returns a Flow that runs the query when
     * collected. It emits again whenever paymentMethodPreference changes, so observers see
     * replacements and deletions.
     */
    override fun observePaymentMethodId(paymentFlow: PaymentFlow): Flow<String?> {
        val _sql =
            "SELECT paymentMethodId from paymentMethodPreference WHERE paymentFlow == ?"
        return createFlow(
            __db,
            false,
            arrayOf("paymentMethodPreference")
        ) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, __PaymentFlow_enumToString(paymentFlow))
                val _result: String?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT always yields one row, so an empty table gives 0. Because paymentFlow is the primary
     * key, the distinct count equals the row count: Ticket→a and Hent→a give 2.
     */
    override suspend fun countPaymentFlows(): Int {
        val _sql = "SELECT COUNT(DISTINCT paymentFlow) FROM paymentMethodPreference"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The count is read as a 64-bit value and narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /** Stores a [PaymentFlow] by its enum name. */
    private fun __PaymentFlow_enumToString(_value: PaymentFlow): String = when (_value) {
        PaymentFlow.Reis -> "Reis"
        PaymentFlow.FenteTix -> "FenteTix"
        PaymentFlow.Ticket -> "Ticket"
        PaymentFlow.TicketPlan -> "TicketPlan"
        PaymentFlow.Hent -> "Hent"
    }

    /**
     * Reverses the mapping above. Names must match exactly, case included, so any stored value
     * outside the five cases throws IllegalArgumentException.
     */
    private fun __PaymentFlow_stringToEnum(_value: String): PaymentFlow = when (_value) {
        "Ticket" -> PaymentFlow.Ticket
        "TicketPlan" -> PaymentFlow.TicketPlan
        "Hent" -> PaymentFlow.Hent
        "Reis" -> PaymentFlow.Reis
        "FenteTix" -> PaymentFlow.FenteTix
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Declares no type converters, because PaymentFlow columns are converted by the private
     * helpers above.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
