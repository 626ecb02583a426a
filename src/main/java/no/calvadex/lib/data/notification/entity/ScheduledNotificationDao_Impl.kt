/*
 * Stores and queries scheduled-notification rows in the scheduledNotifications Room table. Each
 * row is keyed by an integer request code and carries a NotificationType and an optional
 * reference. Every public method runs its work inside performSuspending on the shared __db: reads
 * are read-only and run outside a transaction, and writes are writable and run inside one. A type
 * is written through __NotificationType_enumToString and read back through __converter, and a read
 * throws if the converter yields null. Inserts reuse one adapter built in init; every other call
 * prepares, binds, steps and closes its own statement.
 */
package no.calvadex.lib.data.notification.entity

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.notification.NotificationTypeConverter
import kotlin.reflect.KClass
import no.calvadex.lib.data.notification.NotificationType
import androidx.sqlite.SQLiteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ScheduledNotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * The database handle that every call runs against.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init, so each insert reuses the same SQL and binding logic.
   */
  private val __insertAdapterOfScheduledNotificationEntity:
      EntityInsertAdapter<ScheduledNotificationEntity>

  /**
   * Used only when reading rows, to turn the stored type text back into a NotificationType.
   */
  private val __converter: NotificationTypeConverter =
      NotificationTypeConverter()

  init {
    this.__db = __db
    this.__insertAdapterOfScheduledNotificationEntity = object :
        EntityInsertAdapter<ScheduledNotificationEntity>() {
      // Because of INSERT OR REPLACE, a row whose scheduledRequestCode already exists is
      // overwritten rather than rejected, so re-inserting a code moves it to the new type and
      // reference.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `scheduledNotifications` (`scheduledRequestCode`,`type`,`reference`) VALUES (?,?,?)"

      // Binds by 1-based SQLite position in the column order of the INSERT; the request code is
      // widened to Long because SQLite stores integers as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: ScheduledNotificationEntity) {
        statement.bindLong(1, entity.scheduledRequestCode.toLong())
        val _tmp: String = this@ScheduledNotificationDao_Impl.__NotificationType_enumToString(entity.type)
        statement.bindText(2, _tmp)
        val _tmpReference: String? = entity.reference
        // A null reference is stored as SQL NULL, which getByReference can never match because
        // NULL = ? is never true.
        if (_tmpReference == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpReference)
        }
      }
    }
  }

  /**
   * Runs writable and inside a transaction; a duplicate request code replaces the existing row.
   */
  public override suspend fun insert(scheduled: ScheduledNotificationEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfScheduledNotificationEntity.insert(_connection,
        scheduled)
  }

  public override suspend fun getByReference(reference: String): ScheduledNotificationEntity? {
    // Rows with a NULL reference never match. If several rows share the reference, only the first
    // row stepped is returned, and no match gives null.
    val _sql: String = "SELECT * FROM scheduledNotifications WHERE reference = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reference)
        // Column indices are looked up by name because SELECT * gives no fixed column order; a
        // missing column throws here, before any row is read.
        val _columnIndexOfRequestCode: Int = getColumnIndexOrThrow(_stmt,
            "scheduledRequestCode")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _result: ScheduledNotificationEntity?
        if (_stmt.step()) {
          val _tmpRequestCode: Int
          // Values were written from an Int, so narrowing back with toInt leaves them unchanged.
          _tmpRequestCode = _stmt.getLong(_columnIndexOfRequestCode).toInt()
          val _tmpType: NotificationType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // A NULL type column reaches the converter as null; any input the converter maps to null
          // ends the read with an IllegalStateException from error().
          val _tmp_1: NotificationType? = __converter.toNotificationType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.notification.NotificationType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          _result = ScheduledNotificationEntity(_tmpRequestCode, _tmpType, _tmpReference)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when a column lookup or the type
        // check throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getByType(type: NotificationType): List<ScheduledNotificationEntity> {
    // Returns every row of the given type, in whatever order SQLite yields them, or an empty list
    // when none match.
    val _sql: String = "SELECT * FROM scheduledNotifications WHERE type  = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __NotificationType_enumToString(type)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfRequestCode: Int = getColumnIndexOrThrow(_stmt,
            "scheduledRequestCode")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _result: MutableList<ScheduledNotificationEntity> = mutableListOf()
        // Each step advances one row, and the list keeps the order the rows were stepped in.
        while (_stmt.step()) {
          val _item: ScheduledNotificationEntity
          val _tmpRequestCode: Int
          _tmpRequestCode = _stmt.getLong(_columnIndexOfRequestCode).toInt()
          val _tmpType: NotificationType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_2: NotificationType? = __converter.toNotificationType(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.notification.NotificationType', but it was NULL.")
          } else {
            _tmpType = _tmp_2
          }
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          _item = ScheduledNotificationEntity(_tmpRequestCode, _tmpType, _tmpReference)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByTypes(types: List<NotificationType>):
      List<ScheduledNotificationEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list is sized to the input. For [SINGLE_TICKET, PAYMENT_CARD] the SQL ends in (?,?),
    // and the loop below binds the two names at positions 1 and 2.
    _stringBuilder.append("SELECT * FROM scheduledNotifications WHERE type  in (")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the list order, and _argIndex must advance once per item so that every
        // placeholder receives a value.
        for (_item: NotificationType in types) {
          val _tmp: String = __NotificationType_enumToString(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfRequestCode: Int = getColumnIndexOrThrow(_stmt,
            "scheduledRequestCode")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _result: MutableList<ScheduledNotificationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ScheduledNotificationEntity
          val _tmpRequestCode: Int
          _tmpRequestCode = _stmt.getLong(_columnIndexOfRequestCode).toInt()
          val _tmpType: NotificationType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_2: NotificationType? = __converter.toNotificationType(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.notification.NotificationType', but it was NULL.")
          } else {
            _tmpType = _tmp_2
          }
          val _tmpReference: String?
          if (_stmt.isNull(_columnIndexOfReference)) {
            _tmpReference = null
          } else {
            _tmpReference = _stmt.getText(_columnIndexOfReference)
          }
          _item_1 = ScheduledNotificationEntity(_tmpRequestCode, _tmpType, _tmpReference)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    // A single step runs the DELETE, which removes every row; the row count is not reported.
    val _sql: String = "DELETE FROM scheduledNotifications"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByType(type: NotificationType): Unit {
    // Removes all rows of one type, matching on the same name text that insert writes.
    val _sql: String = "DELETE FROM scheduledNotifications WHERE type  = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __NotificationType_enumToString(type)
        _stmt.bindText(_argIndex, _tmp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByTypes(types: List<NotificationType>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Builds the same input-sized IN list as getByTypes; a type repeated in the input just binds
    // the same name twice.
    _stringBuilder.append("DELETE FROM scheduledNotifications WHERE type  in (")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: NotificationType in types) {
          val _tmp: String = __NotificationType_enumToString(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByRequestCode(requestCode: Int): Unit {
    // Deletes at most one row, since scheduledRequestCode is the table's primary key.
    val _sql: String = "DELETE FROM scheduledNotifications WHERE scheduledRequestCode  = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, requestCode.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Writes the enum by its constant name; reading goes through the type converter.
  private fun __NotificationType_enumToString(_value: NotificationType): String = when (_value) {
    NotificationType.SINGLE_TICKET -> "SINGLE_TICKET"
    NotificationType.PERIOD_TICKET -> "PERIOD_TICKET"
    NotificationType.PAYMENT_CARD -> "PAYMENT_CARD"
    NotificationType.SUPPLEMENTARY_TICKET -> "SUPPLEMENTARY_TICKET"
  }

  public companion object {
    /**
     * Reports no converters that must be supplied from outside; __converter is created directly in
     * this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
