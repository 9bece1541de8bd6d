package com.garlero.engine.model

import org.junit.Assert.assertEquals
import org.junit.Test

class GradientColorTest {

    @Test
    fun noColorReadsBackAsNoColorNotAsAPaletteEntry() {
        val stored = listOf(GradientColor.noColor, GradientColor.white, GradientColor(5))
            .map { GradientColor.retrieveFromInt(GradientColor.persistToInt(it)) }

        // Fully transparent values outside the palette come back as no color as well.
        assertEquals(
            listOf(GradientColor.noColor, GradientColor.white, GradientColor.noColor),
            stored
        )
    }
}
