/*
 * Shows a dialog where the user picks a map layer from image tiles that wrap across rows. Build
 * puts the content inside BaseDialogBuilder under a fixed title. It lists MapLayerType.valuesList,
 * or only the entries whose canDown is true when isOnlyShowCanDown is set, and draws each one
 * through ItemView. The tile equal to value is highlighted. Tapping a tile passes its type to
 * onChange and then closes the dialog through dialogState, if one is set.
 */
package com.renvorix.mapbox.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renvorix.compose.dialog.builder.BaseDialogBuilder
import com.renvorix.compose.dialog.builder.DialogBuilder
import com.renvorix.compose.ui.AppColor
import com.renvorix.compose.ui.AppShape
import com.renvorix.compose.ui.AppText
import com.renvorix.mapbox.constant.MapLayerType
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

/**
 * 地图选择器构建器
 */
data class MapLayerDialogBuilder(
    val value: MapLayerType,
    val isOnlyShowCanDown: Boolean = false,
    val onChange: (type: MapLayerType) -> Unit
) : DialogBuilder(true) {
    @Composable
    override fun Build() {
        BaseDialogBuilder("请选择地图") {

            Spacer(Modifier.height(16.dp))
            // FlowRow moves tiles to a new line when the 130dp tiles no longer fit the width.
            // SpaceEvenly spreads the leftover width around them, and crossAxisSpacing puts 16dp
            // between lines.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
                crossAxisSpacing = 16.dp,
            ) {
                // The filter keeps valuesList order. When isOnlyShowCanDown is false every entry
                // passes; if nothing passes, the row is empty but the title still shows.
                MapLayerType
                    .valuesList
                    .filter {
                        if (isOnlyShowCanDown) it.canDown
                        else true
                    }
                    .forEach {
                        // Selection uses == against value, so if value was filtered out no tile is
                        // highlighted. onChange runs before the dialog is closed.
                        ItemView(
                            type = it,
                            isSelect = value == it,
                            onClick = {
                                onChange(it)
                                dialogState?.close()
                            }
                        )
                    }
            }

        }.Build()
    }

    companion object {
        @Composable
        fun ItemView(
            type: MapLayerType,
            isSelect: Boolean,
            onClick: () -> Unit
        ) {
            // Clipping comes before clickable, so the press indication is drawn inside the rounded
            // corners of the fixed 130x105dp tile.
            Box(
                modifier = Modifier
                    .size(130.dp, 105.dp)
                    .clip(AppShape.RC.v8)
                    .clickable(onClick = onClick)
            ) {
                // Crop fills the whole tile, cutting off any part of the image that does not fit
                // its aspect ratio.
                Image(
                    painter = painterResource(type.imgSrcId),
                    contentDescription = stringResource(type.nameSrcId),
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(AppShape.RC.v8),
                    contentScale = ContentScale.Crop
                )
                // Declared after the image, so this bar overlays its bottom edge. Its colour is
                // the only cue for the selected tile.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (isSelect) AppColor.System.secondary else AppColor.Text.hint)
                        .padding(8.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    Text(
                        text = stringResource(type.nameSrcId),
                        modifier = Modifier
                            .align(Alignment.Center),
                        style = AppText.normal.onSecondary.v14
                    )
                }
            }
        }
    }
}
