/*
 * Implements ActiveRentalDao over a RoomDatabase by preparing SQL against the
 * micro_mobility_active_rental_status table and binding or reading each column by hand. Every call
 * runs inside Room's performSuspending: writes pass false, true (writable, in a transaction) and
 * reads pass true, false (read-only, no transaction). Booleans are stored as 1 or 0 and read back
 * as a nonzero test, while vendor and rentalProductType go through the two converter fields in
 * both directions. Each prepared statement is closed in a finally block, so a failed bind, step or
 * read still releases it.
 */
package no.calvadex.lib.data.fentetix.activerental

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.RentalProductTypeConverter
import converters.VendorConverter
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import kotlin.reflect.KClass

/**
 * Its only dependency is the database; besides that it holds just the converters and the insert
 * adapter, and no per-call state.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class ActiveRentalStatusDaoImpl(
  private val __db: RoomDatabase,
) : ActiveRentalDao {
  /**
   * Turns a Vendor into the text stored in the vendor column and back; on write a null result is
   * bound as SQL NULL, and on read a null result makes both read methods throw.
   */
  private val __vendorConverter: VendorConverter = VendorConverter()

  /**
   * Does for rentalProductType what the vendor converter does for vendor, with the same null
   * handling on write and read.
   */
  private val __rentalProductTypeConverter: RentalProductTypeConverter = RentalProductTypeConverter()

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose id already exists replaces the whole old
   * row instead of failing, and resets every flag to the entity's values.
   */
  private val __insertAdapterOfActiveRentalStatusEntity: EntityInsertAdapter<ActiveRentalStatusEntity> = object : EntityInsertAdapter<ActiveRentalStatusEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `micro_mobility_active_rental_status` (`id`,`paymentSummaryEventLogged`,`paymentSummaryShown`,`isSecondAttemptAtParkingPicture`,`capturedParkingImage`,`vendor`,`rentalProductType`,`isStartedWithV3`) VALUES (?,?,?,?,?,?,?,?)"

    // Binds positions 1 to 8 in the column order of the query above; changing one order without
    // the other would put values in the wrong columns. For example, an entity with
    // paymentSummaryShown true binds 1 at position 3.
    protected override fun bind(statement: SQLiteStatement, entity: ActiveRentalStatusEntity) {
      statement.bindText(1, entity.id)
      val _tmp: Int = if (entity.paymentSummaryEventLogged) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      val _tmp_1: Int = if (entity.paymentSummaryShown) 1 else 0
      statement.bindLong(3, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isSecondAttemptAtParkingPicture) 1 else 0
      statement.bindLong(4, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.capturedParkingImage) 1 else 0
      statement.bindLong(5, _tmp_3.toLong())
      // A null from the converter is bound as SQL NULL instead of as text.
      val _tmp_4: String? = __vendorConverter.fromVendor(entity.vendor)
      if (_tmp_4 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp_4)
      }
      val _tmp_5: String? = __rentalProductTypeConverter.fromRentalProductType(entity.rentalProductType)
      if (_tmp_5 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_5)
      }
      // isStartedWithV3 comes last, at position 8, matching its place at the end of the column
      // list.
      val _tmp_6: Int = if (entity.isStartedWithV3) 1 else 0
      statement.bindLong(8, _tmp_6.toLong())
    }
  }

  /**
   * The statement text and the replace behaviour come from the adapter; this call only wraps it in
   * a writable transaction.
   */
  public override suspend fun insertRental(entity: ActiveRentalStatusEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfActiveRentalStatusEntity.insert(_connection, entity)
  }

  /**
   * Changes a single flag on the row with the given id and leaves the other columns as they are,
   * unlike insertRental, which rewrites all of them. If no row has that id, SQLite's UPDATE
   * matches nothing and the call returns without error.
   */
  public override suspend fun updatePaymentSummaryEventLogged(id: String, value: Boolean) {
    val _sql: String = "UPDATE micro_mobility_active_rental_status SET paymentSummaryEventLogged = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are bound in the order they appear in the SQL: the new value at 1 and the id
        // at 2.
        var _argIndex: Int = 1
        val _tmp: Int = if (value) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        // One step runs the UPDATE; how many rows it changed is not checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same bind-step-close pattern as updatePaymentSummaryEventLogged, for the
   * paymentSummaryShown column.
   */
  public override suspend fun updatePaymentSummaryShown(id: String, value: Boolean) {
    val _sql: String = "UPDATE micro_mobility_active_rental_status SET paymentSummaryShown = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (value) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same pattern for isSecondAttemptAtParkingPicture; a missing id changes nothing.
   */
  public override suspend fun updateSecondAttemptAtParkingPicture(id: String, value: Boolean) {
    val _sql: String = "UPDATE micro_mobility_active_rental_status SET isSecondAttemptAtParkingPicture = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (value) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same pattern for capturedParkingImage.
   */
  public override suspend fun updateCapturedParkingImage(id: String, value: Boolean) {
    val _sql: String = "UPDATE micro_mobility_active_rental_status SET capturedParkingImage = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (value) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row for id; an id with no row deletes nothing and raises no error.
   */
  public override suspend fun deleteRental(id: String) {
    val _sql: String = "DELETE FROM micro_mobility_active_rental_status WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads at most one row for id in a read-only call, and returns null when no row matches.
   */
  public override suspend fun getActiveRental(id: String): ActiveRentalStatusEntity? {
    val _sql: String = "SELECT * FROM micro_mobility_active_rental_status WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before stepping, so SELECT * works whatever
        // the table's column order; a column that is absent throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPaymentSummaryEventLogged: Int = getColumnIndexOrThrow(_stmt, "paymentSummaryEventLogged")
        val _columnIndexOfPaymentSummaryShown: Int = getColumnIndexOrThrow(_stmt, "paymentSummaryShown")
        val _columnIndexOfIsSecondAttemptAtParkingPicture: Int = getColumnIndexOrThrow(_stmt, "isSecondAttemptAtParkingPicture")
        val _columnIndexOfCapturedParkingImage: Int = getColumnIndexOrThrow(_stmt, "capturedParkingImage")
        val _columnIndexOfVendor: Int = getColumnIndexOrThrow(_stmt, "vendor")
        val _columnIndexOfRentalProductType: Int = getColumnIndexOrThrow(_stmt, "rentalProductType")
        val _columnIndexOfIsStartedWithV3: Int = getColumnIndexOrThrow(_stmt, "isStartedWithV3")
        val _result: ActiveRentalStatusEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPaymentSummaryEventLogged: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPaymentSummaryEventLogged).toInt()
          // Any nonzero stored value counts as true, so 1 and 2 both give true and only 0 gives
          // false.
          _tmpPaymentSummaryEventLogged = _tmp != 0
          val _tmpPaymentSummaryShown: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentSummaryShown).toInt()
          _tmpPaymentSummaryShown = _tmp_1 != 0
          val _tmpIsSecondAttemptAtParkingPicture: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSecondAttemptAtParkingPicture).toInt()
          _tmpIsSecondAttemptAtParkingPicture = _tmp_2 != 0
          val _tmpCapturedParkingImage: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfCapturedParkingImage).toInt()
          _tmpCapturedParkingImage = _tmp_3 != 0
          val _tmpVendor: Vendor
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfVendor)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfVendor)
          }
          val _tmp_5: Vendor? = __vendorConverter.toVendor(_tmp_4)
          // When the converter yields null, the read throws IllegalStateException through error()
          // instead of returning a row, because the entity's vendor cannot be null.
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.evehicle.model.Vendor', but it was NULL.")
          } else {
            _tmpVendor = _tmp_5
          }
          val _tmpRentalProductType: RentalProductType
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRentalProductType)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRentalProductType)
          }
          val _tmp_7: RentalProductType? = __rentalProductTypeConverter.toRentalProductType(_tmp_6)
          // rentalProductType follows the same rule: a null from the converter aborts the whole
          // read.
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.vehiclerental.model.RentalProductType', but it was NULL.")
          } else {
            _tmpRentalProductType = _tmp_7
          }
          val _tmpIsStartedWithV3: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStartedWithV3).toInt()
          _tmpIsStartedWithV3 = _tmp_8 != 0
          // The constructor arguments are positional and must follow the entity's declared field
          // order.
          _result = ActiveRentalStatusEntity(_tmpId, _tmpPaymentSummaryEventLogged, _tmpPaymentSummaryShown, _tmpIsSecondAttemptAtParkingPicture, _tmpCapturedParkingImage, _tmpVendor, _tmpRentalProductType, _tmpIsStartedWithV3)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row with no ORDER BY, so the list order is whatever SQLite returns; an empty table
   * gives an empty list.
   */
  public override suspend fun getAllActiveRentals(): List<ActiveRentalStatusEntity> {
    val _sql: String = "SELECT * FROM micro_mobility_active_rental_status"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPaymentSummaryEventLogged: Int = getColumnIndexOrThrow(_stmt, "paymentSummaryEventLogged")
        val _columnIndexOfPaymentSummaryShown: Int = getColumnIndexOrThrow(_stmt, "paymentSummaryShown")
        val _columnIndexOfIsSecondAttemptAtParkingPicture: Int = getColumnIndexOrThrow(_stmt, "isSecondAttemptAtParkingPicture")
        val _columnIndexOfCapturedParkingImage: Int = getColumnIndexOrThrow(_stmt, "capturedParkingImage")
        val _columnIndexOfVendor: Int = getColumnIndexOrThrow(_stmt, "vendor")
        val _columnIndexOfRentalProductType: Int = getColumnIndexOrThrow(_stmt, "rentalProductType")
        val _columnIndexOfIsStartedWithV3: Int = getColumnIndexOrThrow(_stmt, "isStartedWithV3")
        val _result: MutableList<ActiveRentalStatusEntity> = mutableListOf()
        // Each step moves to the next row until step returns false, when the rows run out.
        while (_stmt.step()) {
          val _item: ActiveRentalStatusEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPaymentSummaryEventLogged: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPaymentSummaryEventLogged).toInt()
          _tmpPaymentSummaryEventLogged = _tmp != 0
          val _tmpPaymentSummaryShown: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentSummaryShown).toInt()
          _tmpPaymentSummaryShown = _tmp_1 != 0
          val _tmpIsSecondAttemptAtParkingPicture: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSecondAttemptAtParkingPicture).toInt()
          _tmpIsSecondAttemptAtParkingPicture = _tmp_2 != 0
          val _tmpCapturedParkingImage: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfCapturedParkingImage).toInt()
          _tmpCapturedParkingImage = _tmp_3 != 0
          val _tmpVendor: Vendor
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfVendor)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfVendor)
          }
          val _tmp_5: Vendor? = __vendorConverter.toVendor(_tmp_4)
          // A single row whose vendor converts to null makes the whole call throw, and the rows
          // already collected are dropped.
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.evehicle.model.Vendor', but it was NULL.")
          } else {
            _tmpVendor = _tmp_5
          }
          val _tmpRentalProductType: RentalProductType
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRentalProductType)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRentalProductType)
          }
          val _tmp_7: RentalProductType? = __rentalProductTypeConverter.toRentalProductType(_tmp_6)
          if (_tmp_7 == null) {
            // The same applies to rentalProductType: one unmappable row fails the whole list.
            error("Expected NON-NULL 'no.calvadex.lib.`data`.vehiclerental.model.RentalProductType', but it was NULL.")
          } else {
            _tmpRentalProductType = _tmp_7
          }
          val _tmpIsStartedWithV3: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsStartedWithV3).toInt()
          _tmpIsStartedWithV3 = _tmp_8 != 0
          _item = ActiveRentalStatusEntity(_tmpId, _tmpPaymentSummaryEventLogged, _tmpPaymentSummaryShown, _tmpIsSecondAttemptAtParkingPicture, _tmpCapturedParkingImage, _tmpVendor, _tmpRentalProductType, _tmpIsStartedWithV3)
          // Each row becomes a new entity appended in the order the rows were read.
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports that no converters need to be supplied from outside, since both are created directly
     * as fields of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
