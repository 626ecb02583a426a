/*
 * Builds a ticketV2 table with one row in an in-memory SQLite database and runs Migration42To43.
 * It then checks that the row and its values survive while the zoneVia column is gone.
 */
package no.calvadex.lib.data.database

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Migration42To43Test {
    /**
     * Columns filled with text; each one holds its own name plus -1, so id holds id-1.
     */
    private val text = listOf("id", "readableId", "ticketType", "ticketTypeText", "passengers", "zoneFrom", "zoneTo",
        "zoneList", "activationDateTime", "expirationDate", "state", "orderId", "extendsTicketId", "zoneVia")
    /**
     * Columns filled with the number 1.
     */
    private val numbers = listOf("numberOfZones", "validAllZones", "isActiveOnThisDevice", "remainingDeviceChanges",
        "completedDeviceChanges", "completedActivationTimeChanges", "remainingActivationTimeChanges",
        "isReceiptAvailable", "isReisTicket", "price_amount", "price_vatAmount", "price_vatPercentage")

    @Test
    fun ticketsAreKeptAndZoneViaIsDropped() {
        val connection = AndroidSQLiteDriver().open(":memory:")
        // The columns carry no declared types; id is the primary key.
        connection.execSQL("CREATE TABLE `ticketV2` (" + (text + numbers).joinToString { "`$it`" } + ", PRIMARY KEY(`id`))")
        connection.execSQL(
            "INSERT INTO `ticketV2` (" + (text + numbers).joinToString { "`$it`" } + ") VALUES (" +
                text.joinToString { "'$it-1'" } + ", " + numbers.joinToString { "1" } + ")",
        )

        Migration42To43().migrate(connection)

        // Exactly one row must remain: the first step finds it and the second finds none.
        connection.prepare("SELECT * FROM `ticketV2`").use { statement ->
            assertTrue(statement.step())
            val columns = statement.getColumnNames()
            assertFalse("zoneVia" in columns)
            assertEquals("id-1", statement.getText(columns.indexOf("id")))
            assertEquals("orderId-1", statement.getText(columns.indexOf("orderId")))
            assertFalse(statement.step())
        }
    }
}
