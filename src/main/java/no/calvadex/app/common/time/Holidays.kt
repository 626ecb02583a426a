package no.calvadex.app.common.time

import java.time.LocalDateTime
import java.time.Month
import kotlin.math.floor

fun calculateEaster(year: Int): LocalDateTime {
    val a = year % 19
    val b = floor(year / 100.0)
    val c = year % 100
    val d = floor(b / 4)
    val e = b % 4
    val f = floor((b + 8) / 25)
    val g = floor((b - f + 1) / 3)
    // All intermediate values are whole numbers even though floor works on doubles.
    val h = ((19 * a) + b - d - g + 15) % 30
    val i = floor(c / 4.0)
    val k = c % 4
    val l = (32 + 2 * e + 2 * i - h - k) % 7
    val m = floor((a + 11 * h + 22 * l) / 451.0)
    // h + l - 7m + 114 holds month * 31 + day - 1, so 123 gives month 3, day 31.
    val month = floor((h + l - 7 * m + 114) / 31.0)
    val day = 1 + floor((h + l - 7 * m + 114) % 31)
    return LocalDateTime.of(year, month.toInt(), day.toInt(), 0, 0)
}

/**
 * Every entry is at 00:00 and the list is kept in insertion order, not sorted.
 */
fun getHolidays(year: Int): List<LocalDateTime> {
    val holidays = mutableListOf<LocalDateTime>()

    // Add fixed-date holidays
    holidays.add(LocalDateTime.of(year, Month.JANUARY, 1, 0, 0))
    holidays.add(LocalDateTime.of(year, Month.DECEMBER, 25, 0, 0))
    holidays.add(LocalDateTime.of(year, Month.DECEMBER, 26, 0, 0))
    holidays.add(LocalDateTime.of(year, Month.MAY, 1, 0, 0)) // Labor Day
    holidays.add(LocalDateTime.of(year, Month.MAY, 17, 0, 0)) // Constitution Day

    // Calculate Easter date - using algorithm for Western Easter (Gregorian calendar)
    val easter = calculateEaster(year)

    // Add Easter-related holidays
    holidays.add(easter) // Easter Sunday
    holidays.add(easter.plusDays(1)) // Easter Monday
    holidays.add(easter.minusDays(2)) // Good Friday
    holidays.add(easter.minusDays(3)) // Maundy Thursday
    // Entries are not deduplicated, so a fixed date can appear twice when a moveable one lands on
    // it.
    holidays.add(easter.plusDays(39)) // Ascension Day
    holidays.add(easter.plusDays(49)) // Pentecost Sunday
    holidays.add(easter.plusDays(50)) // Pentecost Monday

    return holidays
}
