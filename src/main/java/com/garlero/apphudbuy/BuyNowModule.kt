/*
 * Binds the wrapper and converter interfaces to their @Inject implementations in the
 * application-wide component. @Singleton keeps one instance of each for that component, shared by
 * every view model and use case that injects the interface.
 */
package com.garlero.apphudbuy

import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Binds the billing library's interfaces to their implementations, once each. */
@Module
@InstallIn(SingletonComponent::class)
class BuyNowModule {

    /**
     * Returns the injected implementation as is; nothing else is set up here.
     */
    @Provides
    @Singleton
    fun getWrapper(wrapper: ApphudWrapperImpl): ApphudWrapper = wrapper

    @Provides
    @Singleton
    fun getConverter(converter: ApphudPaywalltoPaywallDataConverterImpl): ApphudPaywalltoPayWallDataConverter = converter
}
