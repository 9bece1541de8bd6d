package com.garlero.engine.scene.serialization

import android.graphics.Matrix
import android.graphics.RectF
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.serializers.LongRangeSerializer
import com.garlero.engine.serializers.MatrixSerializer
import com.garlero.engine.serializers.RectFSerializer
import com.garlero.engine.templates.entity.LayoutParamsSerializeEntity
import kotlin.ranges.LongRange
import kotlinx.serialization.Serializable

@Serializable
abstract class BasicStageElementJsonEntity {

    /**
     * RectF and Matrix are Android classes without built-in serialization, so custom serializers
     * handle them.
     */
    @Serializable(with = RectFSerializer::class)
    var rect: RectF = android.graphics.RectF()

    @Serializable(with = MatrixSerializer::class)
    var matrix: Matrix = Matrix()

    var metaData: HashMap<String, String> = hashMapOf()

    /**
     * By default the range runs from zero to Long.MAX_VALUE, with no upper bound in practice. Null
     * is also accepted.
     */
    @Serializable(with = LongRangeSerializer::class)
    var timeRange: LongRange? = 0L..Long.MAX_VALUE

    var id: String? = null
    var layoutParams: LayoutParamsSerializeEntity? = null
    var lockLayoutParamsOnRatioChange: Boolean = false
    /**
     * Defaults to 255, the top of the 0–255 alpha scale.
     */
    var alpha: Int? = 255

    abstract fun deserialize(stickerLoader: StickerLoader): BasicStageElement
}
