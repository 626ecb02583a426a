/*
 * Implements CardDao over Room's connection API. Writes go through prepared statements or two
 * entity adapters, and every read returns card rows together with their payment-method
 * preferences. Each read follows the same steps: a first pass over the card query collects card
 * ids as map keys with empty lists, the statement is reset, one preference query per batch fills
 * those lists, and a second pass builds CardEntityWithPaymentMethodPreference objects. All
 * queries, flows and transactions share the one RoomDatabase given to the constructor, and
 * upsertCards hands a full replacement to CardReplacer inside a single transaction.
 */
package no.calvadex.lib.data.payment.entity

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.payment.model.PaymentFlow
import kotlin.reflect.KClass

/**
 * A card's preferences are the paymentMethodPreference rows whose paymentMethodId equals the
 * card's id.
 */
@Suppress("ktlint")
internal class CardDaoImpl(
  __db: RoomDatabase,
) : CardDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCardEntity: EntityInsertAdapter<CardEntity>

  private val __updateAdapterOfCardEntity: EntityDeleteOrUpdateAdapter<CardEntity>
init {
    this.__db = __db
    // INSERT OR REPLACE means inserting a card whose id already exists overwrites that row instead
    // of failing.
    this.__insertAdapterOfCardEntity = object : EntityInsertAdapter<CardEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `card` (`id`,`masked_pan`,`expiry_date`,`type`,`customName`) VALUES (?,?,?,?,?)"

      // Parameter positions must match the column list in createQuery; only customName may be
      // bound as NULL, the other four are always bound as text.
      protected override fun bind(statement: SQLiteStatement, entity: CardEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.maskedPan)
        statement.bindText(3, entity.expiryDate)
        statement.bindText(4, entity.type)
        val _tmpCustomName: String? = entity.customName
        if (_tmpCustomName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCustomName)
        }
      }
    }
    // UPDATE OR ABORT stops the statement on a constraint violation; because the WHERE key is the
    // same id as the one SET, this path never changes a card's id and leaves cards not yet stored
    // untouched.
    this.__updateAdapterOfCardEntity = object : EntityDeleteOrUpdateAdapter<CardEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `card` SET `id` = ?,`masked_pan` = ?,`expiry_date` = ?,`type` = ?,`customName` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CardEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.maskedPan)
        statement.bindText(3, entity.expiryDate)
        statement.bindText(4, entity.type)
        val _tmpCustomName: String? = entity.customName
        if (_tmpCustomName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCustomName)
        }
        // The sixth parameter is the WHERE key and reuses entity.id.
        statement.bindText(6, entity.id)
      }
    }
  }

  /**
   * The flags false, true mark a write run in a transaction; an id with no row deletes nothing and
   * does not throw.
   */
  public override suspend fun deleteCard(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM card WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun insertCard(card: CardEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfCardEntity.insert(_connection, card)
  }

  /**
   * All cards pass through one adapter call on one connection, so an id already stored is
   * replaced, and a later duplicate in the list overwrites an earlier one.
   */
  public override suspend fun insertCards(cards: List<CardEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCardEntity.insert(_connection, cards)
  }

  /**
   * Removes every card row; this statement does not touch paymentMethodPreference rows.
   */
  public override suspend fun deleteAllCards(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM card"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Read-only transaction. Example: cards A and B, preference rows (Ticket, A) and (Reis, A); the
   * first pass yields keys A and B, the fetch adds two entries to A's list, and the result is A
   * with both preferences and B with an empty list.
   */
  public override suspend fun getAllCards(): List<CardEntityWithPaymentMethodPreference> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * from card"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfMaskedPan: Int = getColumnIndexOrThrow(_stmt, "masked_pan")
      val _columnIndexOfExpiryDate: Int = getColumnIndexOrThrow(_stmt, "expiry_date")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
      val _collectionPaymentMethodPreferences: ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>> =
          ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>>()
      // The first pass only collects ids; the ArrayMap keeps one list per distinct id.
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionPaymentMethodPreferences.containsKey(_key)) {
          _collectionPaymentMethodPreferences.put(_key, mutableListOf())
        }
      }
      // Rewinds the statement so the second pass rereads the same rows from the start.
      _stmt.reset()
      __fetchRelationshippaymentMethodPreferenceAsnoRuterLibDataPaymentEntityPaymentMethodPreferenceEntity(_connection,
          _collectionPaymentMethodPreferences)
      val _result: MutableList<CardEntityWithPaymentMethodPreference> = mutableListOf()
      while (_stmt.step()) {
        val _item: CardEntityWithPaymentMethodPreference
        val _tmpCard: CardEntity
        val _tmpCardId: String
        _tmpCardId = _stmt.getText(_columnIndexOfId)
        val _tmpMaskedPan: String
        _tmpMaskedPan = _stmt.getText(_columnIndexOfMaskedPan)
        val _tmpExpiryDate: String
        _tmpExpiryDate = _stmt.getText(_columnIndexOfExpiryDate)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpCustomName: String?
        if (_stmt.isNull(_columnIndexOfCustomName)) {
          _tmpCustomName = null
        } else {
          _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
        }
        _tmpCard = CardEntity(_tmpCardId,_tmpMaskedPan,_tmpExpiryDate,_tmpType,_tmpCustomName)
        val _tmpPaymentMethodPreferencesCollection: MutableList<PaymentMethodPreferenceEntity>
        val _key_1: String = _stmt.getText(_columnIndexOfId)
        // getValue cannot miss, because the first pass put every id from this same query into the
        // map.
        _tmpPaymentMethodPreferencesCollection = _collectionPaymentMethodPreferences.getValue(_key_1)
        _item = CardEntityWithPaymentMethodPreference(_tmpCard,_tmpPaymentMethodPreferencesCollection)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same two-pass load as getAllCards, limited to the bound id; with no match the map stays empty,
   * the fetch returns at once, and error() throws IllegalStateException instead of returning null.
   */
  public override suspend fun getCardById(id: String): CardEntityWithPaymentMethodPreference =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * from card WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfMaskedPan: Int = getColumnIndexOrThrow(_stmt, "masked_pan")
      val _columnIndexOfExpiryDate: Int = getColumnIndexOrThrow(_stmt, "expiry_date")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
      val _collectionPaymentMethodPreferences: ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>> =
          ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>>()
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionPaymentMethodPreferences.containsKey(_key)) {
          _collectionPaymentMethodPreferences.put(_key, mutableListOf())
        }
      }
      _stmt.reset()
      __fetchRelationshippaymentMethodPreferenceAsnoRuterLibDataPaymentEntityPaymentMethodPreferenceEntity(_connection,
          _collectionPaymentMethodPreferences)
      val _result: CardEntityWithPaymentMethodPreference
      if (_stmt.step()) {
        val _tmpCard: CardEntity
        val _tmpCardId: String
        _tmpCardId = _stmt.getText(_columnIndexOfId)
        val _tmpMaskedPan: String
        _tmpMaskedPan = _stmt.getText(_columnIndexOfMaskedPan)
        val _tmpExpiryDate: String
        _tmpExpiryDate = _stmt.getText(_columnIndexOfExpiryDate)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpCustomName: String?
        if (_stmt.isNull(_columnIndexOfCustomName)) {
          _tmpCustomName = null
        } else {
          _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
        }
        _tmpCard = CardEntity(_tmpCardId,_tmpMaskedPan,_tmpExpiryDate,_tmpType,_tmpCustomName)
        val _tmpPaymentMethodPreferencesCollection: MutableList<PaymentMethodPreferenceEntity>
        val _key_1: String = _stmt.getText(_columnIndexOfId)
        _tmpPaymentMethodPreferencesCollection = _collectionPaymentMethodPreferences.getValue(_key_1)
        _result = CardEntityWithPaymentMethodPreference(_tmpCard,_tmpPaymentMethodPreferencesCollection)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <no.calvadex.lib.`data`.payment.entity.CardEntityWithPaymentMethodPreference>.")
      }
      _result
    }
  }

  /**
   * The delete-all and the insert run inside one transaction, so either both take effect or
   * neither does, and cards missing from the list are removed rather than kept.
   */
  public override suspend fun upsertCards(cards: List<CardEntity>): Unit =
      performInTransactionSuspending(__db) {
    CardReplacer.replaceCardsInTransaction(this@CardDaoImpl, cards)
  }

  /**
   * The flow observes both paymentMethodPreference and card, so a write to either table re-runs
   * the query and emits a fresh list. The statement is closed in finally because it is not wrapped
   * in use here.
   */
  public override fun getAll(): Flow<List<CardEntityWithPaymentMethodPreference>> {
    val _sql: String = "SELECT * from card"
    return createFlow(__db, true, arrayOf("paymentMethodPreference", "card")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMaskedPan: Int = getColumnIndexOrThrow(_stmt, "masked_pan")
        val _columnIndexOfExpiryDate: Int = getColumnIndexOrThrow(_stmt, "expiry_date")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _collectionPaymentMethodPreferences: ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>> =
            ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>>()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionPaymentMethodPreferences.containsKey(_key)) {
            _collectionPaymentMethodPreferences.put(_key, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshippaymentMethodPreferenceAsnoRuterLibDataPaymentEntityPaymentMethodPreferenceEntity(_connection,
            _collectionPaymentMethodPreferences)
        val _result: MutableList<CardEntityWithPaymentMethodPreference> = mutableListOf()
        while (_stmt.step()) {
          val _item: CardEntityWithPaymentMethodPreference
          val _tmpCard: CardEntity
          val _tmpCardId: String
          _tmpCardId = _stmt.getText(_columnIndexOfId)
          val _tmpMaskedPan: String
          _tmpMaskedPan = _stmt.getText(_columnIndexOfMaskedPan)
          val _tmpExpiryDate: String
          _tmpExpiryDate = _stmt.getText(_columnIndexOfExpiryDate)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _tmpCard = CardEntity(_tmpCardId,_tmpMaskedPan,_tmpExpiryDate,_tmpType,_tmpCustomName)
          val _tmpPaymentMethodPreferencesCollection: MutableList<PaymentMethodPreferenceEntity>
          val _key_1: String = _stmt.getText(_columnIndexOfId)
          _tmpPaymentMethodPreferencesCollection = _collectionPaymentMethodPreferences.getValue(_key_1)
          _item = CardEntityWithPaymentMethodPreference(_tmpCard,_tmpPaymentMethodPreferencesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * handle returns the count of changed rows, which is dropped; updating an id not in the table
   * changes nothing and raises no error.
   */
  public override suspend fun updateCard(card: CardEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfCardEntity.handle(_connection, card)
  }

  /**
   * Stored paymentFlow text must match one of these names exactly, case included; any other value
   * throws IllegalArgumentException and fails the whole read.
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
   * Adds preferences in place to the lists already in _map, matched by paymentMethodId; keys with
   * no preference rows keep an empty list.
   */
  private fun __fetchRelationshippaymentMethodPreferenceAsnoRuterLibDataPaymentEntityPaymentMethodPreferenceEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<PaymentMethodPreferenceEntity>>) {
    // With no card rows there is no preference query at all.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size > 999) {
      // recursiveFetchArrayMap splits the keys into smaller maps and calls back into this method
      // for each, so no IN list exceeds 999 placeholders; 2,500 cards need at least three queries.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshippaymentMethodPreferenceAsnoRuterLibDataPaymentEntityPaymentMethodPreferenceEntity(_connection,
            _tmpMap)
      }
      return
    }
    // Builds one ? per key; with three keys the SQL ends in IN (?,?,?).
    val _sql: String = buildString {
      append("SELECT `paymentFlow`,`paymentMethodId` FROM `paymentMethodPreference` WHERE `paymentMethodId` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binding follows the map's key order, starting at parameter 1.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "paymentMethodId")
      // -1 means the result has no paymentMethodId column, in which case every list stays empty.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows whose key is not in the map are skipped.
        val _tmpRelation: MutableList<PaymentMethodPreferenceEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: PaymentMethodPreferenceEntity
          val _tmpPaymentFlow: PaymentFlow
          // Indexes 0 and 1 follow the SELECT order, with paymentFlow first and paymentMethodId
          // second.
          _tmpPaymentFlow = __PaymentFlow_stringToEnum(_stmt.getText(0))
          val _tmpPaymentMethodId: String
          _tmpPaymentMethodId = _stmt.getText(1)
          _item_1 = PaymentMethodPreferenceEntity(_tmpPaymentFlow,_tmpPaymentMethodId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are listed; PaymentFlow values are mapped by the private string-to-enum
     * function.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
