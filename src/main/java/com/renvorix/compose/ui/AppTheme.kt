/*
 * Shared colours, shapes and text styles as nested objects, reached by path such as
 * AppShape.RC.v8.
 */
package com.renvorix.compose.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppColor {
    object System {
        val secondary = Color(0xFF00796B)
    }

    object Text {
        val hint = Color(0xFF757575)
    }
}

object AppShape {
    object RC {
        /**
         * The 50 is a percentage, so each corner is half the shorter side and a short box turns
         * into a pill.
         */
        val cycle = RoundedCornerShape(50)
        val v8 = RoundedCornerShape(8.dp)
    }
}

/**
 * Text styles chained weight, then colour, then size: AppText.normal.white.default.
 */
object AppText {
    val normal = Weight(FontWeight.Normal)

    /**
     * Each colour's Sizes is built once with the given weight; Sizes then copies that style with a
     * font size, so normal.white.v14 is normal weight, white, 14sp.
     */
    class Weight(weight: FontWeight) {
        val white = Sizes(TextStyle(color = Color.White, fontWeight = weight))
        val onSecondary = Sizes(TextStyle(color = Color.White, fontWeight = weight))
    }

    class Sizes(style: TextStyle) {
        val default = style.copy(fontSize = 16.sp)
        val v14 = style.copy(fontSize = 14.sp)
    }
}
