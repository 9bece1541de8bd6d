/*
 * Names the three fixed aspect ratios as enum constants.
 */
package com.garlero.stableai.db.entity

enum class AspectRatio {
    RATIO_1_TO_1,
    RATIO_3_TO_4,
    RATIO_2_TO_3
}
