/*
 * Custom kotlinx.serialization serializers for lines and for refresh progress segment strategies.
 * The line serializer accepts fields in any order, then picks one of three forms by precedence: a
 * named kind, an angle, or raw A/B/C coefficients. Writing always uses the coefficient form, so a
 * line read from a kind or an angle is written back as A, B and C. The refresh serializer maps
 * each strategy to a short string code and back.
 */
package com.garlero.engine.scene.collage.parser

import com.garlero.engine.geometry.Line
import com.garlero.engine.scene.collage.RefreshSegment
import com.garlero.engine.scene.collage.node.RefreshProgressSegmentStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlin.math.tan

object Serializers {

    val LinesSerializer = object : KSerializer<Line> {
        override val descriptor: SerialDescriptor
            get() = buildClassSerialDescriptor("Line") {
                // Element order sets the indices used below: kind 0, A 1, B 2, C 3, angle 4;
                // reordering these elements changes what both deserialize and serialize read and
                // write.
                element<String>("kind")
                element<Float>("A")
                element<Float>("B")
                element<Float>("C")
                element<Float>("angle")
            }

        override fun deserialize(decoder: Decoder): Line {
            return decoder.decodeStructure(descriptor) {
                var kind: String? = null
                var coefA: Float? = null
                var coefB: Float? = null
                var coefC: Float? = null
                var angleDegrees: Float? = null

                // Reads until DECODE_DONE, so any subset of fields may appear; a repeated field
                // keeps its last value, and an index outside 0..4 fails with an error.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            kind = decodeStringElement(descriptor, index)
                        }

                        1 -> coefA = decodeFloatElement(descriptor, index)
                        2 -> coefB = decodeFloatElement(descriptor, index)
                        3 -> coefC = decodeFloatElement(descriptor, index)
                        // For example, an angle of 45 later becomes slope tan(π/4) = 1, but the
                        // angle is used only when no kind is present.
                        4 -> angleDegrees = decodeFloatElement(descriptor, index)
                        else -> error("Unexpected index: $index")
                    }
                }

                when {
                    // A kind wins over every other field: "hor" gives the horizontal line and any
                    // other string gives the vertical line. With neither a kind nor an angle,
                    // missing coefficients default to 0.
                    kind != null -> {
                        when (kind) {
                            "hor" -> Line.HORIZONTAL
                            else -> Line.VERTICAL
                        }
                    }

                    // The angle in degrees is turned into the line's slope
                    angleDegrees != null -> Line(tan(Math.toRadians(angleDegrees.toDouble())).toFloat(), 0f)
                    else -> Line(
                        coefA ?: 0f,
                        coefB ?: 0f,
                        coefC ?: 0f,
                    )
                }
            }
        }

        // Only A, B and C are written, at their descriptor indices; kind and angle are never
        // emitted, so reading the output takes the coefficient branch.
        override fun serialize(encoder: Encoder, value: Line) {
            encoder.encodeStructure(descriptor) {
                encodeFloatElement(descriptor, 1, value.a)
                encodeFloatElement(descriptor, 2, value.b)
                encodeFloatElement(descriptor, 3, value.c)
            }
        }
    }

    /**
     * Encodes the strategy as a bare string rather than as a structure.
     */
    val RefreshSerializer = object : KSerializer<RefreshProgressSegmentStrategy> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("line", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): RefreshProgressSegmentStrategy {
            val string = decoder.decodeString()
            // An unknown code falls back to the horizontal segment instead of failing, so it reads
            // the same as "hor".
            return when (string) {
                "ver" -> RefreshSegment.vertical
                "hor" -> RefreshSegment.horizontal
                "lbrt" -> RefreshSegment.leftBottomRightTop
                "ltrb" -> RefreshSegment.leftTopRightBottom
                else -> RefreshSegment.horizontal
            }
        }

        override fun serialize(encoder: Encoder, value: RefreshProgressSegmentStrategy) {
            // Each code here matches the one deserialize accepts, so the four known strategies
            // round-trip unchanged.
            when(value) {
                RefreshSegment.horizontal -> encoder.encodeString("hor")
                RefreshSegment.vertical -> encoder.encodeString("ver")
                RefreshSegment.leftTopRightBottom -> encoder.encodeString("ltrb")
                RefreshSegment.leftBottomRightTop -> encoder.encodeString("lbrt")
            }
        }
    }
}
