/*
 * Stores and reads "new feature" rows in the Room table newFeature, keyed by the text type, with a
 * seen flag and an expiry time. Both read methods run the same SELECT and build at most one
 * NewFeatureEntity from the first row, or return null. observeByType gives a Flow that runs the
 * query again when the table changes, and getByType runs it once. insert, update and deleteByType
 * write through performSuspending. All of them use one LocalDateTimeConverter, so expiry text is
 * written and parsed in the same format.
 */
package no.calvadex.lib.data.newfeature.entity

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import converter.LocalDateTimeConverter
import java.time.LocalDateTime

@Suppress("unchecked_cast")
public class NewFeatureDaoImpl(
  __db: RoomDatabase,
) : NewFeatureDao {
  /**
   * The database that every query and write in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * A single converter instance serves both the write adapters and the two readers, so whatever
   * text form it gives expiry is what the readers must parse back.
   */
  private val __converter: LocalDateTimeConverter

  /**
   * Used only by insert; because of INSERT OR IGNORE, inserting a type that already has a row
   * keeps the old row, including its seen flag.
   */
  private val __insertAdapterOfNewFeatureEntity: EntityInsertAdapter<NewFeatureEntity>

  /**
   * Used only by update, matching the row by its type.
   */
  private val __updateAdapterOfNewFeatureEntity: EntityDeleteOrUpdateAdapter<NewFeatureEntity>
  init {
    this.__db = __db
    this.__converter = LocalDateTimeConverter()
    this.__insertAdapterOfNewFeatureEntity = object : EntityInsertAdapter<NewFeatureEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `newFeature` (`type`,`seen`,`expiry`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewFeatureEntity) {
        statement.bindText(1, entity.type)
        // seen is stored as an integer, 1 or 0, and the readers treat any non-zero value as true.
        val _tmp: Int = if (entity.seen) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // When the converter returns null the column gets SQL NULL, but both readers throw
        // IllegalStateException for such a row.
        val _tmp_1: String? = __converter.fromLocalDateTime(entity.expiry)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
      }
    }
    this.__updateAdapterOfNewFeatureEntity = object : EntityDeleteOrUpdateAdapter<NewFeatureEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `newFeature` SET `type` = ?,`seen` = ?,`expiry` = ? WHERE `type` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NewFeatureEntity) {
        statement.bindText(1, entity.type)
        val _tmp: Int = if (entity.seen) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: String? = __converter.fromLocalDateTime(entity.expiry)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        // Parameter 4 is the WHERE key and takes the same type as parameter 1, so an update can
        // never change a row's key.
        statement.bindText(4, entity.type)
      }
    }
  }

  /**
   * createFlow watches the whole newFeature table, so the query runs again after any change to
   * that table, not only to this type, and emits null while no row matches.
   */
  public override fun observeByType(type: String): Flow<NewFeatureEntity?> {
    val _sql: String = "SELECT * from newFeature where type = ?"
    return createFlow(__db, false, arrayOf("newFeature")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfExpiry: Int = getColumnIndexOrThrow(_stmt, "expiry")
        val _result: NewFeatureEntity?
        if (_stmt.step()) {
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpSeen: Boolean
          val _tmp: Int
          // For example, stored 1 becomes true and 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
          _tmpSeen = _tmp != 0
          val _tmpExpiry: LocalDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfExpiry)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfExpiry)
          }
          // A NULL column, or text the converter turns into null, ends in the exception below,
          // which ends the flow with that error.
          val _tmp_2: LocalDateTime? = __converter.toLocalDateTime(_tmp_1)
          if (_tmp_2 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpExpiry = _tmp_2
          }
          _result = NewFeatureEntity(_tmpType, _tmpSeen, _tmpExpiry)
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
   * This is the same query and mapping as observeByType, but it runs once inside performSuspending
   * marked read-only, with no transaction.
   */
  public override suspend fun getByType(type: String): NewFeatureEntity? {
    val _sql: String = "SELECT * from newFeature where type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfExpiry: Int = getColumnIndexOrThrow(_stmt, "expiry")
        val _result: NewFeatureEntity?
        if (_stmt.step()) {
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpSeen: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
          _tmpSeen = _tmp != 0
          val _tmpExpiry: LocalDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfExpiry)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfExpiry)
          }
          val _tmp_2: LocalDateTime? = __converter.toLocalDateTime(_tmp_1)
          if (_tmp_2 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpExpiry = _tmp_2
          }
          _result = NewFeatureEntity(_tmpType, _tmpSeen, _tmpExpiry)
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
   * performSuspending marks this as a write in a transaction; a type with no row deletes nothing
   * and raises no error.
   */
  public override suspend fun deleteByType(type: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM newFeature WHERE type  = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, type)
      // A single step runs the DELETE, and its result is ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Takes no action, and raises no error, when the type is already stored.
   */
  public override suspend fun insert(entity: NewFeatureEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfNewFeatureEntity.insert(_connection, entity)
  }

  /**
   * The count of rows the adapter changes is discarded, so a missing row is not reported.
   */
  public override suspend fun update(entity: NewFeatureEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfNewFeatureEntity.handle(_connection, entity)
  }

  public companion object {
    /**
     * Returns an empty list; the converter this class uses is the one it builds in init.
     */
    public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
  }
}
