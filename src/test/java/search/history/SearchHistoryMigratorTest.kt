/*
 * Checks SearchHistoryMigrator.migrate, which takes stored search history as a JSON string and
 * returns rewritten JSON. A StopPlace entry loses its transportModes list and gains
 * transportModesDetails, one object per mode in the same order, each with a transportMode and a
 * color. A PlaceSearch entry keeps its name. An entry whose type is not recognised makes the whole
 * call throw SerializationException.
 */
package search.history

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SearchHistoryMigratorTest {
    private val migrator = SearchHistoryMigrator(Json)

    @Test
    fun stopPlaceModesBecomeDetailsAndPlaceSearchStays() {
        val migrated = Json.parseToJsonElement(
            migrator.migrate(
                """[{"type":"no.calvadex.lib.data.search.history.SearchHistoryEntry.StopPlace","id":"NSR:1","transportModes":["BUS","TRAM"]},
                   {"type":"no.calvadex.lib.data.search.history.SearchHistoryEntry.PlaceSearch","name":"Home"}]"""
            )
        ).jsonArray

        val stop = migrated[0].jsonObject
        assertFalse("transportModes" in stop)
        assertEquals("NSR:1", stop["id"]!!.jsonPrimitive.content)
        val details = stop["transportModesDetails"]!!.jsonArray
        assertEquals(listOf("BUS", "TRAM"), details.map { it.jsonObject["transportMode"]!!.jsonPrimitive.content })
        // Only the light color of the first detail is checked, against a fixed value.
        assertEquals("#757575", details[0].jsonObject["color"]!!.jsonObject["light"]!!.jsonPrimitive.content)
        assertEquals("Home", migrated[1].jsonObject["name"]!!.jsonPrimitive.content)
    }

    /**
     * The test passes only if migrate throws this exception for the single entry of type Other.
     */
    @Test(expected = SerializationException::class)
    fun unknownEntryTypeAbortsTheMigration() {
        migrator.migrate("""[{"type":"Other"}]""")
    }
}
