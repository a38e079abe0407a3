/*
 * Mirrors each username emitted by a collected flow into Compose state, replacing the previous
 * value.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameCollector(
    private val username: MutableState<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        username.value = value
    }
}
