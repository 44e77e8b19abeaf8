/*
 * Uses the school URL's full text as the Koin scope id.
 */
package world.respect.shared.util.di

import io.ktor.http.Url

class SchoolDirectoryEntryScopeId(schoolUrl: Url) {
    val scopeId = schoolUrl.toString()
}
