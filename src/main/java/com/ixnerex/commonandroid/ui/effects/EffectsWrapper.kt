/*
 * Groups a list of effects into the single value that EffectsConfig takes.
 */
package com.ixnerex.commonandroid.ui.effects

data class EffectsWrapper(val effects: List<EffectData>)
