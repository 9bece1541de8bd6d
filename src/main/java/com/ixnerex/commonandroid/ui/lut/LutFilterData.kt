/*
 * Models colour lookup-table filters that either ship as app resources or come from a file on
 * disk. Callers use the sealed base type and call getFilterBitmap to get the LUT as a decoded
 * bitmap, with no caching between calls.
 */
package com.ixnerex.commonandroid.ui.lut

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

sealed class LutFilterData(val id: String, val title: String) {

    abstract fun getFilterBitmap(context: Context): Bitmap?

    fun isNoFilter(): Boolean {
        // The no-filter entry is recognised only by this exact id, whatever its subclass.
        return id == "nofilter"
    }

    data class LocalLutFilterData(
        val filterId: String,
        @DrawableRes val thumbnailResId: Int,
        val filterTitle: String,
        @RawRes val lutResId: Int
    ) : LutFilterData(filterId, filterTitle) {
        /**
         * Decodes the raw LUT resource into a new bitmap each time.
         */
        override fun getFilterBitmap(context: Context): Bitmap =
            BitmapFactory.decodeResource(context.resources, lutResId)
    }

    data class RemoteLutFilterData(
        val filterId: String,
        val filterTitle: String,
        val lutFilePath: String
    ) : LutFilterData(filterId, filterTitle) {
        /**
         * Reads the LUT from a local file path on every call; null when the file is missing or
         * cannot be decoded.
         */
        override fun getFilterBitmap(context: Context): Bitmap? {
            return BitmapFactory.decodeFile(lutFilePath)
        }
    }
}
