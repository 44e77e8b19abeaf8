/*
 * Names a school's database file from the URL host and port, joined by an underscore.
 */
package world.respect.shared.domain.school

import io.ktor.http.Url

class SchoolDbPath(val filename: String) {
    companion object {
        fun forSchoolUrl(schoolUrl: Url) = SchoolDbPath("${schoolUrl.host}_${schoolUrl.port}.db")
    }
}
