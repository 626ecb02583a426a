/*
 * Implements ProfileDao on top of Room. The constructor stores the database and builds one insert
 * adapter, which binds a ProfileEntity to a positional INSERT OR REPLACE statement. getProfile
 * returns a Flow that runs a single-row SELECT and runs it again whenever the profile table
 * changes. On the way in, nullable strings become SQL NULL and the mfa flag becomes 0 or 1; the
 * read path reverses both mappings.
 */
package no.calvadex.lib.data.user.entity

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProfileDaoImpl(
    __db: RoomDatabase,
) : ProfileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserProfileEntity: EntityInsertAdapter<ProfileEntity>
  init {
    this.__db = __db
    // Parameters are bound by position, so the bind order below must follow the column list in
    // createQuery exactly.
    this.__insertAdapterOfUserProfileEntity = object : EntityInsertAdapter<ProfileEntity>() {
      // With OR REPLACE, inserting a row whose id already exists overwrites that row instead of
      // failing on the primary key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `profile` (`id`,`userId`,`phone`,`firstName`,`lastName`,`email`,`mfa`,`trackingId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProfileEntity) {
        // Positions are 1-based and run in the same order as the column list, from id at 1 to
        // trackingId at 8.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        val _tmpphone: String? = entity.phone
        if (_tmpphone == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpphone)
        }
        val _tmpfirstName: String? = entity.firstName
        if (_tmpfirstName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpfirstName)
        }
        val _tmplastName: String? = entity.lastName
        if (_tmplastName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmplastName)
        }
        val _tmpemail: String? = entity.email
        if (_tmpemail == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpemail)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.mfa) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmptrackingId: String? = entity.trackingId
        if (_tmptrackingId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmptrackingId)
        }
      }
    }
  }

  /**
   * The insert runs as a writable operation inside a transaction, so a failed insert leaves no
   * partial row.
   */
  public override suspend fun insert(profile: ProfileEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfUserProfileEntity.insert(_connection, profile)
  }

  public override fun getProfile(): Flow<ProfileEntity?> {
    val _sql: String = "SELECT * from profile limit 1"
    // The query is tied to the profile table: each change to that table makes the Flow run the
    // query again and emit the new result.
    return createFlow(__db, false, arrayOf("profile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * does not fix their order in code; a
        // missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfMfa: Int = getColumnIndexOrThrow(_stmt, "mfa")
        val _columnIndexOfTrackingId: Int = getColumnIndexOrThrow(_stmt, "trackingId")
        val _result: ProfileEntity?
        if (_stmt.step()) {
          val _tmpid: Long
          _tmpid = _stmt.getLong(_columnIndexOfId)
          val _tmpuserId: String
          _tmpuserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpphone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpphone = null
          } else {
            _tmpphone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpfirstName: String?
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpfirstName = null
          } else {
            _tmpfirstName = _stmt.getText(_columnIndexOfFirstName)
          }
          val _tmplastName: String?
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmplastName = null
          } else {
            _tmplastName = _stmt.getText(_columnIndexOfLastName)
          }
          val _tmpemail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpemail = null
          } else {
            _tmpemail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpmfa: Boolean
          val _tmp: Int
          // Any nonzero value reads as true, so a stored 2 still gives mfa = true.
          _tmp = _stmt.getLong(_columnIndexOfMfa).toInt()
          _tmpmfa = _tmp != 0
          val _tmptrackingId: String?
          if (_stmt.isNull(_columnIndexOfTrackingId)) {
            _tmptrackingId = null
          } else {
            _tmptrackingId = _stmt.getText(_columnIndexOfTrackingId)
          }
          _result = ProfileEntity(_tmpid, _tmpuserId, _tmpphone, _tmpfirstName, _tmplastName,
              _tmpemail, _tmpmfa, _tmptrackingId)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released on both the null path and the
        // error path.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps straight to Long, String or Boolean, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
