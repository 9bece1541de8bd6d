/*
 * Maps a stored index back to a sort type; any index past the last entry gives POPULAR.
 */
package com.ixnerex.commonandroid.utils.enums

enum class SortType {

    NEW,
    POPULAR;

    companion object {

        fun value(index: Int): SortType =
            if (index < values().size) {
                values()[index]
            } else POPULAR
    }
}
