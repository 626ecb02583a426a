/*
 * Stores mobility filter rows and their selection flags in two SQLite tables through Room, and
 * reads them back either once or as a live stream. Writes go through two upsert adapters built in
 * the constructor: each first runs an INSERT and, if that conflicts, runs an UPDATE keyed on
 * `_id`. Enum fields become column text in two ways: the converter objects handle entity writes
 * and getFilters, and the private when-mappings at the bottom handle query parameters and
 * observeFilters. observeFilters joins the two tables, so a filter without a selection row reads
 * as unselected, and it emits again whenever either table changes.
 */
package no.calvadex.lib.data.fentetix.filter

import converters.IntegrationLevelConverter
import converters.RentalProductTypeConverter
import converters.TimeConverter
import converters.VendorConverter
import converters.ZoneConverter

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import java.time.LocalTime

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import no.calvadex.lib.data.evehicle.model.Vendor
import app.fentetix.IntegrationLevel
import mobility.Zone as MobilityServiceZone
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Silences unchecked-cast and annotation-target warnings for the whole class; it has no effect at
 * runtime.
 */
@Suppress("UNCHECKED_CAST", "WRONG_ANNOTATION_TARGET")
public class MobilityFilterDao_Impl(
  __db: RoomDatabase
) : MobilityFilterDao {
  /**
   * Turns Vendor into stored text and back for both mobility_filter adapters and for getFilters;
   * query parameters use __Vendor_enumToString instead.
   */
  private val __converter: VendorConverter = VendorConverter()

  /**
   * Used only by the entity adapters and getFilters; observeFilters reads the zone column as raw
   * text and never calls this converter.
   */
  private val __converter_1: ZoneConverter = ZoneConverter()

  /**
   * Writes and reads rentalProductType for entity rows, while query parameters go through the
   * private when-mapping.
   */
  private val __converter_2: RentalProductTypeConverter = RentalProductTypeConverter()

  /**
   * Writes and reads integrationLevel for entity rows; observeFilters and getIntegrationLevel
   * parse it with __IntegrationLevel_stringToEnum.
   */
  private val __converter_3: IntegrationLevelConverter = IntegrationLevelConverter()

  /**
   * Shared by startTime and endTime: a LocalTime maps to a nullable Long, and a null on either
   * side maps to SQL NULL.
   */
  private val __converter_4: TimeConverter = TimeConverter()

  /**
   * Every query, flow and transaction in this class runs against this handle.
   */
  private val __db: RoomDatabase

  /**
   * Upsert adapter for mobility_filter: it inserts first and falls back to the UPDATE keyed on
   * `_id` when the insert conflicts.
   */
  private val __upsertionAdapterOfMobilityFilterEntity: EntityUpsertAdapter<MobilityFilterEntity>

  /**
   * Upsert adapter for mobility_filter_selection; the row's id is both the key and the join column
   * to mobility_filter.
   */
  private val __upsertionAdapterOfMobilityFilterSelectionEntity: EntityUpsertAdapter<MobilityFilterSelectionEntity>
  init {
    this.__db = __db
    // Because rowId is bound explicitly as `_id`, inserting an entity whose rowId already exists
    // conflicts, and the adapter then takes the update path.
    this.__upsertionAdapterOfMobilityFilterEntity = EntityUpsertAdapter<MobilityFilterEntity>(object : EntityInsertAdapter<MobilityFilterEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `mobility_filter` (`vendor`,`zone`,`rentalProductType`,`integrationLevel`,`startTime`,`endTime`,`_id`) VALUES (?,?,?,?,?,?,?)"

      // Placeholders follow the column list: vendor 1, zone 2, rentalProductType 3,
      // integrationLevel 4, startTime 5, endTime 6, `_id` 7. A null from any converter binds NULL.
      protected override fun bind(statement: SQLiteStatement, entity: MobilityFilterEntity) {
        val _tmp: String? = __converter.fromVendor(entity.vendor)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        val _tmp_1: String? = __converter_1.fromZone(entity.zone)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_1)
        }
        val _tmp_2: String? = __converter_2.fromRentalProductType(entity.rentalProductType)
        if (_tmp_2 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_2)
        }
        val _tmp_3: String? = __converter_3.fromIntegrationLevel(entity.integrationLevel)
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_3)
        }
        // Times are stored as integers, so startTime and endTime use bindLong rather than
        // bindText.
        val _tmp_4: Long? = __converter_4.fromLocalTime(entity.startTime)
        if (_tmp_4 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_4)
        }
        val _tmp_5: Long? = __converter_4.fromLocalTime(entity.endTime)
        if (_tmp_5 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_5)
        }
        statement.bindLong(7, entity.rowId)
      }
    }
    , object : EntityDeleteOrUpdateAdapter<MobilityFilterEntity>() {
      // The SET clause includes `_id` itself, so the WHERE key needs its own eighth placeholder.
      protected override fun createQuery(): String =
          "UPDATE `mobility_filter` SET `vendor` = ?,`zone` = ?,`rentalProductType` = ?,`integrationLevel` = ?,`startTime` = ?,`endTime` = ?,`_id` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MobilityFilterEntity) {
        val _tmp: String? = __converter.fromVendor(entity.vendor)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        val _tmp_1: String? = __converter_1.fromZone(entity.zone)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_1)
        }
        val _tmp_2: String? = __converter_2.fromRentalProductType(entity.rentalProductType)
        if (_tmp_2 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_2)
        }
        val _tmp_3: String? = __converter_3.fromIntegrationLevel(entity.integrationLevel)
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_3)
        }
        val _tmp_4: Long? = __converter_4.fromLocalTime(entity.startTime)
        if (_tmp_4 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_4)
        }
        val _tmp_5: Long? = __converter_4.fromLocalTime(entity.endTime)
        if (_tmp_5 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_5)
        }
        statement.bindLong(7, entity.rowId)
        // The key and the new `_id` take the same rowId, so the row keeps its id after the update.
        statement.bindLong(8, entity.rowId)
      }
    }
    )
    // A selection row holds only an id and a flag, so its insert binds just two values.
    this.__upsertionAdapterOfMobilityFilterSelectionEntity = EntityUpsertAdapter<MobilityFilterSelectionEntity>(object : EntityInsertAdapter<MobilityFilterSelectionEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `mobility_filter_selection` (`_id`,`selected`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MobilityFilterSelectionEntity) {
        statement.bindLong(1, entity.id)
        // The Boolean is stored as an integer, 1 for true and 0 for false; observeFilters reverses
        // this with a != 0 test.
        val _tmp: Int = if (entity.selected) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
    , object : EntityDeleteOrUpdateAdapter<MobilityFilterSelectionEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `mobility_filter_selection` SET `_id` = ?,`selected` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MobilityFilterSelectionEntity) {
        statement.bindLong(1, entity.id)
        val _tmp: Int = if (entity.selected) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // The third placeholder is the WHERE key, bound to the same id as the new `_id` value.
        statement.bindLong(3, entity.id)
      }
    }
    )
  }

  /**
   * Emits the full filter list, each filter paired with its selected flag, and emits it again
   * whenever either table is written.
   */
  public override fun observeFilters(): Flow<List<MobilityFilter>> {
    // The LEFT JOIN keeps filters that have no selection row, and the CASE turns their missing
    // flag into 0. For example, a filter with _id 5 and no selection row comes out with selected
    // false.
    val _sql: String = """
        |
        |        SELECT 
        |            mf._id AS id,
        |            mf.vendor,
        |            mf.zone,
        |            mf.rentalProductType,
        |            mf.integrationLevel,
        |            mf.startTime,
        |            mf.endTime,
        |            CASE WHEN mfs.selected IS NULL THEN 0 ELSE mfs.selected END AS selected
        |        FROM mobility_filter mf
        |        LEFT JOIN mobility_filter_selection mfs ON mf._id = mfs._id
        |    
        """.trimMargin()
    // The table array tells Room which tables to watch; a write to either one runs this block
    // again. The false means the query is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("mobility_filter", "mobility_filter_selection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement even when an enum mapping throws partway through the
      // rows.
      try {
        val _result: MutableList<MobilityFilter> = mutableListOf()
        while (_stmt.step()) {
          val _item: MobilityFilter
          val _tmpId: Long
          // Columns are read by position 0 to 7, in the order of the SELECT list, so changing the
          // query means updating these indexes.
          _tmpId = _stmt.getLong(0)
          val _tmpVendor: Vendor
          // Text that matches no Vendor constant throws IllegalArgumentException, and that
          // exception leaves the query block.
          _tmpVendor = __Vendor_stringToEnum(_stmt.getText(1))
          val _tmpZone: String
          // The zone stays as plain text here, unlike getFilters, which parses it into a zone
          // value.
          _tmpZone = _stmt.getText(2)
          val _tmpRentalProductType: RentalProductType
          _tmpRentalProductType = __RentalProductType_stringToEnum(_stmt.getText(3))
          val _tmpIntegrationLevel: IntegrationLevel
          _tmpIntegrationLevel = __IntegrationLevel_stringToEnum(_stmt.getText(4))
          val _tmpStartTime: LocalTime?
          val _tmp_8: Long?
          if (_stmt.isNull(5)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(5)
          }
          _tmpStartTime = __converter_4.toLocalTime(_tmp_8)
          val _tmpEndTime: LocalTime?
          val _tmp_9: Long?
          if (_stmt.isNull(6)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(6)
          }
          _tmpEndTime = __converter_4.toLocalTime(_tmp_9)
          val _tmpSelected: Boolean
          val _tmp_10: Int
          // The CASE guarantees 0 or 1 here, so any nonzero value reads as selected.
          _tmp_10 = _stmt.getLong(7).toInt()
          _tmpSelected = _tmp_10 != 0
          // Constructor arguments follow the order of the SELECT list: id, vendor, zone, product
          // type, level, start, end, selected.
          _item = MobilityFilter(_tmpId,_tmpVendor,_tmpZone,_tmpRentalProductType,_tmpIntegrationLevel,_tmpStartTime,_tmpEndTime,_tmpSelected)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the integration level of the first row matching both vendor and product type, or null
   * when no row matches.
   */
  public override suspend fun getIntegrationLevel(vendor: Vendor, rentalProductType: RentalProductType): IntegrationLevel? {
    val _sql: String = """
        |
        |        SELECT integrationLevel FROM mobility_filter WHERE vendor=? AND rentalProductType=?
        |    
        """.trimMargin()
    // Arguments are the database, read-only true and in-transaction false, so this runs as a
    // single read.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound as exact, case-sensitive text, so they match only if the stored
        // text equals the enum-name mapping.
        _stmt.bindText(_argIndex, __Vendor_enumToString(vendor))
        _argIndex = 2
        _stmt.bindText(_argIndex, __RentalProductType_enumToString(rentalProductType))
        val _result: IntegrationLevel?
        if (_stmt.step()) {
          // A NULL level and a missing row both return null, so a caller cannot tell these two
          // cases apart.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = __IntegrationLevel_stringToEnum(_stmt.getText(0))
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
   * If the default body throws, the transaction rolls back every write it made.
   */
  public override suspend fun updateFilterSelectionWrapper(selected: Boolean): Unit {
    // Runs the interface's default implementation inside one transaction.
    performInTransactionSuspending(__db) {
      super@MobilityFilterDao_Impl.updateFilterSelectionWrapper(selected)
    }
  }

  /**
   * If any step of the default body fails, none of its writes stay in the database.
   */
  public override suspend fun replaceFilters(filters: List<MobilityFilterEntity>): Unit {
    // Runs the interface's default implementation inside one transaction.
    performInTransactionSuspending(__db) {
      super@MobilityFilterDao_Impl.replaceFilters(filters)
    }
  }

  /**
   * Read-only false and in-transaction true, so the whole list is upserted in one transaction; an
   * empty list writes nothing.
   */
  public override suspend fun insertFilterList(filters: List<MobilityFilterEntity>): Unit {
    performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfMobilityFilterEntity.upsert(_connection, filters)
    }
  }

  /**
   * Deletes every row matching all three keys; when nothing matches, no row is removed and no
   * error is raised.
   */
  public override suspend fun deleteFilter(vendor: Vendor, zone: MobilityServiceZone, rentalProductType: RentalProductType): Unit {
    val _sql: String = """
        |
        |        DELETE FROM mobility_filter 
        |        WHERE vendor = ? 
        |        AND zone = ? 
        |        AND rentalProductType = ?
        |    
        """.trimMargin()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __Vendor_enumToString(vendor))
        _argIndex = 2
        // The zone parameter uses the private when-mapping, so a row is deleted only if
        // ZoneConverter stored the same text.
        _stmt.bindText(_argIndex, __MobilityServiceZone_enumToString(zone))
        _argIndex = 3
        _stmt.bindText(_argIndex, __RentalProductType_enumToString(rentalProductType))
        // One step runs the DELETE, and the statement returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Upserts every selection in one transaction, inserting new ids and updating the selected flag
   * of existing ones.
   */
  public override suspend fun insertSelections(selections: Array<MobilityFilterSelectionEntity>): Unit {
    performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfMobilityFilterSelectionEntity.upsert(_connection, selections)
    }
  }

  /**
   * Uses SELECT *, so columns are found by name; a missing column makes getColumnIndexOrThrow
   * throw before any row is read.
   */
  public override suspend fun getFilters(): List<MobilityFilterEntity> {
    val _sql: String = "SELECT * FROM mobility_filter"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfVendor: Int = getColumnIndexOrThrow(_stmt, "vendor")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfRentalProductType: Int = getColumnIndexOrThrow(_stmt, "rentalProductType")
        val _columnIndexOfIntegrationLevel: Int = getColumnIndexOrThrow(_stmt, "integrationLevel")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _result: MutableList<MobilityFilterEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MobilityFilterEntity
          val _tmpVendor: Vendor
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfVendor)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfVendor)
          }
          // If the converter yields null, whether from a NULL column or otherwise, error() throws
          // IllegalStateException and the whole read fails.
          val _tmp_1: Vendor? = __converter.toVendor(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.evehicle.model.Vendor', but it was NULL.")
          } else {
            _tmpVendor = _tmp_1
          }
          val _tmpZone: MobilityServiceZone
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfZone)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfZone)
          }
          // The zone follows the same rule: a null from toZone aborts the read rather than
          // skipping the row.
          val _tmp_3: MobilityServiceZone? = __converter_1.toZone(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.fentetix.services.model.MobilityServiceZone', but it was NULL.")
          } else {
            _tmpZone = _tmp_3
          }
          val _tmpRentalProductType: RentalProductType
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfRentalProductType)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfRentalProductType)
          }
          val _tmp_5: RentalProductType? = __converter_2.toRentalProductType(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.vehiclerental.model.RentalProductType', but it was NULL.")
          } else {
            _tmpRentalProductType = _tmp_5
          }
          val _tmpIntegrationLevel: IntegrationLevel
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfIntegrationLevel)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfIntegrationLevel)
          }
          val _tmp_7: IntegrationLevel? = __converter_3.toIntegrationLevel(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'no.calvadex.lib.`data`.fentetix.IntegrationLevel', but it was NULL.")
          } else {
            _tmpIntegrationLevel = _tmp_7
          }
          val _tmpStartTime: LocalTime?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStartTime)
          }
          // Unlike the four enum fields, the times may stay null without failing the read.
          _tmpStartTime = __converter_4.toLocalTime(_tmp_8)
          val _tmpEndTime: LocalTime?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfEndTime)
          }
          _tmpEndTime = __converter_4.toLocalTime(_tmp_9)
          // rowId is not a constructor parameter, so it is assigned after the entity is built.
          _item = MobilityFilterEntity(_tmpVendor,_tmpZone,_tmpRentalProductType,_tmpIntegrationLevel,_tmpStartTime,_tmpEndTime)
          _item.rowId = _stmt.getLong(_columnIndexOfRowId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Enum <-> column text mappings used by the query methods above.
  private fun __IntegrationLevel_stringToEnum(_value: String): IntegrationLevel = when (_value) {
    "NONE" -> IntegrationLevel.NONE
    "FULL" -> IntegrationLevel.FULL
    "DEEP_LINK" -> IntegrationLevel.DEEP_LINK
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The when covers each zone constant and has no else branch, so adding a constant breaks
   * compilation until it gets a mapping.
   */
  private fun __MobilityServiceZone_enumToString(_value: MobilityServiceZone): String = when (_value) {
    MobilityServiceZone.Asker -> "Asker"
    MobilityServiceZone.Baerum -> "Baerum"
    MobilityServiceZone.Oslo -> "Oslo"
    MobilityServiceZone.Bergen -> "Bergen"
    MobilityServiceZone.Unknown -> "Unknown"
  }

  /**
   * The text written for each product type is the constant's own name, which
   * __RentalProductType_stringToEnum reads back.
   */
  private fun __RentalProductType_enumToString(_value: RentalProductType): String = when (_value) {
    RentalProductType.EScooter -> "EScooter"
    RentalProductType.EBicycle -> "EBicycle"
    RentalProductType.Bicycle -> "Bicycle"
    RentalProductType.Unknown -> "Unknown"
  }

  /**
   * Matching is exact and case-sensitive: "EBicycle" maps to EBicycle, while "ebicycle" throws
   * IllegalArgumentException.
   */
  private fun __RentalProductType_stringToEnum(_value: String): RentalProductType = when (_value) {
    "EScooter" -> RentalProductType.EScooter
    "EBicycle" -> RentalProductType.EBicycle
    "Bicycle" -> RentalProductType.Bicycle
    "Unknown" -> RentalProductType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The exhaustive when gives each Vendor constant its own name as text, with no fallback branch.
   */
  private fun __Vendor_enumToString(_value: Vendor): String = when (_value) {
    Vendor.Voi -> "Voi"
    Vendor.Ruter -> "Ruter"
    Vendor.Bolt -> "Bolt"
    Vendor.OsloBysykkel -> "OsloBysykkel"
    Vendor.Ryde -> "Ryde"
    Vendor.Lime -> "Lime"
    Vendor.BergenBysykkel -> "BergenBysykkel"
    Vendor.Unknown -> "Unknown"
  }

  /**
   * Any text outside these eight names, including an empty string, throws
   * IllegalArgumentException.
   */
  private fun __Vendor_stringToEnum(_value: String): Vendor = when (_value) {
    "Voi" -> Vendor.Voi
    "Ruter" -> Vendor.Ruter
    "Bolt" -> Vendor.Bolt
    "OsloBysykkel" -> Vendor.OsloBysykkel
    "Ryde" -> Vendor.Ryde
    "Lime" -> Vendor.Lime
    "BergenBysykkel" -> Vendor.BergenBysykkel
    "Unknown" -> Vendor.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Returns an empty list, so the database does not have to be given any converter instances from
   * outside; all five are created in this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
