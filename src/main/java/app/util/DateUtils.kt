/*
 * Converts between epoch milliseconds and day-month-year text in the default locale, using one
 * pattern for formatting and parsing so output parses back.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(dateInMillis: Long?): String {
    return try {
        val formatter: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // A null input reaches format, which throws; the catch then returns an empty string.
        formatter.format(dateInMillis?.let { Date(it) })
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun parseDate(formattedDate: String?): Long {
    val formatter: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    var dateInMillis = 0L
    try {
        // Null or unparseable text leaves the result at 0.
        dateInMillis = formattedDate?.let { formatter.parse(it) }!!.time
    } catch (e: Exception) {
    }
    return dateInMillis
}

fun formatUpdateDate(updateDate: String): String {

    val formatter: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    return formatter.format(Date(updateDate))

}
