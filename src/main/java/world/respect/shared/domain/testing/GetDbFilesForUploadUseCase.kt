/*
 * Loads a school's database file for upload; callers treat null as no database.
 */
package world.respect.shared.domain.testing

import io.ktor.http.Url

interface GetDbFilesForUploadUseCase {
    suspend operator fun invoke(schoolUrl: Url): DbFileForUpload?
}
