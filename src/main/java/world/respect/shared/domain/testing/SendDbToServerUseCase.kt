/*
 * Uploads a school's database file to that school's server as raw bytes.
 */
package world.respect.shared.domain.testing

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Url

class SendDbToServerUseCase(
    private val getDbFilesForUploadUseCase: GetDbFilesForUploadUseCase,
    private val httpClient: HttpClient,
) {
    suspend operator fun invoke(schoolUrl: Url) {
        val file = getDbFilesForUploadUseCase(schoolUrl) ?: error("No database for $schoolUrl")
        httpClient.post("${schoolUrl}api/testing/db/${file.filename}") { setBody(file.bytes) }
    }
}
