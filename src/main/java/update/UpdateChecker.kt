/*
 * Fetches a page with Ion, pulls two labelled values out of its HTML with one regex, and compares
 * the published version with the installed one. In check, the address is chosen first. Ion's
 * callback then reads the version and date through readValue and rejects a version that
 * VERSION_REGEX does not fully match. It then ranks the version through compareVersions, whose
 * parts come from leadingNumber, and passes the date through formatDate. No state is kept between
 * calls, so each check makes its own request.
 */
package update

import android.content.Context
import android.content.pm.PackageInfo
import app.util.formatUpdateDate
import com.koushikdutta.ion.Ion

/**
 * Asks the store page of a package for its published version and date.
 *
 * The page is read from the address in the Java system property [UPDATE_URL_PROPERTY] when it is
 * set (a run or a test points it at a local server), else from the store's page of the package.
 *
 * What the page must contain: the label "Current Version" and the label "Updated", each as the
 * whole text of an element (e.g. `<div>Current Version</div>`), followed, after one or more tags
 * and any white space, by its value as the next text, e.g.
 * `<div>Current Version</div><span>1.10</span>` and `<div>Updated</div><span>March 5, 2024</span>`.
 * The version must be dotted numbers ("1", "1.10", "2.0.3"). The date is reformatted with
 * [formatUpdateDate] ("05 Mar 2024") when java.util.Date can parse it, else passed on as written.
 */
class UpdateChecker(private val context: Context) {

    /**
     * Loads the page and calls [callback] on the main thread (Ion posts its callback to the main
     * looper). When the page can't be loaded, or the version or date can't be read from it, the
     * callback is not called.
     */
    fun check(packageInfo: PackageInfo, callback: UpdateCallback) {
        // A set property replaces the store address entirely, and the package name is then not
        // part of the request.
        val url = System.getProperty(UPDATE_URL_PROPERTY)
            ?: "https://play.google.com/store/apps/details?id=${packageInfo.packageName}&hl=en"
        Ion.with(context).load(url).asString().setCallback { e, result ->
            if (e != null || result == null) {
                return@setCallback
            }
            val version = readValue(result, "Current Version")
            val date = readValue(result, "Updated")
            // Only the version is held to the dotted-number shape; the date may be any text
            // without '<'.
            if (version == null || !VERSION_REGEX.matches(version) || date == null) {
                return@setCallback
            }
            // A null versionName compares as "", which splits to one part counting 0, so any
            // published version with a nonzero part is newer; e.g. "1.10" against "1.9" compares
            // 10 with 9 and gives true.
            val isPublish = compareVersions(version, packageInfo.versionName ?: "") > 0
            callback.onUpdateInfo(packageInfo, version, formatDate(date), isPublish)
        }
    }

    companion object {
        /** System property holding the address to read instead of the store page. */
        const val UPDATE_URL_PROPERTY = "textwriter.update.url"

        private val VERSION_REGEX = Regex("""\d+(\.\d+)*""")

        /** The text that follows the element whose whole text is [label], or null. */
        private fun readValue(page: String, label: String): String? {
            // Matches '>' and the label with optional spaces, then the tag that closes it, then
            // any further tags, and lazily captures the text up to the next '<' without trailing
            // spaces. Only the first match is used; "<div>Updated</div><span>March 5, 2024</span>"
            // yields "March 5, 2024".
            val regex = Regex(""">\s*${Regex.escape(label)}\s*<[^>]*>\s*(?:<[^>]*>\s*)*([^<]+?)\s*<""")
            return regex.find(page)?.groupValues?.get(1)
        }

        private fun formatDate(date: String): String {
            return try {
                formatUpdateDate(date)
            } catch (e: IllegalArgumentException) {
                date
            }
        }

        /**
         * Compares dotted version numbers part by part as numbers (1.10 > 1.9, 1.0 == 1); a part
         * that is not a number (e.g. in "1.0-beta") counts from its leading digits, or as 0.
         */
        private fun compareVersions(a: String, b: String): Int {
            val partsA = a.split('.').map(::leadingNumber)
            val partsB = b.split('.').map(::leadingNumber)
            for (i in 0 until maxOf(partsA.size, partsB.size)) {
                // A missing part counts as 0, so "1.0" against "1" compares 0 with 0 and returns
                // 0.
                val diff = partsA.getOrElse(i) { 0 }.compareTo(partsB.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }

        private fun leadingNumber(part: String): Long {
            // Of "0-beta" only "0" is kept; no leading digits, or a number too large for Long,
            // gives 0.
            return part.takeWhile { it.isDigit() }.toLongOrNull() ?: 0L
        }
    }
}
