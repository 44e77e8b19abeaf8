/*
 * Screen state for sending a database: loading flag and optional error.
 */
package world.respect.shared.viewmodel.testing

data class SendDbToServerUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null
)
