/*
 * Context extensions used by SocialUtils: one maps a file to a FileProvider content URI, and the
 * other reports whether a package is installed.
 */
@file:JvmName("SocialUtilsKt")

package com.garlero.rolly.image.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The authority is the package name plus ".provider", and FileProvider throws
 * IllegalArgumentException for files outside its configured paths.
 */
fun Context.getFileUri(file: File): Uri = FileProvider.getUriForFile(
    this,
    applicationContext.packageName + ".provider",
    file
)

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (ex: PackageManager.NameNotFoundException) {
        false
    }
}
