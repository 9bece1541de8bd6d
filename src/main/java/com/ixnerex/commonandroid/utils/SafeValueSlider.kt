/*
 * Material Slider that accepts any float in setValue, pinning values outside valueFrom..valueTo to
 * the nearest end before the base class sees them.
 */
package com.ixnerex.commonandroid.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

class SafeValueSlider: Slider {

    /**
     * These three constructors match the standard view constructors, so the slider can be inflated
     * from XML layouts.
     */
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    // Clamps the value into the slider's range before applying it
    override fun setValue(value: Float) {
        super.setValue(
            when {
                // With range 0..10, setValue(12f) applies 10f and setValue(-3f) applies 0f.
                value >= valueTo   -> valueTo
                value <= valueFrom -> valueFrom
                else               -> value
            }
        )
    }
}
