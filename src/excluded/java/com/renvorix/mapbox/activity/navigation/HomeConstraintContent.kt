/*
 * Composes a ConstraintLayout scope's content: a target image pinned to all parent edges and a
 * caption below it. Each composition marks the tracker state and claims the composition source if
 * it is still Unknown. It then resets the scope before creating fresh references, and ends with a
 * SideEffect that snapshots the constraints into the start and end states or the channel.
 */
package com.renvorix.mapbox.activity.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.renvorix.compose.ui.AppShape
import com.renvorix.compose.ui.AppText
import kotlinx.coroutines.channels.Channel

private class HomeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) {
    @Composable
    fun invoke() {
        // mark the content as (re)composed
        contentTracker.value = Unit

        // Only an Unknown source is overwritten, so a source that is already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // reset the scope
        scope.reset()
        // create references for the composables to constrain
        val (point, textRef) = scope.createRefs()
        Image(
            painter = painterResource(com.renvorix.mapbox.R.drawable.ic_map_location_target_25),
            contentDescription = "选择位置",
            modifier = with(scope) {
                // ConstrainToParentEdges links all four sides to the parent, so the icon is
                // centered in the container.
                Modifier
                    .constrainAs(
                        ref = point,
                        constrainBlock = ConstrainToParentEdges()
                    )
            }
        )
        Text(
            text = "拖动地图选择目的地",
            style = AppText.normal.white.default,
            modifier = with(scope) {
                // The order here matters: background comes before padding, so the translucent
                // rounded shape also covers the 16 dp and 8 dp insets around the text.
                Modifier
                    .constrainAs(
                        ref = textRef,
                        constrainBlock = remember(point) {
                            // Keyed on point, so the block is rebuilt only when the icon reference
                            // changes; it puts the text 16 dp below the icon, centered
                            // horizontally.
                            ConstrainBelowIcon(
                                point
                            )
                        }
                    )
            }
                .background(Color.Black.copy(alpha = 0.40f), AppShape.RC.cycle)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        )

        // using a side effect, we take a snapshot of the scope and propagate it to the states
        SideEffect(
            effect = ConstraintSetSnapshot(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        )
    }
}
