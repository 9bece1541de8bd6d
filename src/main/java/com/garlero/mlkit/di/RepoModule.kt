/*
 * Hilt module that supplies the app-wide MlKitRepo. It builds an MlKitRepoImpl from the injected
 * FilesManager and MlKitChatDao, plus an "mlkit" directory inside the app's private files
 * directory.
 */
package com.garlero.mlkit.di

import android.content.Context

import com.garlero.mlkit.MlKitRepoImpl
import com.garlero.mlkit.db.MlKitChatDao
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.ml.MlKitRepo

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

@Module
@InstallIn(SingletonComponent::class)
class RepoModule {

    @Provides
    fun getMlKitRepo(
        fileManager: FilesManager,
        mlKitDao: MlKitChatDao,
        @ApplicationContext context: Context
    ): MlKitRepo {
        // The binding has no scope annotation, so each injection point gets a new instance, but
        // every instance points at the same directory path.
        return MlKitRepoImpl(fileManager, mlKitDao, File(context.filesDir, "mlkit"))
    }
}
