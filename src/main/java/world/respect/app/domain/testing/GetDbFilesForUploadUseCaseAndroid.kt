/*
 * Packages a school's SQLite database file as a filename and bytes for upload, or returns null
 * when the file does not exist. The database comes from the school's Koin scope, which is reused
 * if already open or else created here, and the checkpoint, optional close and file read all run
 * on the IO dispatcher.
 */
package world.respect.app.domain.testing

import android.content.Context
import io.ktor.http.Url
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.TypeQualifier
import world.respect.datalayer.db.RespectSchoolDatabase
import world.respect.datalayer.respect.model.SchoolDirectoryEntry
import world.respect.shared.domain.school.SchoolDbPath
import world.respect.shared.domain.testing.DbFileForUpload
import world.respect.shared.domain.testing.GetDbFilesForUploadUseCase
import world.respect.shared.util.di.SchoolDirectoryEntryScopeId

/**
 * Android implementation of [GetDbFilesForUploadUseCase]. Checkpoints the school database so all
 * its data is flushed to the .db file, closing it if no open scope holds it, then reads the file.
 */
class GetDbFilesForUploadUseCaseAndroid(
    private val context: Context,
) : GetDbFilesForUploadUseCase, KoinComponent {

    override suspend fun invoke(schoolUrl: Url): DbFileForUpload? {
        val dbName = SchoolDbPath.forSchoolUrl(schoolUrl).filename
        val file = context.getDatabasePath(dbName)
        // With no database file there is nothing to upload, so null is returned before any scope
        // is looked up or created.
        if (!file.exists()) return null

        val scopeId = SchoolDirectoryEntryScopeId(schoolUrl = schoolUrl).scopeId
        val openScope = getKoin().getScopeOrNull(scopeId)
        // When the scope has to be created here, openScope stays null, which later decides whether
        // the database is closed.
        val scope = openScope
            ?: getKoin().createScope(scopeId, TypeQualifier(SchoolDirectoryEntry::class))
        val db: RespectSchoolDatabase = scope.get()

        return withContext(Dispatchers.IO) {
            // A FULL checkpoint writes the write-ahead log back into the main file, so the bytes
            // read below include recent writes; the returned cursor is closed at once.
            db.openHelper.writableDatabase.query(PRAGMA_CHECKPOINT).close()
            // Only a database obtained through a scope created in this call is closed; one from an
            // already open scope stays open.
            if (openScope == null) db.close()
            DbFileForUpload(filename = dbName, bytes = file.readBytes())
        }
    }

    companion object {
        private const val PRAGMA_CHECKPOINT = "PRAGMA wal_checkpoint(FULL)"
    }
}
