/*
 * Checks that an upload to a school URL with no listening server ends in a connection error while
 * the school database stays open.
 */
package world.respect.shared.viewmodel.testing

import android.os.Looper.getMainLooper
import androidx.lifecycle.SavedStateHandle
import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import world.respect.datalayer.db.RespectSchoolDatabase
import world.respect.datalayer.respect.model.SchoolDirectoryEntry
import world.respect.shared.util.di.SchoolDirectoryEntryScopeId

@RunWith(RobolectricTestRunner::class)
class SendDbToServerViewModelTest : KoinComponent {
    @Test
    fun givenSchoolDbAndNoServer_whenCreated_thenShowsConnectionError() {
        val schoolUrl = "http://localhost:1/"
        val scopeId = SchoolDirectoryEntryScopeId(Url(schoolUrl)).scopeId
        // This is the same scope id the app parses back into a URL to name the database file.
        val db = getKoin().createScope<SchoolDirectoryEntry>(scopeId).get<RespectSchoolDatabase>()
        // Room opens lazily, so this forces the file to exist before the upload.
        db.openHelper.writableDatabase
        val viewModel: SendDbToServerViewModel = getKoin().get {
            parametersOf(SavedStateHandle(mapOf("url" to schoolUrl)))
        }
        // Runs posted main-thread work until loading ends, and spins forever if it never does.
        while (viewModel.uiState.value.isLoading) shadowOf(getMainLooper()).idle()
        assertEquals("Connection refused", viewModel.uiState.value.errorMessage)
        assertTrue(db.isOpen)
    }
}
