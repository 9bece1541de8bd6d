/*
 * Holds a list of filters whose type only lets the RemoteLutFilterData subtype in.
 */
package com.ixnerex.commonandroid.ui.lut


data class RemoteFiltersWrapper(
    val filters: List<LutFilterData.RemoteLutFilterData>,
)
