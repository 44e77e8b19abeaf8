/*
 * Navigation route that carries the school URL as text and parses it on each read.
 */
package world.respect.shared.navigation

import io.ktor.http.Url
import kotlinx.serialization.Serializable

@Serializable
data class SendDbToServer(val url: String) {
    val schoolUrl: Url get() = Url(url)
}
