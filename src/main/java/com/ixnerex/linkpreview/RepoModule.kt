/*
 * Hilt binding that exposes the injected LinkPreviewRepoImpl as the single app-wide
 * LinkPreviewRepo.
 */
package com.ixnerex.linkpreview

import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepoModule {

    @Provides
    @Singleton
    fun getPreviewRepo(repoImpl: LinkPreviewRepoImpl): LinkPreviewRepo {
        return repoImpl
    }
}
