/*
 * Keeps each activity's open dialogs in a ViewModel list, so they outlive configuration changes.
 * showDialog gives a builder a DialogState that removes it again, then adds it. Init draws every
 * listed builder, and because the list is snapshot state, adding or closing one recomposes it.
 */
package com.renvorix.compose.model

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renvorix.compose.dialog.builder.DialogBuilder
import com.renvorix.compose.dialog.builder.DialogState

class UiViewModel : ViewModel() {
    val dialogs = mutableStateListOf<DialogBuilder>()
}

object UiViewModelManager {
    private fun dialogs(activity: ComponentActivity) = ViewModelProvider(activity)[UiViewModel::class.java].dialogs

    fun showDialog(activity: ComponentActivity, builder: DialogBuilder) {
        val dialogs = dialogs(activity)
        builder.dialogState = DialogState { dialogs.remove(builder) }
        dialogs.add(builder)
    }

    /**
     * Shows the activity's open dialogs over its content.
     */
    @Composable
    fun Init(activity: ComponentActivity) {
        dialogs(activity).forEach {
            // Both flags come from cancelable, which sets back-press and outside-tap dismissal
            // together. Any dismissal calls close, which removes this builder from the list.
            Dialog({ it.dialogState?.close() }, DialogProperties(it.cancelable, it.cancelable)) { it.Build() }
        }
    }
}
