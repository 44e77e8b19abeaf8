/*
 * Starts sending the database for the route's school URL as soon as it is constructed, and exposes
 * the outcome as state: loading until the call ends, then either done or failed.
 */
package world.respect.shared.viewmodel.testing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import world.respect.shared.domain.testing.SendDbToServerUseCase
import world.respect.shared.navigation.SendDbToServer
import world.respect.shared.viewmodel.RespectViewModel

class SendDbToServerViewModel(
    savedStateHandle: SavedStateHandle,
    private val sendDbToServerUseCase: SendDbToServerUseCase
) : RespectViewModel(savedStateHandle){
    /**
     * Decoded from the saved navigation arguments; it supplies the school URL passed to the use
     * case.
     */
    private val route: SendDbToServer = savedStateHandle.toRoute()

    private val _uiState = MutableStateFlow(SendDbToServerUiState())

    val uiState: StateFlow<SendDbToServerUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                sendDbToServerUseCase(route.schoolUrl)
                // Loading ends here only after the use case returns without throwing, so
                // errorMessage stays null.
                _uiState.update { it.copy(isLoading = false) }
            }catch (e: Exception){
                // Any exception also ends loading; errorMessage takes the exception's message,
                // which may itself be null.
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
            }
        }
    }
}
