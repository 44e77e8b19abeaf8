/*
 * Starts Koin when the application is created and registers how the database-upload flow is built:
 * the view model receives a SavedStateHandle at lookup and shares one upload use case, which wraps
 * the Android file reader and one HTTP client.
 */
package world.respect.app

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import io.ktor.client.HttpClient
import io.ktor.http.Url
import org.koin.core.context.startKoin
import org.koin.dsl.module
import world.respect.app.domain.testing.GetDbFilesForUploadUseCaseAndroid
import world.respect.datalayer.db.RespectSchoolDatabase
import world.respect.datalayer.respect.model.SchoolDirectoryEntry
import world.respect.shared.domain.school.SchoolDbPath
import world.respect.shared.domain.testing.GetDbFilesForUploadUseCase
import world.respect.shared.domain.testing.SendDbToServerUseCase
import world.respect.shared.viewmodel.testing.SendDbToServerViewModel

class RespectApp : Application() {
    private val appModule = module {
        single<GetDbFilesForUploadUseCase> { GetDbFilesForUploadUseCaseAndroid(this@RespectApp) }
        // expectSuccess makes non-2xx responses throw instead of returning normally.
        single { SendDbToServerUseCase(get(), HttpClient { expectSuccess = true }) }
        factory { (handle: SavedStateHandle) -> SendDbToServerViewModel(handle, get()) }
        scope<SchoolDirectoryEntry> {
            scoped {
                val filename = SchoolDbPath.forSchoolUrl(Url(id)).filename
                Room.databaseBuilder<RespectSchoolDatabase>(this@RespectApp, filename).build()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        startKoin { modules(appModule) }
    }
}
