package com.renvorix.compose.dialog.builder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvorix.compose.ui.AppShape

fun interface DialogState {
    fun close()
}

/**
 * A dialog described by a builder; cancelable lets back and a tap outside dismiss it.
 */
abstract class DialogBuilder(val cancelable: Boolean) {
    var dialogState: DialogState? = null

    @Composable
    abstract fun Build()
}

/**
 * The standard frame: the title, then the content.
 */
class BaseDialogBuilder(private val title: String, private val content: @Composable () -> Unit) : DialogBuilder(true) {
    @Composable
    override fun Build() {
        Column(Modifier.background(Color.White, AppShape.RC.v8).padding(16.dp)) {
            Text(title, fontSize = 18.sp)
            content()
        }
    }
}
