/*
 * Stores and loads FavouritePlaceEntityV2 rows in the favourite_place_v2 table through Room, with
 * the nested PlaceEntityV2 flattened into place_-prefixed columns. One shared insert adapter binds
 * thirteen parameters in a fixed column order. Every method that returns entities rebuilds them
 * from the same thirteen columns with the same converter calls, so a column or converter change
 * must be made in the insert query, in bind and in each reader alike. Reads run as read-only
 * suspending calls, except getAll, which returns a Flow that re-runs its query when the table
 * changes. Writes run with Room's transaction flag set, and updateAll and updateType run the
 * interface's default logic inside one transaction.
 */
package no.calvadex.lib.data.favourites

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.TransportModesConverter
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.place.PlaceType
import travel.model.QuayOnFavoritePlace
import travel.model.TransportModeDetails
import kotlin.reflect.KClass

/**
 * Implements FavouritePlaceV2Dao over the given RoomDatabase. Every method gets its connection
 * through __db, so this object keeps no open connection between calls. The only state it holds is
 * the four converters and the insert adapter built in init, and nothing reassigns them afterwards.
 */
class FavouritePlaceV2Dao_Impl(
  private val `__db`: RoomDatabase,
) : FavouritePlaceV2Dao {
  /**
   * Shared by insert and insertAll. Its query text and its bind method must list the same thirteen
   * columns in the same order, because bind addresses parameters by position, not by name.
   */
  private val __insertAdapterOfFavouritePlaceEntityV2: EntityInsertAdapter<FavouritePlaceEntityV2>

  /**
   * Converts the non-null type column both ways. Whatever text toDatabaseValue produces is also
   * what getByType compares against, so callers of getByType must pass a value in that stored
   * form.
   */
  private val __travelTypeConverter: FavouritePlaceTypeConverter

  /**
   * Handles the nullable lineFavourite column. On write it gets the entity's list and may return
   * null, which is stored as NULL. On read it is called even when the column is NULL, with null as
   * its argument.
   */
  private val __lineFavouriteConverter: LineFavouriteConverter

  /**
   * Handles the quays column in both directions. On read, a null result from
   * deserializeLineFavourites is not allowed, and the whole query fails with an
   * IllegalStateException.
   */
  private val __quayListConverter: LineFavouriteConverter2

  /**
   * Handles place_transportModesDetails. On write it is only called for a non-null list, but on
   * read fromJson is called with null whenever the column is NULL.
   */
  private val __transportModesConverter: TransportModesConverter

  /**
   * All four converters are created here, once per DAO instance, and are shared by the insert adapter
   * and every read method.
   */
  init {
    this.__travelTypeConverter = FavouritePlaceTypeConverter()
    this.__lineFavouriteConverter = LineFavouriteConverter()
    this.__quayListConverter = LineFavouriteConverter2()
    this.__transportModesConverter = TransportModesConverter()
    // The adapter's bind runs later, at insert time, and reads the converter fields then. For that
    // reason the converters are assigned above it, and no converter is captured while the adapter
    // is being built.
    this.__insertAdapterOfFavouritePlaceEntityV2 = object : EntityInsertAdapter<FavouritePlaceEntityV2>() {
      // INSERT OR REPLACE makes SQLite delete any existing row whose key conflicts with the new
      // one before inserting. As a result, insert and insertAll act as upserts rather than failing
      // on a duplicate id. The column list fixes the bind positions: id is 1 and place_longitude
      // is 13.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favourite_place_v2` (`id`,`description`,`type`,`lineFavourite`,`quays`,`place_id`,`place_name`,`place_isStopPlace`,`place_geoId`,`place_transportModesDetails`,`place_placeType`,`place_latitude`,`place_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once for each entity being inserted. Parameter indexes are 1-based, and each one
      // must line up with the column list in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: FavouritePlaceEntityV2) {
        // id and, further down, place.id and place.name are bound without a null branch, because
        // the entity fields they come from are non-null Strings.
        statement.bindText(1, entity.id)
        // A nullable field is copied to a local first, so the null check and the bind use the same
        // value. A null description becomes SQL NULL rather than an empty string.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDescription)
        }
        // type is bound directly, with no null branch. This relies on toDatabaseValue returning
        // non-null text, which fits the non-null type read back on the other side.
        statement.bindText(3, __travelTypeConverter.toDatabaseValue(entity.type))
        // The converter decides the stored form of the list, and it may itself return null. In
        // that case column 4 gets NULL, whether or not the entity's list was null.
        val _tmp: String? = __lineFavouriteConverter.encodeLineFavourites(entity.lineFavourite)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // Column 5 follows the same pattern. A NULL stored here is only safe if
        // deserializeLineFavourites later turns it into a non-null list, because every reader
        // rejects a null quays value.
        val _tmp_1: String? = __quayListConverter.serializeLineFavourites(entity.quays)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        // The nested place has no table of its own. Its fields fill columns 6 to 13 of the same
        // row, and the readers rebuild it from those columns.
        val _tmpPlace: PlaceEntityV2 = entity.place
        statement.bindText(6, _tmpPlace.id)
        statement.bindText(7, _tmpPlace.name)
        // SQLite has no boolean type, so the flag is stored as an integer. true binds 1 and false
        // binds 0. The readers treat any non-zero value as true.
        val _tmp_2: Int = if (_tmpPlace.isStopPlace) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmpGeoId: String? = _tmpPlace.geoId
        if (_tmpGeoId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpGeoId)
        }
        val _tmpTransportModesDetails: List<TransportModeDetails>? = _tmpPlace.transportModesDetails
        // A null list skips the converter and becomes NULL. A non-null list, even an empty one, is
        // passed to toJson and stored as whatever text it returns.
        val _tmp_3: String? = if (_tmpTransportModesDetails == null) {
          null
        } else {
          __transportModesConverter.toJson(_tmpTransportModesDetails)
        }
        if (_tmp_3 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_3)
        }
        // placeType is stored by name through __PlaceType_enumToString. For example,
        // PlaceType.Town is stored as "Town", and __PlaceType_stringToEnum maps it back when the
        // row is read. A null placeType stays NULL.
        val _tmpPlaceType: PlaceType? = _tmpPlace.placeType
        if (_tmpPlaceType == null) {
          statement.bindNull(11)
        } else {
          val _tmp_4: String = __PlaceType_enumToString(_tmpPlaceType)
          statement.bindText(11, _tmp_4)
        }
        // The location is split into two REAL columns, latitude in column 12 and longitude in
        // column 13. The readers rebuild PointEntity positionally in that same order, so swapping
        // these two would silently transpose coordinates.
        statement.bindDouble(12, _tmpPlace.location.latitude)
        statement.bindDouble(13, _tmpPlace.location.longitude)
      }
    }
  }

  /**
   * The whole list goes to the adapter in one call, on a writable connection with the transaction
   * flag set. If any row throws, the exception propagates out of the transaction, so no partial
   * batch is left behind. An empty list inserts nothing.
   */
  public override suspend fun insertAll(places: List<FavouritePlaceEntityV2>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavouritePlaceEntityV2.insert(_connection, places)
  }

  /**
   * Returns a cold Flow. The query runs when the Flow is collected and again each time Room marks
   * favourite_place_v2 as changed, for example after insert, deleteById or deleteAll. Each
   * emission is a fresh full list.
   */
  public override fun getAll(): Flow<List<FavouritePlaceEntityV2>> {
    val _sql: String = "SELECT * FROM favourite_place_v2"
    // Only this table is watched. Changes made to any other table do not cause a new emission.
    return createFlow(__db, false, arrayOf("favourite_place_v2")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so a converter or enum lookup that throws partway
      // through the rows still releases it.
      try {
        // Column positions are looked up by name once, before the loop. The mapping therefore does
        // not depend on the column order SELECT * returns, but it throws at once if a named column
        // is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLineFavourites: Int = getColumnIndexOrThrow(_stmt, "lineFavourite")
        val _columnIndexOfQuays: Int = getColumnIndexOrThrow(_stmt, "quays")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfPlaceName: Int = getColumnIndexOrThrow(_stmt, "place_name")
        val _columnIndexOfPlaceIsStopPlace: Int = getColumnIndexOrThrow(_stmt, "place_isStopPlace")
        val _columnIndexOfPlaceGeoId: Int = getColumnIndexOrThrow(_stmt, "place_geoId")
        val _columnIndexOfPlaceTransportModesDetails: Int = getColumnIndexOrThrow(_stmt, "place_transportModesDetails")
        val _columnIndexOfPlacePlaceType: Int = getColumnIndexOrThrow(_stmt, "place_placeType")
        val _columnIndexOfPlaceLatitude: Int = getColumnIndexOrThrow(_stmt, "place_latitude")
        val _columnIndexOfPlaceLongitude: Int = getColumnIndexOrThrow(_stmt, "place_longitude")
        val _result: MutableList<FavouritePlaceEntityV2> = mutableListOf<FavouritePlaceEntityV2>()
        // step() advances one row at a time and returns false after the last one. An empty table
        // skips the loop, and the Flow emits an empty list.
        while (_stmt.step()) {
          val _item: FavouritePlaceEntityV2
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: FavouritePlaceType
          val _tmp: String
          // type is read with no isNull check, in line with the non-null type field the insert
          // side always binds.
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __travelTypeConverter.fromDatabaseValue(_tmp)
          val _tmpLineFavourites: List<LineFavourite>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLineFavourites)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLineFavourites)
          }
          // The decoded result is stored as is, including null, because lineFavourite is nullable
          // on the entity.
          _tmpLineFavourites = __lineFavouriteConverter.decodeLineFavourites(_tmp_1)
          val _tmpQuays: List<QuayOnFavoritePlace>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuays)
          }
          _tmpQuays = __quayListConverter.deserializeLineFavourites(_tmp_2)
          // A null quays result aborts the whole query with IllegalStateException. No partial list
          // is emitted, and one bad row makes every row unreadable through this method.
          if (_tmpQuays == null) {
            error("Expected NON-NULL 'kotlin.collections.List<no.calvadex.lib.`data`.travel.model.QuayOnFavoritePlace>', but it was NULL.")
          }
          val _tmpPlace: PlaceEntityV2
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfPlaceName)
          val _tmpIsStopPlace: Boolean
          val _tmp_3: Int
          // The stored integer is narrowed to Int and compared with zero. 1 gives true, 0 gives
          // false, and any other non-zero value such as 2 also gives true.
          _tmp_3 = _stmt.getLong(_columnIndexOfPlaceIsStopPlace).toInt()
          _tmpIsStopPlace = _tmp_3 != 0
          val _tmpGeoId: String?
          if (_stmt.isNull(_columnIndexOfPlaceGeoId)) {
            _tmpGeoId = null
          } else {
            _tmpGeoId = _stmt.getText(_columnIndexOfPlaceGeoId)
          }
          val _tmpTransportModesDetails: List<TransportModeDetails>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPlaceTransportModesDetails)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPlaceTransportModesDetails)
          }
          // Unlike the write side, the converter is called even for a NULL column, with null as
          // its argument. Its return value goes straight into the nullable field.
          _tmpTransportModesDetails = __transportModesConverter.fromJson(_tmp_4)
          val _tmpPlaceType: PlaceType?
          if (_stmt.isNull(_columnIndexOfPlacePlaceType)) {
            _tmpPlaceType = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfPlacePlaceType)
            // Only non-NULL text reaches the helper. Text that matches no PlaceType name, such as
            // "town" in lower case, throws IllegalArgumentException and fails the whole read.
            _tmpPlaceType = __PlaceType_stringToEnum(_tmp_5)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfPlaceLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfPlaceLongitude)
          // PointEntity is built positionally, latitude first and then longitude, matching the
          // bind order of columns 12 and 13.
          _tmpPlace = PlaceEntityV2(
            id = _tmpId_1,
            name = _tmpName,
            location = PointEntity(_tmpLatitude, _tmpLongitude),
            isStopPlace = _tmpIsStopPlace,
            geoId = _tmpGeoId,
            transportModesDetails = _tmpTransportModesDetails,
            placeType = _tmpPlaceType,
          )
          // The place is built before its parent because the parent constructor needs it. All six
          // parent fields come from the current row only.
          _item = FavouritePlaceEntityV2(
            id = _tmpId,
            place = _tmpPlace,
            description = _tmpDescription,
            type = _tmpType,
            lineFavourite = _tmpLineFavourites,
            quays = _tmpQuays,
          )
          _result.add(_item)
        }
        // The list is the value of the lambda and becomes one emission of the Flow.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation.
  private suspend fun updateFavouritePlacesInternal(places: List<FavouritePlaceEntityV2>): Unit {
    super.updateAll(places)
  }

  /**
   * Runs the default updateAll body inside a single transaction. Every write it makes through this
   * DAO commits together, and if it throws, all of them are rolled back.
   */
  public override suspend fun updateAll(places: List<FavouritePlaceEntityV2>): Unit = performInTransactionSuspending(__db) {
    updateFavouritePlacesInternal(places)
  }

  public override suspend fun deleteAll(): Unit {
    // Removes every row and leaves the table in place. Collectors of getAll receive an empty list
    // afterwards.
    val _sql: String = "DELETE FROM favourite_place_v2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE completes in one step(). The Boolean it returns is not used, so deleting from
        // an empty table is not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot snapshot of the whole table, built with the same per-row mapping as getAll. It does
   * not observe later changes.
   */
  public override suspend fun fetchAll(): List<FavouritePlaceEntityV2> {
    val _sql: String = "SELECT * FROM favourite_place_v2"
    // The flags ask for a read-only connection without a transaction. A single SELECT sees one
    // consistent state without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLineFavourites: Int = getColumnIndexOrThrow(_stmt, "lineFavourite")
        val _columnIndexOfQuays: Int = getColumnIndexOrThrow(_stmt, "quays")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfPlaceName: Int = getColumnIndexOrThrow(_stmt, "place_name")
        val _columnIndexOfPlaceIsStopPlace: Int = getColumnIndexOrThrow(_stmt, "place_isStopPlace")
        val _columnIndexOfPlaceGeoId: Int = getColumnIndexOrThrow(_stmt, "place_geoId")
        val _columnIndexOfPlaceTransportModesDetails: Int = getColumnIndexOrThrow(_stmt, "place_transportModesDetails")
        val _columnIndexOfPlacePlaceType: Int = getColumnIndexOrThrow(_stmt, "place_placeType")
        val _columnIndexOfPlaceLatitude: Int = getColumnIndexOrThrow(_stmt, "place_latitude")
        val _columnIndexOfPlaceLongitude: Int = getColumnIndexOrThrow(_stmt, "place_longitude")
        val _result: MutableList<FavouritePlaceEntityV2> = mutableListOf<FavouritePlaceEntityV2>()
        // Each pass builds one entity from the current row. A converter or enum failure on any row
        // throws out of the method and discards the rows already read.
        while (_stmt.step()) {
          val _item: FavouritePlaceEntityV2
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: FavouritePlaceType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __travelTypeConverter.fromDatabaseValue(_tmp)
          val _tmpLineFavourites: List<LineFavourite>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLineFavourites)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLineFavourites)
          }
          _tmpLineFavourites = __lineFavouriteConverter.decodeLineFavourites(_tmp_1)
          val _tmpQuays: List<QuayOnFavoritePlace>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuays)
          }
          _tmpQuays = __quayListConverter.deserializeLineFavourites(_tmp_2)
          // The same non-null check on quays as in getAll. A maintainer relaxing this rule has to
          // change it in every reader, because they do not share code.
          if (_tmpQuays == null) {
            error("Expected NON-NULL 'kotlin.collections.List<no.calvadex.lib.`data`.travel.model.QuayOnFavoritePlace>', but it was NULL.")
          }
          val _tmpPlace: PlaceEntityV2
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfPlaceName)
          val _tmpIsStopPlace: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPlaceIsStopPlace).toInt()
          // Any non-zero stored value maps to true, just as in getAll.
          _tmpIsStopPlace = _tmp_3 != 0
          val _tmpGeoId: String?
          if (_stmt.isNull(_columnIndexOfPlaceGeoId)) {
            _tmpGeoId = null
          } else {
            _tmpGeoId = _stmt.getText(_columnIndexOfPlaceGeoId)
          }
          val _tmpTransportModesDetails: List<TransportModeDetails>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPlaceTransportModesDetails)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPlaceTransportModesDetails)
          }
          _tmpTransportModesDetails = __transportModesConverter.fromJson(_tmp_4)
          val _tmpPlaceType: PlaceType?
          if (_stmt.isNull(_columnIndexOfPlacePlaceType)) {
            _tmpPlaceType = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfPlacePlaceType)
            _tmpPlaceType = __PlaceType_stringToEnum(_tmp_5)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfPlaceLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfPlaceLongitude)
          _tmpPlace = PlaceEntityV2(
            id = _tmpId_1,
            name = _tmpName,
            location = PointEntity(_tmpLatitude, _tmpLongitude),
            isStopPlace = _tmpIsStopPlace,
            geoId = _tmpGeoId,
            transportModesDetails = _tmpTransportModesDetails,
            placeType = _tmpPlaceType,
          )
          _item = FavouritePlaceEntityV2(
            id = _tmpId,
            place = _tmpPlace,
            description = _tmpDescription,
            type = _tmpType,
            lineFavourite = _tmpLineFavourites,
            quays = _tmpQuays,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query with the same mapping and the same flags as fetchAll, so both return equal
   * lists for the same table state. Any mapping change must be copied into both methods.
   */
  public override suspend fun getAllList(): List<FavouritePlaceEntityV2> {
    val _sql: String = "SELECT * FROM favourite_place_v2"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLineFavourites: Int = getColumnIndexOrThrow(_stmt, "lineFavourite")
        val _columnIndexOfQuays: Int = getColumnIndexOrThrow(_stmt, "quays")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfPlaceName: Int = getColumnIndexOrThrow(_stmt, "place_name")
        val _columnIndexOfPlaceIsStopPlace: Int = getColumnIndexOrThrow(_stmt, "place_isStopPlace")
        val _columnIndexOfPlaceGeoId: Int = getColumnIndexOrThrow(_stmt, "place_geoId")
        val _columnIndexOfPlaceTransportModesDetails: Int = getColumnIndexOrThrow(_stmt, "place_transportModesDetails")
        val _columnIndexOfPlacePlaceType: Int = getColumnIndexOrThrow(_stmt, "place_placeType")
        val _columnIndexOfPlaceLatitude: Int = getColumnIndexOrThrow(_stmt, "place_latitude")
        val _columnIndexOfPlaceLongitude: Int = getColumnIndexOrThrow(_stmt, "place_longitude")
        val _result: MutableList<FavouritePlaceEntityV2> = mutableListOf<FavouritePlaceEntityV2>()
        // Builds rows exactly as the other whole-table readers do. An empty table returns an empty
        // list, not null.
        while (_stmt.step()) {
          val _item: FavouritePlaceEntityV2
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: FavouritePlaceType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __travelTypeConverter.fromDatabaseValue(_tmp)
          val _tmpLineFavourites: List<LineFavourite>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLineFavourites)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLineFavourites)
          }
          _tmpLineFavourites = __lineFavouriteConverter.decodeLineFavourites(_tmp_1)
          val _tmpQuays: List<QuayOnFavoritePlace>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuays)
          }
          _tmpQuays = __quayListConverter.deserializeLineFavourites(_tmp_2)
          if (_tmpQuays == null) {
            // The same rule applies here: one row whose quays decode to null makes the whole call
            // throw.
            error("Expected NON-NULL 'kotlin.collections.List<no.calvadex.lib.`data`.travel.model.QuayOnFavoritePlace>', but it was NULL.")
          }
          val _tmpPlace: PlaceEntityV2
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfPlaceName)
          val _tmpIsStopPlace: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPlaceIsStopPlace).toInt()
          _tmpIsStopPlace = _tmp_3 != 0
          val _tmpGeoId: String?
          if (_stmt.isNull(_columnIndexOfPlaceGeoId)) {
            _tmpGeoId = null
          } else {
            _tmpGeoId = _stmt.getText(_columnIndexOfPlaceGeoId)
          }
          val _tmpTransportModesDetails: List<TransportModeDetails>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPlaceTransportModesDetails)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPlaceTransportModesDetails)
          }
          _tmpTransportModesDetails = __transportModesConverter.fromJson(_tmp_4)
          val _tmpPlaceType: PlaceType?
          if (_stmt.isNull(_columnIndexOfPlacePlaceType)) {
            _tmpPlaceType = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfPlacePlaceType)
            _tmpPlaceType = __PlaceType_stringToEnum(_tmp_5)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfPlaceLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfPlaceLongitude)
          _tmpPlace = PlaceEntityV2(
            id = _tmpId_1,
            name = _tmpName,
            location = PointEntity(_tmpLatitude, _tmpLongitude),
            isStopPlace = _tmpIsStopPlace,
            geoId = _tmpGeoId,
            transportModesDetails = _tmpTransportModesDetails,
            placeType = _tmpPlaceType,
          )
          _item = FavouritePlaceEntityV2(
            id = _tmpId,
            place = _tmpPlace,
            description = _tmpDescription,
            type = _tmpType,
            lineFavourite = _tmpLineFavourites,
            quays = _tmpQuays,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on the stored text of the type column. SQLite compares TEXT with its default binary
   * collation, so the match is exact and case-sensitive. A value that matches no row gives an
   * empty list.
   */
  public override suspend fun getByType(type: String): List<FavouritePlaceEntityV2> {
    val _sql: String = "SELECT * FROM favourite_place_v2 WHERE type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions start at 1 in SQLite. The single placeholder in the WHERE clause is
        // position 1.
        var _argIndex: Int = 1
        // type is bound as given, without going through __travelTypeConverter, so it must already
        // be the stored text.
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLineFavourites: Int = getColumnIndexOrThrow(_stmt, "lineFavourite")
        val _columnIndexOfQuays: Int = getColumnIndexOrThrow(_stmt, "quays")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfPlaceName: Int = getColumnIndexOrThrow(_stmt, "place_name")
        val _columnIndexOfPlaceIsStopPlace: Int = getColumnIndexOrThrow(_stmt, "place_isStopPlace")
        val _columnIndexOfPlaceGeoId: Int = getColumnIndexOrThrow(_stmt, "place_geoId")
        val _columnIndexOfPlaceTransportModesDetails: Int = getColumnIndexOrThrow(_stmt, "place_transportModesDetails")
        val _columnIndexOfPlacePlaceType: Int = getColumnIndexOrThrow(_stmt, "place_placeType")
        val _columnIndexOfPlaceLatitude: Int = getColumnIndexOrThrow(_stmt, "place_latitude")
        val _columnIndexOfPlaceLongitude: Int = getColumnIndexOrThrow(_stmt, "place_longitude")
        val _result: MutableList<FavouritePlaceEntityV2> = mutableListOf<FavouritePlaceEntityV2>()
        while (_stmt.step()) {
          val _item: FavouritePlaceEntityV2
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: FavouritePlaceType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __travelTypeConverter.fromDatabaseValue(_tmp)
          val _tmpLineFavourites: List<LineFavourite>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLineFavourites)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLineFavourites)
          }
          _tmpLineFavourites = __lineFavouriteConverter.decodeLineFavourites(_tmp_1)
          val _tmpQuays: List<QuayOnFavoritePlace>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuays)
          }
          _tmpQuays = __quayListConverter.deserializeLineFavourites(_tmp_2)
          if (_tmpQuays == null) {
            // A row that matches the filter but decodes to a null quays list makes the whole call
            // throw, even if other rows are fine.
            error("Expected NON-NULL 'kotlin.collections.List<no.calvadex.lib.`data`.travel.model.QuayOnFavoritePlace>', but it was NULL.")
          }
          val _tmpPlace: PlaceEntityV2
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfPlaceName)
          val _tmpIsStopPlace: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPlaceIsStopPlace).toInt()
          _tmpIsStopPlace = _tmp_3 != 0
          val _tmpGeoId: String?
          if (_stmt.isNull(_columnIndexOfPlaceGeoId)) {
            _tmpGeoId = null
          } else {
            _tmpGeoId = _stmt.getText(_columnIndexOfPlaceGeoId)
          }
          val _tmpTransportModesDetails: List<TransportModeDetails>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPlaceTransportModesDetails)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPlaceTransportModesDetails)
          }
          _tmpTransportModesDetails = __transportModesConverter.fromJson(_tmp_4)
          val _tmpPlaceType: PlaceType?
          if (_stmt.isNull(_columnIndexOfPlacePlaceType)) {
            _tmpPlaceType = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfPlacePlaceType)
            _tmpPlaceType = __PlaceType_stringToEnum(_tmp_5)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfPlaceLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfPlaceLongitude)
          _tmpPlace = PlaceEntityV2(
            id = _tmpId_1,
            name = _tmpName,
            location = PointEntity(_tmpLatitude, _tmpLongitude),
            isStopPlace = _tmpIsStopPlace,
            geoId = _tmpGeoId,
            transportModesDetails = _tmpTransportModesDetails,
            placeType = _tmpPlaceType,
          )
          _item = FavouritePlaceEntityV2(
            id = _tmpId,
            place = _tmpPlace,
            description = _tmpDescription,
            type = _tmpType,
            lineFavourite = _tmpLineFavourites,
            quays = _tmpQuays,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the default updateType body through removeLineFavouriteInternal inside one transaction.
   * Any reads and writes it makes through this DAO either all commit or are all rolled back if it
   * throws.
   */
  public override suspend fun updateType(id: String, lineFavourite: LineFavourite): Unit = performInTransactionSuspending(__db) {
    removeLineFavouriteInternal(id, lineFavourite)
  }

  // Runs the interface's default implementation.
  private suspend fun removeLineFavouriteInternal(id: String, lineFavourite: LineFavourite): Unit {
    super.updateType(id, lineFavourite)
  }

  /**
   * Writes one entity through the shared adapter. Because of INSERT OR REPLACE, an entity whose
   * key conflicts with an existing row replaces that row instead of failing.
   */
  public override suspend fun insert(favouritePlace: FavouritePlaceEntityV2): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavouritePlaceEntityV2.insert(_connection, favouritePlace)
  }

  /**
   * Only the id of the given entity is used. A stale or partly filled copy still deletes the
   * stored row that has that id.
   */
  public override suspend fun delete(favouritePlace: FavouritePlaceEntityV2): Unit = deleteById(favouritePlace.id)

  /**
   * Deletes by primary value in the id column. An id that matches no row changes nothing and
   * throws nothing.
   */
  public override suspend fun deleteById(id: String): Unit {
    val _sql: String = "DELETE FROM favourite_place_v2 WHERE id = ?"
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
   * step() is called once at most, so only the first matching row is read. The result is null when
   * the id is not stored.
   */
  public override suspend fun getById(id: String): FavouritePlaceEntityV2? {
    val _sql: String = "SELECT * FROM favourite_place_v2 WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLineFavourites: Int = getColumnIndexOrThrow(_stmt, "lineFavourite")
        val _columnIndexOfQuays: Int = getColumnIndexOrThrow(_stmt, "quays")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfPlaceName: Int = getColumnIndexOrThrow(_stmt, "place_name")
        val _columnIndexOfPlaceIsStopPlace: Int = getColumnIndexOrThrow(_stmt, "place_isStopPlace")
        val _columnIndexOfPlaceGeoId: Int = getColumnIndexOrThrow(_stmt, "place_geoId")
        val _columnIndexOfPlaceTransportModesDetails: Int = getColumnIndexOrThrow(_stmt, "place_transportModesDetails")
        val _columnIndexOfPlacePlaceType: Int = getColumnIndexOrThrow(_stmt, "place_placeType")
        val _columnIndexOfPlaceLatitude: Int = getColumnIndexOrThrow(_stmt, "place_latitude")
        val _columnIndexOfPlaceLongitude: Int = getColumnIndexOrThrow(_stmt, "place_longitude")
        val _result: FavouritePlaceEntityV2?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: FavouritePlaceType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __travelTypeConverter.fromDatabaseValue(_tmp)
          val _tmpLineFavourites: List<LineFavourite>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLineFavourites)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLineFavourites)
          }
          _tmpLineFavourites = __lineFavouriteConverter.decodeLineFavourites(_tmp_1)
          val _tmpQuays: List<QuayOnFavoritePlace>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuays)
          }
          _tmpQuays = __quayListConverter.deserializeLineFavourites(_tmp_2)
          if (_tmpQuays == null) {
            // The same quays rule applies to a single row: the lookup throws instead of returning
            // null or a partial entity.
            error("Expected NON-NULL 'kotlin.collections.List<no.calvadex.lib.`data`.travel.model.QuayOnFavoritePlace>', but it was NULL.")
          }
          val _tmpPlace: PlaceEntityV2
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfPlaceName)
          val _tmpIsStopPlace: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPlaceIsStopPlace).toInt()
          _tmpIsStopPlace = _tmp_3 != 0
          val _tmpGeoId: String?
          if (_stmt.isNull(_columnIndexOfPlaceGeoId)) {
            _tmpGeoId = null
          } else {
            _tmpGeoId = _stmt.getText(_columnIndexOfPlaceGeoId)
          }
          val _tmpTransportModesDetails: List<TransportModeDetails>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPlaceTransportModesDetails)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPlaceTransportModesDetails)
          }
          _tmpTransportModesDetails = __transportModesConverter.fromJson(_tmp_4)
          val _tmpPlaceType: PlaceType?
          if (_stmt.isNull(_columnIndexOfPlacePlaceType)) {
            _tmpPlaceType = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfPlacePlaceType)
            _tmpPlaceType = __PlaceType_stringToEnum(_tmp_5)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfPlaceLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfPlaceLongitude)
          _tmpPlace = PlaceEntityV2(
            id = _tmpId_1,
            name = _tmpName,
            location = PointEntity(_tmpLatitude, _tmpLongitude),
            isStopPlace = _tmpIsStopPlace,
            geoId = _tmpGeoId,
            transportModesDetails = _tmpTransportModesDetails,
            placeType = _tmpPlaceType,
          )
          _result = FavouritePlaceEntityV2(
            id = _tmpId,
            place = _tmpPlace,
            description = _tmpDescription,
            type = _tmpType,
            lineFavourite = _tmpLineFavourites,
            quays = _tmpQuays,
          )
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
   * Filters on the flattened place_id column. If several favourites share that place id, only the
   * first row SQLite returns is mapped. The query has no ORDER BY, so which row comes first is not
   * fixed by the query.
   */
  public override suspend fun getByStopPlaceId(placeId: String): FavouritePlaceEntityV2? {
    val _sql: String = "SELECT * FROM favourite_place_v2 WHERE place_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, placeId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLineFavourites: Int = getColumnIndexOrThrow(_stmt, "lineFavourite")
        val _columnIndexOfQuays: Int = getColumnIndexOrThrow(_stmt, "quays")
        val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
        val _columnIndexOfPlaceName: Int = getColumnIndexOrThrow(_stmt, "place_name")
        val _columnIndexOfPlaceIsStopPlace: Int = getColumnIndexOrThrow(_stmt, "place_isStopPlace")
        val _columnIndexOfPlaceGeoId: Int = getColumnIndexOrThrow(_stmt, "place_geoId")
        val _columnIndexOfPlaceTransportModesDetails: Int = getColumnIndexOrThrow(_stmt, "place_transportModesDetails")
        val _columnIndexOfPlacePlaceType: Int = getColumnIndexOrThrow(_stmt, "place_placeType")
        val _columnIndexOfPlaceLatitude: Int = getColumnIndexOrThrow(_stmt, "place_latitude")
        val _columnIndexOfPlaceLongitude: Int = getColumnIndexOrThrow(_stmt, "place_longitude")
        val _result: FavouritePlaceEntityV2?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: FavouritePlaceType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = __travelTypeConverter.fromDatabaseValue(_tmp)
          val _tmpLineFavourites: List<LineFavourite>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLineFavourites)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLineFavourites)
          }
          _tmpLineFavourites = __lineFavouriteConverter.decodeLineFavourites(_tmp_1)
          val _tmpQuays: List<QuayOnFavoritePlace>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfQuays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfQuays)
          }
          _tmpQuays = __quayListConverter.deserializeLineFavourites(_tmp_2)
          if (_tmpQuays == null) {
            // A null quays list on the first matching row throws, even if a later row with the
            // same place_id would have decoded.
            error("Expected NON-NULL 'kotlin.collections.List<no.calvadex.lib.`data`.travel.model.QuayOnFavoritePlace>', but it was NULL.")
          }
          val _tmpPlace: PlaceEntityV2
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfPlaceId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfPlaceName)
          val _tmpIsStopPlace: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfPlaceIsStopPlace).toInt()
          _tmpIsStopPlace = _tmp_3 != 0
          val _tmpGeoId: String?
          if (_stmt.isNull(_columnIndexOfPlaceGeoId)) {
            _tmpGeoId = null
          } else {
            _tmpGeoId = _stmt.getText(_columnIndexOfPlaceGeoId)
          }
          val _tmpTransportModesDetails: List<TransportModeDetails>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPlaceTransportModesDetails)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPlaceTransportModesDetails)
          }
          _tmpTransportModesDetails = __transportModesConverter.fromJson(_tmp_4)
          val _tmpPlaceType: PlaceType?
          if (_stmt.isNull(_columnIndexOfPlacePlaceType)) {
            _tmpPlaceType = null
          } else {
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfPlacePlaceType)
            _tmpPlaceType = __PlaceType_stringToEnum(_tmp_5)
          }
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfPlaceLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfPlaceLongitude)
          _tmpPlace = PlaceEntityV2(
            id = _tmpId_1,
            name = _tmpName,
            location = PointEntity(_tmpLatitude, _tmpLongitude),
            isStopPlace = _tmpIsStopPlace,
            geoId = _tmpGeoId,
            transportModesDetails = _tmpTransportModesDetails,
            placeType = _tmpPlaceType,
          )
          _result = FavouritePlaceEntityV2(
            id = _tmpId,
            place = _tmpPlace,
            description = _tmpDescription,
            type = _tmpType,
            lineFavourite = _tmpLineFavourites,
            quays = _tmpQuays,
          )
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
   * Counts all rows with a single aggregate query on a read-only connection.
   */
  public override suspend fun count2(): Int {
    val _sql: String = "SELECT count(*) FROM favourite_place_v2"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // count(*) without GROUP BY yields exactly one row, even for an empty table, so step()
        // gives the count there. The else branch only supplies 0 if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          // Long.toInt keeps the low 32 bits, so the value is exact for any count up to
          // Int.MAX_VALUE.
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

  /**
   * Maps stored text back to PlaceType by exact, case-sensitive name. Every string
   * __PlaceType_enumToString can produce has a branch here. Any other text, such as text written
   * by other code, throws IllegalArgumentException.
   */
  private fun __PlaceType_stringToEnum(_value: String): PlaceType = when (_value) {
    "Street" -> PlaceType.Street
    "StopPlace" -> PlaceType.StopPlace
    "Town" -> PlaceType.Town
    "District" -> PlaceType.District
    "Address" -> PlaceType.Address
    "GroupOfStopPlaces" -> PlaceType.GroupOfStopPlaces
    "PointOfInterest" -> PlaceType.PointOfInterest
    "Unknown" -> PlaceType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * An exhaustive when with no else branch. Adding a PlaceType constant stops this from compiling
   * until a branch is added, and __PlaceType_stringToEnum also needs a matching branch, or reads
   * of that value will throw.
   */
  private fun __PlaceType_enumToString(_value: PlaceType): String = when (_value) {
    PlaceType.StopPlace -> "StopPlace"
    PlaceType.PointOfInterest -> "PointOfInterest"
    PlaceType.Address -> "Address"
    PlaceType.Street -> "Street"
    PlaceType.District -> "District"
    PlaceType.GroupOfStopPlaces -> "GroupOfStopPlaces"
    PlaceType.Town -> "Town"
    PlaceType.Unknown -> "Unknown"
  }

  public companion object {
    /**
     * Returns an empty list, so no converter classes are reported for this DAO. The four it uses
     * are built in init.
     */
    public fun getTypeConverters(): List<KClass<*>> = emptyList()
  }
}
