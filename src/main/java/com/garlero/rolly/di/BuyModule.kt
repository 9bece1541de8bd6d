/*
 * Binds the generic billing library's two config interfaces to this app's implementations, so the
 * library reads feature-usage limits and billing settings from app classes.
 */
package com.garlero.rolly.di

import com.garlero.apphudbuy.BillingConfig
import com.garlero.apphudbuy.FreeFeatureUsageConfig
import com.garlero.rolly.buy.RollyBillingConfig
import com.garlero.rolly.buy.RollyPremiumFeaturesConfig

import dagger.Module
import dagger.Provides

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class BuyModule {

    /**
     * Scoped as singleton, so every FreeFeatureUsageConfig injection shares the first returned
     * instance.
     */
    @Provides
    @Singleton
    fun provideAdsConfig(rollyPremiumFeaturesConfig: RollyPremiumFeaturesConfig): FreeFeatureUsageConfig {
        return rollyPremiumFeaturesConfig
    }

    @Provides
    @Singleton
    fun provideBillingConfig(rollyBillingConfig: RollyBillingConfig): BillingConfig {
        return rollyBillingConfig
    }
}
