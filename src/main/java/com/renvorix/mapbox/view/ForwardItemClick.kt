package com.renvorix.mapbox.view

/**
 * Forwards an item click to the given callback.
 */
internal class ForwardItemClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
