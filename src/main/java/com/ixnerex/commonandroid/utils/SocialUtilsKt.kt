/*
 * Context helpers that turn files into FileProvider content URIs and test whether a package is
 * installed.
 */
@file:JvmName("SocialUtilsKt")

package com.ixnerex.commonandroid.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun Context.getFileUri(file: File) : Uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)

fun Context.isPackageInstalled(packageName: String): Boolean =
    try {
        // A missing or hidden package throws NameNotFoundException.
        packageManager.getPackageInfo(packageName, 0); true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
