/*
 * Hilt module that builds SDRepo from its injected collaborators, a prepared image folder and the
 * application context, and binds RunWareImageGenerator as the ImageGenerator that SDRepo receives.
 */
package com.garlero.stableai.di

import android.content.Context
import com.garlero.openai.text.TextTranslator
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.runware.RunWareImageGenerator
import com.garlero.stableai.SDRepo
import com.garlero.stableai.db.SDChatDao
import com.garlero.stableai.network.SDApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File

@Module
@InstallIn(SingletonComponent::class)
class RepoModule {

    /**
     * Unscoped: each caller gets its own repository. The generated images live in filesDir/sd.
     */
    @Provides
    fun getSDRepo(
        sdApi: SDApi,
        fileManager: FilesManager,
        chatDao: SDChatDao,
        textTranslator: TextTranslator,
        imageGenerator: ImageGenerator,
        @ApplicationContext context: Context
    ): SDRepo = SDRepo(
        sdApi,
        fileManager,
        chatDao,
        textTranslator,
        File(context.filesDir, "sd").apply { mkdirs() },
        imageGenerator,
        context
    )

    /**
     * Unscoped binding: each request for ImageGenerator gets whatever instance Hilt injects for
     * RunWareImageGenerator, so any sharing depends on that class's own scope.
     */
    @Provides
    fun provideImageGenerator(imageGenerator: RunWareImageGenerator): ImageGenerator = imageGenerator
}
