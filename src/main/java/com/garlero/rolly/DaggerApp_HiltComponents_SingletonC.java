/*
 * Builds and wires the objects the app receives through Hilt, as a tree of nested components.
 * SingletonCImpl is the root; ActivityRetainedCImpl, ActivityCImpl, FragmentCImpl, ViewCImpl and
 * ViewWithFragmentCImpl hang below it, next to ServiceCImpl and one ViewModelCImpl per ViewModel
 * request. Each child keeps references to its parents and reads root bindings straight from
 * SingletonCImpl's fields, so the whole app shares one set of cached objects. Each binding is
 * served by a SwitchingProvider that picks a construction path by an integer id. At the root every
 * id is wrapped in DoubleCheck, so it is built once, while ViewModel providers build a new object
 * on each request.
 */
package com.garlero.rolly;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import coil3.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.garlero.apphudbuy.ApphudBillingViewModel;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.BillingConfig;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.apphudbuy.BuyNowModule_GetConverterFactory;
import com.garlero.apphudbuy.BuyNowModule_GetWrapperFactory;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.ConsentVM;
import com.garlero.apphudbuy.ConsentVM_HiltModules;
import com.garlero.apphudbuy.ConsentVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.ConsentVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.FreeDownloadVM;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.apphudbuy.FreeFeatureUsageConfig;
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper;
import com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl;
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter;
import com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl;
import com.garlero.apphudbuy.rateus.RateUsTrigger;
import com.garlero.apphudbuy.rateus.RateUsVM;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.imagecrop.nav.CropImgVM;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.mlkit.db.MlKitChatDao;
import com.garlero.mlkit.db.MlKitChatDb;
import com.garlero.mlkit.db.MlKitDbModule;
import com.garlero.mlkit.db.MlKitDbModule_GetChatDbFactory;
import com.garlero.mlkit.db.MlKitDbModule_GetChatsDaoFactory;
import com.garlero.mlkit.di.RepoModule_GetMlKitRepoFactory;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.openai.di.OpenAIModule_GetRollyTokenManagerFactory;
import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.openai.network.OpenAiParamsProvider;
import com.garlero.openai.network.RollyTokenManagerImpl;
import com.garlero.openai.text.TextTranslator;
import com.garlero.openai.text.TextTranslatorImpl;
import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.garlero.rolly.buy.RollyBillingConfig;
import com.garlero.rolly.buy.RollyPremiumFeaturesConfig;
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;
import com.garlero.rolly.chat.oldchat.OldChatVm;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.chat.oldchat.data.ChatRepo;
import com.garlero.rolly.chat.oldchat.data.db.ChatDao;
import com.garlero.rolly.chat.oldchat.data.db.ChatDb;
import com.garlero.rolly.chat.oldchat.data.db.DbModule;
import com.garlero.rolly.chat.oldchat.data.db.DbModule_GetChatDbFactory;
import com.garlero.rolly.chat.oldchat.data.db.DbModule_GetChatsDaoFactory;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.chat.oldchat.di.ChatModule_ProvideTextTranslatorFactory;
import com.garlero.rolly.chat.threads.data.ThreadsFileManager;
import com.garlero.rolly.chat.threads.data.ThreadsRepo;
import com.garlero.rolly.chat.threads.data.ThreadsVm;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.chat.threads.data.db.DbModule_GetThreadsDaoFactory;
import com.garlero.rolly.chat.threads.data.db.ThreadsDao;
import com.garlero.rolly.chat.threads.data.db.ThreadsDb;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.common.data.RollyTokenManager;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.rolly.common.ml.MlKitRepo;
import com.garlero.rolly.di.AiModule;
import com.garlero.rolly.di.AiModule_ProvideOpenAiUrlProviderFactory;
import com.garlero.rolly.di.AppModule;
import com.garlero.rolly.di.AppModule_GetOkHttpFactory;
import com.garlero.rolly.di.AppModule_ProvideImageLoaderFactory;
import com.garlero.rolly.di.AppModule_ProvideStringFactory;
import com.garlero.rolly.di.BuyModule;
import com.garlero.rolly.di.BuyModule_ProvideAdsConfigFactory;
import com.garlero.rolly.di.BuyModule_ProvideBillingConfigFactory;
import com.garlero.rolly.di.PredefinedItemsModule;
import com.garlero.rolly.di.PredefinedItemsModule_ProvidePredefinedItemsFactory;
import com.garlero.rolly.di.RemoteConfigModule;
import com.garlero.rolly.di.RemoteConfigModule_AdAiRemoteConfigFactory;
import com.garlero.rolly.di.RemoteConfigModule_AiRemoteConfigFactory;
import com.garlero.rolly.di.RemoteConfigModule_GetRemoteConfigFactory;
import com.garlero.rolly.di.RemoteConfigModule_ProvidesGarleroRemoteConfigFactory;
import com.garlero.rolly.di.RollyOpenAiParamsProvider;
import com.garlero.rolly.history.HistoryVM;
import com.garlero.rolly.history.HistoryVM_HiltModules;
import com.garlero.rolly.history.HistoryVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.history.HistoryVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.history.data.HistoryProvider;
import com.garlero.rolly.history.di.HistoryModule;
import com.garlero.rolly.history.di.HistoryModule_ProvideChatHistoryProviderFactory;
import com.garlero.rolly.image.ui.image.AiImageScreenVM;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.image.ui.text.MlKitVM;
import com.garlero.rolly.image.ui.text.MlKitVM_HiltModules;
import com.garlero.rolly.image.ui.text.MlKitVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.image.ui.text.MlKitVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.onboarding.OnboardingVm;
import com.garlero.rolly.onboarding.OnboardingVm_HiltModules;
import com.garlero.rolly.onboarding.OnboardingVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.onboarding.OnboardingVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.onesignal.NotificationActionVM;
import com.garlero.rolly.onesignal.NotificationActionVM_HiltModules;
import com.garlero.rolly.onesignal.NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.onesignal.NotificationActionVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.onesignal.OneSignalWrapper;
import com.garlero.rolly.remoteconfig.RemoteConfig;
import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen;
import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.rolly.tasks.data.db.TasksDbModule_GetUserTaskDaoFactory;
import com.garlero.rolly.tasks.data.db.TasksDbModule_GetUserTaskDbFactory;
import com.garlero.rolly.tasks.data.db.UserTaskDao;
import com.garlero.rolly.tasks.data.db.UserTaskDb;
import com.garlero.rolly.tasks.di.TasksModule_ProvideUserTasksRepositoryFactory;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.lang.LanguageVM;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;
import com.garlero.rolly.tasks.ui.select.TasksVM;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.ui.LocationVM;
import com.garlero.rolly.ui.LocationVM_HiltModules;
import com.garlero.rolly.ui.LocationVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.ui.LocationVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.ui.scan.ScanVM;
import com.garlero.rolly.ui.scan.ScanVM_HiltModules;
import com.garlero.rolly.ui.scan.ScanVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.ui.scan.ScanVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM;
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM_HiltModules;
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.rolly.ui.search.drink.wine.SearchWineVM;
import com.garlero.rolly.ui.search.drink.wine.SearchWineVM_HiltModules;
import com.garlero.rolly.ui.search.drink.wine.SearchWineVM_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.rolly.ui.search.drink.wine.SearchWineVM_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.runware.RunWareApi;
import com.garlero.runware.RunWareImageGenerator;
import com.garlero.runware.RunWareTokenManager;
import com.garlero.runware.di.NetworkModule_ProvideJsonFactory;
import com.garlero.runware.di.NetworkModule_ProvideRunWareApiFactory;
import com.garlero.runware.di.NetworkModule_ProvideTokenManagerFactory;
import com.garlero.settings.data.GetAppsInfoUseCase;
import com.garlero.settings.data.storage.AppInfoLocalStorage;
import com.garlero.settings.ui.AdminOptionsViewModel;
import com.garlero.settings.ui.AdminOptionsViewModel_HiltModules;
import com.garlero.settings.ui.AdminOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.settings.ui.AdminOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.settings.ui.AppsVm;
import com.garlero.settings.ui.AppsVm_HiltModules;
import com.garlero.settings.ui.AppsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.settings.ui.AppsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.stableai.OpenAiConfig;
import com.garlero.stableai.SDAiConfig;
import com.garlero.stableai.SDCreateImageVm;
import com.garlero.stableai.SDCreateImageVm_HiltModules;
import com.garlero.stableai.SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.stableai.SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.stableai.SDProjectsVm;
import com.garlero.stableai.SDProjectsVm_HiltModules;
import com.garlero.stableai.SDProjectsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import com.garlero.stableai.SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garlero.stableai.SDRepo;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.db.SDChatDb;
import com.garlero.stableai.db.SDDbModule;
import com.garlero.stableai.db.SDDbModule_GetChatDbFactory;
import com.garlero.stableai.db.SDDbModule_GetChatsDaoFactory;
import com.garlero.stableai.di.ApiModule_GetSDApiFactory;
import com.garlero.stableai.di.RepoModule;
import com.garlero.stableai.di.RepoModule_GetSDRepoFactory;
import com.garlero.stableai.di.RepoModule_ProvideImageGeneratorFactory;
import com.ixnerex.commonandroid.FetchImagesViewModel;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.ixnerex.commonandroid.admin.AdminOption;
import com.ixnerex.commonandroid.admin.AdminOptionImpl;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.CommonModule_GetAdminOptionsFactory;
import com.ixnerex.commonandroid.di.ImageLoaderModule;
import com.ixnerex.linkpreview.LinkPreviewRepoImpl;
import com.ixnerex.linkpreview.RepoModule_GetPreviewRepoFactory;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetAppstoreApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetInstaApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetLinkPreviewApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetTwitterApiFactory;
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetYoutubeApiFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

/**
 * The only way in from outside is the static builder(). The private constructor keeps this outer
 * class from being instantiated, and all component state lives in the nested implementation
 * classes.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns an independent Builder. Two roots built from two builders hold two separate
   * sets of DoubleCheck caches, and so two copies of every root singleton, including each database
   * object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances for the root component. Each setter rejects null with the
   * NullPointerException thrown by Preconditions.checkNotNull. build then fills every optional
   * module left unset with a new instance from its no-argument constructor.
   */
  public static final class Builder {
    private AiModule aiModule;

    /**
     * Holds the module from the stableai di package, which sDRepo() uses for the SD API.
     * apiModule1 below holds the ApiModule imported at the top, which feeds the five link preview
     * APIs. The two fields differ only by their declared types.
     */
    private com.garlero.stableai.di.ApiModule apiModule;

    private ApiModule apiModule1;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private BuyModule buyModule;

    private BuyNowModule buyNowModule;

    private ChatModule chatModule;

    private CommonModule commonModule;

    private DbModule dbModule;

    /**
     * dbModule1 is the threads DbModule. SingletonCImpl stores it as threadsDbModule, and it backs
     * ThreadsDb (id 39) and threadsDao().
     */
    private com.garlero.rolly.chat.threads.data.db.DbModule dbModule1;

    private HistoryModule historyModule;

    private MlKitDbModule mlKitDbModule;

    private OpenAIModule openAIModule;

    private PredefinedItemsModule predefinedItemsModule;

    private RemoteConfigModule remoteConfigModule;

    /**
     * Three setters below are all named repoModule and differ only in parameter type. Java picks
     * the overload from the argument's static type, and that choice decides whether repoModule,
     * repoModule1 or repoModule2 is filled.
     */
    private com.garlero.mlkit.di.RepoModule repoModule;

    private RepoModule repoModule1;

    private com.ixnerex.linkpreview.RepoModule repoModule2;

    private SDDbModule sDDbModule;

    private TasksDbModule tasksDbModule;

    private Builder() {
    }

    public Builder aiModule(AiModule aiModule) {
      this.aiModule = Preconditions.checkNotNull(aiModule);
      return this;
    }

    /**
     * The argument is checked for null and then dropped. It is not stored, and no binding in
     * SingletonCImpl reads it. The only effect the call can have is the NullPointerException on
     * null.
     */
    @Deprecated
    public Builder apiModule(com.garlero.leonardo.di.ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder apiModule(com.garlero.stableai.di.ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * This setter fills apiModule1 although its parameter is named apiModule. Only the argument's
     * type tells which field a call sets.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule1 = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This is the one module with no default. If it is never set, build throws
     * IllegalStateException from checkBuilderRequirement. Every binding that takes a Context or an
     * Application reads it from this module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder buyModule(BuyModule buyModule) {
      this.buyModule = Preconditions.checkNotNull(buyModule);
      return this;
    }

    public Builder buyNowModule(BuyNowModule buyNowModule) {
      this.buyNowModule = Preconditions.checkNotNull(buyNowModule);
      return this;
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    /**
     * This overload of dbModule takes the threads module and fills dbModule1, not dbModule.
     * Passing the other DbModule type reaches the overload above instead.
     */
    public Builder dbModule(com.garlero.rolly.chat.threads.data.db.DbModule dbModule) {
      this.dbModule1 = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder historyModule(HistoryModule historyModule) {
      this.historyModule = Preconditions.checkNotNull(historyModule);
      return this;
    }

    /**
     * Like the deprecated apiModule overload, this checks the module for null and stores nothing.
     * The ImageLoader binding (id 35) is built from AppModule, not from an ImageLoaderModule.
     */
    @Deprecated
    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      Preconditions.checkNotNull(imageLoaderModule);
      return this;
    }

    public Builder mlKitDbModule(MlKitDbModule mlKitDbModule) {
      this.mlKitDbModule = Preconditions.checkNotNull(mlKitDbModule);
      return this;
    }

    public Builder openAIModule(OpenAIModule openAIModule) {
      this.openAIModule = Preconditions.checkNotNull(openAIModule);
      return this;
    }

    public Builder predefinedItemsModule(PredefinedItemsModule predefinedItemsModule) {
      this.predefinedItemsModule = Preconditions.checkNotNull(predefinedItemsModule);
      return this;
    }

    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }

    public Builder repoModule(com.garlero.mlkit.di.RepoModule repoModule) {
      this.repoModule = Preconditions.checkNotNull(repoModule);
      return this;
    }

    public Builder repoModule(RepoModule repoModule) {
      this.repoModule1 = Preconditions.checkNotNull(repoModule);
      return this;
    }

    public Builder repoModule(com.ixnerex.linkpreview.RepoModule repoModule) {
      this.repoModule2 = Preconditions.checkNotNull(repoModule);
      return this;
    }

    public Builder sDDbModule(SDDbModule sDDbModule) {
      this.sDDbModule = Preconditions.checkNotNull(sDDbModule);
      return this;
    }

    public Builder tasksDbModule(TasksDbModule tasksDbModule) {
      this.tasksDbModule = Preconditions.checkNotNull(tasksDbModule);
      return this;
    }

    /**
     * Defaults are written into the builder's own fields. A second call to build therefore reuses
     * the same module objects but returns a new SingletonCImpl whose caches start empty. The order
     * of the null checks has no effect, because nothing is constructed from a module until a
     * provider's get() runs later.
     */
    public App_HiltComponents.SingletonC build() {
      if (aiModule == null) {
        this.aiModule = new AiModule();
      }
      if (apiModule == null) {
        this.apiModule = new com.garlero.stableai.di.ApiModule();
      }
      if (apiModule1 == null) {
        this.apiModule1 = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when applicationContextModule is still null. No default is
      // made here, because the application context must be supplied by the caller.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (buyModule == null) {
        this.buyModule = new BuyModule();
      }
      if (buyNowModule == null) {
        this.buyNowModule = new BuyNowModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (dbModule1 == null) {
        this.dbModule1 = new com.garlero.rolly.chat.threads.data.db.DbModule();
      }
      if (historyModule == null) {
        this.historyModule = new HistoryModule();
      }
      if (mlKitDbModule == null) {
        this.mlKitDbModule = new MlKitDbModule();
      }
      if (openAIModule == null) {
        this.openAIModule = new OpenAIModule();
      }
      if (predefinedItemsModule == null) {
        this.predefinedItemsModule = new PredefinedItemsModule();
      }
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      if (repoModule == null) {
        this.repoModule = new com.garlero.mlkit.di.RepoModule();
      }
      if (repoModule1 == null) {
        this.repoModule1 = new RepoModule();
      }
      if (repoModule2 == null) {
        this.repoModule2 = new com.ixnerex.linkpreview.RepoModule();
      }
      if (sDDbModule == null) {
        this.sDDbModule = new SDDbModule();
      }
      if (tasksDbModule == null) {
        this.tasksDbModule = new TasksDbModule();
      }
      // The arguments follow the parameter order of the SingletonCImpl constructor. Every
      // parameter has a distinct type, so two swapped arguments fail to compile instead of wiring
      // the wrong module.
      return new SingletonCImpl(aiModule, apiModule, apiModule1, appModule, applicationContextModule, buyModule, buyNowModule, chatModule, commonModule, dbModule, dbModule1, historyModule, mlKitDbModule, openAIModule, predefinedItemsModule, remoteConfigModule, repoModule, repoModule1, repoModule2, sDDbModule, tasksDbModule);
    }
  }

  /**
   * Builds the component for a View created inside a Fragment. It carries all four ancestor
   * components, so the child can reach any of their bindings, and it refuses to build until a view
   * has been set.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called, although ViewWithFragmentCImpl
      // does not keep the view it receives.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds the parent chain only. It defines no injections of its own, and the View passed to its
   * constructor is not stored.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Assembles one ViewModelCImpl. Both savedStateHandle and viewModelLifecycle must be set first,
   * and each setter rejects null. build checks the two in that order and throws
   * IllegalStateException naming the first missing type.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Scope of a single ViewModel request. Its SavedStateHandle reaches four ViewModels:
   * CreateUserTaskVM, FillinTaskVM, OldChatVm and TasksVM. The per-type providers below are plain
   * SwitchingProviders without DoubleCheck, so every get() constructs a new ViewModel, while the
   * dependencies they read from singletonCImpl are the shared cached objects.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each field is typed to its ViewModel, but getHiltViewModelMap stores it through a raw
     * Provider cast. The compiler therefore never checks that a field's id selects the case that
     * builds its type. A mismatch only shows at run time, when the caller casts the returned
     * object to the class it asked for.
     */
    Provider<AdminOptionsViewModel> adminOptionsViewModelProvider;

    Provider<AiImageScreenVM> aiImageScreenVMProvider;

    Provider<ApphudBillingViewModel> apphudBillingViewModelProvider;

    Provider<AppsVm> appsVmProvider;

    Provider<BuyNowRequestPremiumContentVM> buyNowRequestPremiumContentVMProvider;

    Provider<ConsentVM> consentVMProvider;

    Provider<CreateUserTaskVM> createUserTaskVMProvider;

    Provider<CropImgVM> cropImgVMProvider;

    Provider<DiscoverTasksVM> discoverTasksVMProvider;

    Provider<EmptyChatScreenViewModel> emptyChatScreenViewModelProvider;

    Provider<FetchImagesViewModel> fetchImagesViewModelProvider;

    Provider<FillinTaskVM> fillinTaskVMProvider;

    Provider<FreeDownloadVM> freeDownloadVMProvider;

    Provider<HistoryVM> historyVMProvider;

    Provider<IntentShareVM> intentShareVMProvider;

    Provider<LanguageVM> languageVMProvider;

    Provider<LocationVM> locationVMProvider;

    Provider<MlKitVM> mlKitVMProvider;

    Provider<NotificationActionVM> notificationActionVMProvider;

    Provider<OldChatVm> oldChatVmProvider;

    Provider<OnboardingVm> onboardingVmProvider;

    Provider<RateUsVM> rateUsVMProvider;

    Provider<SDCreateImageVm> sDCreateImageVmProvider;

    Provider<SDProjectsVm> sDProjectsVmProvider;

    Provider<ScanVM> scanVMProvider;

    Provider<SearchWhiskeyVM> searchWhiskeyVMProvider;

    Provider<SearchWineVM> searchWineVMProvider;

    Provider<TasksVM> tasksVMProvider;

    Provider<ThreadsVm> threadsVmProvider;

    /**
     * initialize and initialize2 only assign provider fields. No ViewModel and no dependency is
     * built until a provider taken from getHiltViewModelMap has get() called on it.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Unscoped: each call makes a new AppInfoLocalStorage over the application context. Its only
     * caller is getAppsInfoUseCase, so every AppsVm gets its own storage object.
     */
    AppInfoLocalStorage appInfoLocalStorage() {
      return new AppInfoLocalStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * This is built fresh for each AppsVm. The LinkPreviewRepo and GarleroRemoteConfig it receives
     * are the shared singletons.
     */
    GetAppsInfoUseCase getAppsInfoUseCase() {
      // The arguments go in the order the GetAppsInfoUseCase constructor takes them: the cached
      // LinkPreviewRepo (id 18), a fresh AppInfoLocalStorage, the application context, then the
      // cached GarleroRemoteConfig (id 15).
      return new GetAppsInfoUseCase(singletonCImpl.getPreviewRepoProvider.get(), appInfoLocalStorage(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesGarleroRemoteConfigProvider.get());
    }

    /**
     * Neither this method nor initialize2 calls get(), so nothing is constructed here and the
     * order of assignments has no effect on behaviour. Every case reads the SavedStateHandle from
     * the savedStateHandle field stored by the constructor, not from the parameter passed here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each provider's id must match the case in SwitchingProvider.get that builds the same type.
      // Ids 0 to 27 follow the map order in getHiltViewModelMap; MlKitVM, added later, takes 28.
      this.adminOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.aiImageScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.apphudBillingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.appsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.buyNowRequestPremiumContentVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.consentVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.createUserTaskVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.cropImgVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.discoverTasksVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.emptyChatScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.fetchImagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.fillinTaskVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.freeDownloadVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.historyVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.intentShareVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.languageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.locationVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.notificationActionVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.oldChatVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.onboardingVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.rateUsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.sDCreateImageVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.sDProjectsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.scanVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.searchWhiskeyVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Runs right after initialize from the constructor. Both methods must finish before any
     * provider is used, since a provider left unassigned would be null in the map built by
     * getHiltViewModelMap.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // This continues the id sequence from initialize. Adding a ViewModel means taking id 29
      // here, and adding the field, the case and entries in both key maps.
      this.searchWineVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.tasksVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.threadsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.mlKitVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
    }

    /**
     * Builds a new map on every call. The keys are the lazyClassKeyName strings of each
     * ViewModel's binds module, and LazyClassKeyMap matches a lookup by Class against these names.
     * Insertion order has no effect on lookup. ImmutableMap's build throws
     * IllegalArgumentException if two puts share a key, and 29 is only a sizing hint for the
     * builder.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(29).put(AdminOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) adminOptionsViewModelProvider)).put(AiImageScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aiImageScreenVMProvider)).put(ApphudBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) apphudBillingViewModelProvider)).put(AppsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appsVmProvider)).put(BuyNowRequestPremiumContentVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) buyNowRequestPremiumContentVMProvider)).put(ConsentVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) consentVMProvider)).put(CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createUserTaskVMProvider)).put(CropImgVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cropImgVMProvider)).put(DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) discoverTasksVMProvider)).put(EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) emptyChatScreenViewModelProvider)).put(FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fetchImagesViewModelProvider)).put(FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fillinTaskVMProvider)).put(FreeDownloadVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) freeDownloadVMProvider)).put(HistoryVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) historyVMProvider)).put(IntentShareVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) intentShareVMProvider)).put(LanguageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) languageVMProvider)).put(LocationVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationVMProvider)).put(MlKitVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mlKitVMProvider)).put(NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationActionVMProvider)).put(OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) oldChatVmProvider)).put(OnboardingVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingVmProvider)).put(RateUsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) rateUsVMProvider)).put(SDCreateImageVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sDCreateImageVmProvider)).put(SDProjectsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sDProjectsVmProvider)).put(ScanVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) scanVMProvider)).put(SearchWhiskeyVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchWhiskeyVMProvider)).put(SearchWineVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchWineVMProvider)).put(TasksVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tasksVMProvider)).put(ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) threadsVmProvider)).build());
    }

    /**
     * Empty, so no ViewModel here goes through assisted creation. Every ViewModel comes from a
     * no-extra-argument provider in getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 29 ViewModel bindings: the id fixed at construction selects a case in
     * get(). Root dependencies are read through viewModelCImpl.singletonCImpl, either from
     * DoubleCheck fields, which return cached objects, or from unscoped helpers such as sDRepo(),
     * mlKitRepo() and imageGenerator(), which build anew on each call.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The cast to T is unchecked because of erasure; the real type check happens in the caller.
       * Worked example for id 13: HistoryVM calls historyProvider(), which reads the cached
       * ChatRepo (id 25) and ThreadsRepo (id 32) and builds a fresh SDRepo and MlKitRepo. The
       * first HistoryVM therefore also creates any database and OpenAIWrapper singletons that are
       * not cached yet.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.garlero.settings.ui.AdminOptionsViewModel 
          // AdminOptionsViewModel receives the cached AdminOption (id 7). CommonModule produced it
          // from the cached AdminOptionImpl (id 8), which was built over the application context.
          return (T) new AdminOptionsViewModel(viewModelCImpl.singletonCImpl.getAdminOptionsProvider.get());

          case 1: // com.garlero.rolly.image.ui.image.AiImageScreenVM 
          // imageGenerator() is unscoped, so each AiImageScreenVM triggers a new call to the
          // provideImageGenerator factory. Every such call passes the same cached
          // RunWareImageGenerator (id 9).
          return (T) new AiImageScreenVM(viewModelCImpl.singletonCImpl.imageGenerator());

          case 2: // com.garlero.apphudbuy.ApphudBillingViewModel 
          // Takes the application context and three cached objects. BillingConfig comes from id
          // 13, which asks id 14, then id 15, then id 2. ApphudWrapper comes from id 3, built over
          // id 4. The paywall converter comes from id 16, built over id 17.
          return (T) new ApphudBillingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.provideBillingConfigProvider.get(), viewModelCImpl.singletonCImpl.getWrapperProvider.get(), viewModelCImpl.singletonCImpl.getConverterProvider.get());

          case 3: // com.garlero.settings.ui.AppsVm 
          return (T) new AppsVm(viewModelCImpl.getAppsInfoUseCase());

          case 4: // com.garlero.apphudbuy.BuyNowRequestPremiumContentVM 
          // Takes no constructor arguments, so nothing in the graph reaches
          // BuyNowRequestPremiumContentVM. CropImgVM (id 7) and IntentShareVM (id 14) are the
          // other two ViewModels built the same way.
          return (T) new BuyNowRequestPremiumContentVM();

          case 5: // com.garlero.apphudbuy.ConsentVM 
          // ConsentVM gets the Application from ApplicationContextModule, not the plain Context
          // most cases pass. Cases 5, 10, 11, 12, 20 and 28 all take the Application form.
          return (T) new ConsentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 6: // com.garlero.rolly.tasks.ui.create.CreateUserTaskVM 
          // CreateUserTaskVM, DiscoverTasksVM (id 8), FillinTaskVM (id 11), TasksVM (id 26) and
          // MainActivity's injected field all hold the same UserTasksRepository object from root
          // id 6.
          return (T) new CreateUserTaskVM(viewModelCImpl.singletonCImpl.provideUserTasksRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // com.garlero.imagecrop.nav.CropImgVM 
          return (T) new CropImgVM();

          case 8: // com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM 
          return (T) new DiscoverTasksVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.provideUserTasksRepositoryProvider.get());

          case 9: // com.garlero.rolly.chat.ui.EmptyChatScreenViewModel 
          return (T) new EmptyChatScreenViewModel(viewModelCImpl.singletonCImpl.providePredefinedItemsProvider.get());

          case 10: // com.ixnerex.commonandroid.FetchImagesViewModel 
          return (T) new FetchImagesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 11: // com.garlero.rolly.tasks.ui.fillin.FillinTaskVM 
          // FillinTaskVM takes the Application, this ViewModel's own SavedStateHandle and three
          // cached task objects (ids 6, 21, 22). TasksVM (id 26) receives the very same
          // FavsDataStore and RecentLanguagesDataStore instances.
          return (T) new FillinTaskVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.singletonCImpl.provideUserTasksRepositoryProvider.get(), viewModelCImpl.singletonCImpl.favsDataStoreProvider.get(), viewModelCImpl.singletonCImpl.recentLanguagesDataStoreProvider.get());

          case 12: // com.garlero.apphudbuy.FreeDownloadVM 
          // FreeFeatureUsageConfig is root id 23, which BuyModule's provideAdsConfig builds from
          // RollyPremiumFeaturesConfig (id 24). Id 24 in turn reads the shared GarleroRemoteConfig
          // (id 15).
          return (T) new FreeDownloadVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.provideAdsConfigProvider.get());

          case 13: // com.garlero.rolly.history.HistoryVM 
          // historyProvider() is unscoped, so two HistoryVM instances get two HistoryProvider
          // objects. Each holds its own SDRepo and MlKitRepo, but the same ChatRepo and
          // ThreadsRepo.
          return (T) new HistoryVM(viewModelCImpl.singletonCImpl.historyProvider());

          case 14: // com.garlero.rolly.IntentShareVM 
          return (T) new IntentShareVM();

          case 15: // com.garlero.rolly.tasks.ui.lang.LanguageVM 
          return (T) new LanguageVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 16: // com.garlero.rolly.ui.LocationVM 
          return (T) new LocationVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 17: // com.garlero.rolly.onesignal.NotificationActionVM 
          // NotificationActionVM shares the cached OneSignalWrapper (id 0). injectApp2 hands the
          // same object to App.
          return (T) new NotificationActionVM(viewModelCImpl.singletonCImpl.oneSignalWrapperProvider.get());

          case 18: // com.garlero.rolly.chat.oldchat.OldChatVm 
          // The first OldChatVm to be built also creates ChatRepo (id 25). That brings up ChatDb
          // (id 36) through chatDao(), OpenAIWrapper (id 26) and ThreadsFileManager (id 29),
          // unless they are already cached.
          return (T) new OldChatVm(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.chatRepoProvider.get(), viewModelCImpl.savedStateHandle);

          case 19: // com.garlero.rolly.onboarding.OnboardingVm 
          return (T) new OnboardingVm(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 20: // com.garlero.apphudbuy.rateus.RateUsVM 
          // RateUsTrigger is root id 33, cached by DoubleCheck, so every RateUsVM built from one
          // root receives the same trigger object.
          return (T) new RateUsVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.rateUsTriggerProvider.get());

          case 21: // com.garlero.stableai.SDCreateImageVm 
          // The SDAiConfig passed here (id 34) is the cached result of RemoteConfigModule's
          // adAiRemoteConfig applied to the shared RemoteConfigImplOpen (id 2).
          return (T) new SDCreateImageVm(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.sDRepo(), viewModelCImpl.singletonCImpl.adAiRemoteConfigProvider.get());

          case 22: // com.garlero.stableai.SDProjectsVm 
          return (T) new SDProjectsVm(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.sDRepo());

          case 23: // com.garlero.rolly.ui.scan.ScanVM 
          // ScanVM receives the cached ImageLoader (id 35), which AppModule builds once per root
          // from the application context. No other case in this switch reads it.
          return (T) new ScanVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.provideImageLoaderProvider.get());

          case 24: // com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM 
          return (T) new SearchWhiskeyVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 25: // com.garlero.rolly.ui.search.drink.wine.SearchWineVM 
          return (T) new SearchWineVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule));

          case 26: // com.garlero.rolly.tasks.ui.select.TasksVM 
          return (T) new TasksVM(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.singletonCImpl.favsDataStoreProvider.get(), viewModelCImpl.singletonCImpl.recentLanguagesDataStoreProvider.get(), viewModelCImpl.singletonCImpl.provideUserTasksRepositoryProvider.get());

          case 27: // com.garlero.rolly.chat.threads.data.ThreadsVm 
          // ThreadsVm and every HistoryProvider hold the same ThreadsRepo (id 32). That repository
          // also shares OpenAIWrapper and ThreadsFileManager with ChatRepo.
          return (T) new ThreadsVm(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.threadsRepoProvider.get());

          case 28: // com.garlero.rolly.image.ui.text.MlKitVM 
          // MlKitVM holds id 28 although its entries in both key maps sit between LocationVM and
          // NotificationActionVM. Position in the maps does not matter, because lookups match by
          // class name.
          return (T) new MlKitVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule), viewModelCImpl.singletonCImpl.mlKitRepo());

          // Reached only if an id outside 0 to 28 was given to this SwitchingProvider.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Activity before build and throws IllegalStateException without it.
   * ActivityCImpl's constructor does not keep the Activity. Each activityComponentBuilder() call
   * on the retained component returns a new one of these builders.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity scope. Besides injecting MainActivity, it hands out the ViewModel factory pieces and
   * the builders for fragment and view children, passing itself as their parent.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The only injection target at this scope is MainActivity. The work is done in
     * injectMainActivity2.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new InternalFactoryFactory on each call from the key map of getViewModelKeys and
      // a new ViewModelCBuilder over this activity's retained component. Each build() on that
      // builder creates a new ViewModelCImpl, and all of them share the same ActivityRetainedCImpl
      // and root.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the same 29 classes as getHiltViewModelMap, each paired with the Boolean from its
      // KeyModule.provide(). The two maps are written out separately, so a new ViewModel has to be
      // added to both with matching class key names.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(29).put(AdminOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AdminOptionsViewModel_HiltModules.KeyModule.provide()).put(AiImageScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiImageScreenVM_HiltModules.KeyModule.provide()).put(ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ApphudBillingViewModel_HiltModules.KeyModule.provide()).put(AppsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppsVm_HiltModules.KeyModule.provide()).put(BuyNowRequestPremiumContentVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BuyNowRequestPremiumContentVM_HiltModules.KeyModule.provide()).put(ConsentVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConsentVM_HiltModules.KeyModule.provide()).put(CreateUserTaskVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateUserTaskVM_HiltModules.KeyModule.provide()).put(CropImgVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CropImgVM_HiltModules.KeyModule.provide()).put(DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverTasksVM_HiltModules.KeyModule.provide()).put(EmptyChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EmptyChatScreenViewModel_HiltModules.KeyModule.provide()).put(FetchImagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FetchImagesViewModel_HiltModules.KeyModule.provide()).put(FillinTaskVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FillinTaskVM_HiltModules.KeyModule.provide()).put(FreeDownloadVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FreeDownloadVM_HiltModules.KeyModule.provide()).put(HistoryVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HistoryVM_HiltModules.KeyModule.provide()).put(IntentShareVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntentShareVM_HiltModules.KeyModule.provide()).put(LanguageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageVM_HiltModules.KeyModule.provide()).put(LocationVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationVM_HiltModules.KeyModule.provide()).put(MlKitVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MlKitVM_HiltModules.KeyModule.provide()).put(NotificationActionVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationActionVM_HiltModules.KeyModule.provide()).put(OldChatVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OldChatVm_HiltModules.KeyModule.provide()).put(OnboardingVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingVm_HiltModules.KeyModule.provide()).put(RateUsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RateUsVM_HiltModules.KeyModule.provide()).put(SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SDCreateImageVm_HiltModules.KeyModule.provide()).put(SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SDProjectsVm_HiltModules.KeyModule.provide()).put(ScanVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanVM_HiltModules.KeyModule.provide()).put(SearchWhiskeyVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchWhiskeyVM_HiltModules.KeyModule.provide()).put(SearchWineVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchWineVM_HiltModules.KeyModule.provide()).put(TasksVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TasksVM_HiltModules.KeyModule.provide()).put(ThreadsVm_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ThreadsVm_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns the same builder type the factory receives. Each call makes a fresh builder with
      // neither the handle nor the lifecycle set yet.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity gets a single member: the cached UserTasksRepository (id 6), the same object
     * the task ViewModels hold. The instance is returned, but injectMainActivity ignores the
     * return value.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectUserTasksRepository(instance, singletonCImpl.provideUserTasksRepositoryProvider.get());
      return instance;
    }
  }

  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment scope. It resolves ViewModels through its activity's factory, so a Fragment sees the
   * same key set and the same retained and root components as its Activity. It passes itself as
   * the parent to ViewWithFragmentCBuilder.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates instead of building its own factory, which keeps fragment and activity ViewModel
      // lookups identical. Each call still returns a new factory object, because the activity
      // method builds one on every call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builds components for Views attached to an Activity without a Fragment in between. It carries
   * three ancestors, one fewer than ViewWithFragmentCBuilder.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Holds its ancestors only. It performs no injections, and the View handed to its constructor is
   * not stored.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Requires a SavedStateHandleHolder before build. build throws IllegalStateException when it was
   * never set, and the setter rejects null.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Parent of every ActivityCImpl and ViewModelCImpl made from its builders, so those siblings
   * reach the root through one shared object. Its only binding of its own is
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder reaches initialize, but the one binding here reads no argument. The lifecycle
      // comes from the library's lifecycle module factory with no inputs.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes every getActivityRetainedLifecycle call on this component return the
      // first object created. Each ActivityRetainedCImpl still gets its own lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case. Any id other than 0 throws AssertionError carrying that id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a Service before build. ServiceCImpl keeps only the root and defines no injections.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. It keeps every module, holds DoubleCheck-wrapped providers for 40 bindings
   * with ids 0 to 39, and offers unscoped helper methods that rebuild their result on every call.
   * Child components and the nested SwitchingProvider read its package-visible fields directly
   * through a singletonCImpl reference.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final RemoteConfigModule remoteConfigModule;

    private final BuyNowModule buyNowModule;

    private final OpenAIModule openAIModule;

    private final TasksDbModule tasksDbModule;

    private final CommonModule commonModule;

    /**
     * repoModule1 is com.garlero.stableai.di.RepoModule. repoModule is the mlkit one, and
     * repoModule2 is the linkpreview one. Both imageGenerator() and sDRepo() go through
     * repoModule1.
     */
    private final RepoModule repoModule1;

    private final BuyModule buyModule;

    private final com.ixnerex.linkpreview.RepoModule repoModule2;

    private final ApiModule apiModule1;

    private final PredefinedItemsModule predefinedItemsModule;

    private final HistoryModule historyModule;

    private final DbModule dbModule;

    private final AiModule aiModule;

    private final com.garlero.stableai.di.ApiModule apiModule;

    private final SDDbModule sDDbModule;

    private final ChatModule chatModule;

    private final com.garlero.mlkit.di.RepoModule repoModule;

    private final MlKitDbModule mlKitDbModule;

    /**
     * Receives the Builder's dbModule1. The other DbModule field, dbModule, serves ChatDb and
     * chatDao() instead.
     */
    private final com.garlero.rolly.chat.threads.data.db.DbModule threadsDbModule;

    /**
     * The self-reference lets the initialize methods and the child builders pass the root with the
     * same expression.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every Provider field from here down is assigned once by initialize or initialize2 and wraps
     * a SwitchingProvider in DoubleCheck. The first get() builds the object, and later calls
     * return that instance.
     */
    Provider<OneSignalWrapper> oneSignalWrapperProvider;

    Provider<RemoteConfigImplOpen> remoteConfigImplOpenProvider;

    /**
     * Root id 1, read by injectApp2. Its value comes from RemoteConfigModule's getRemoteConfig
     * applied to the object cached in remoteConfigImplOpenProvider.
     */
    Provider<RemoteConfig> getRemoteConfigProvider;

    Provider<ApphudWrapperImpl> apphudWrapperImplProvider;

    Provider<ApphudWrapper> getWrapperProvider;

    /**
     * Read only through rollyTokenManager(), which passes this cached impl to OpenAIModule on
     * every call.
     */
    Provider<RollyTokenManagerImpl> rollyTokenManagerImplProvider;

    Provider<UserTasksRepository> provideUserTasksRepositoryProvider;

    Provider<AdminOptionImpl> adminOptionImplProvider;

    Provider<AdminOption> getAdminOptionsProvider;

    Provider<Json> provideJsonProvider;

    Provider<RunWareApi> provideRunWareApiProvider;

    Provider<RunWareTokenManager> provideTokenManagerProvider;

    Provider<RunWareImageGenerator> runWareImageGeneratorProvider;

    Provider<GarleroRemoteConfig> providesGarleroRemoteConfigProvider;

    Provider<RollyBillingConfig> rollyBillingConfigProvider;

    Provider<BillingConfig> provideBillingConfigProvider;

    Provider<ApphudPaywalltoPaywallDataConverterImpl> apphudPaywalltoPaywallDataConverterImplProvider;

    Provider<ApphudPaywalltoPayWallDataConverter> getConverterProvider;

    Provider<LinkPreviewRepoImpl> linkPreviewRepoImplProvider;

    Provider<LinkPreviewRepo> getPreviewRepoProvider;

    Provider<PredefinedPromptsDataSource> providePredefinedItemsProvider;

    Provider<FavsDataStore> favsDataStoreProvider;

    Provider<RecentLanguagesDataStore> recentLanguagesDataStoreProvider;

    Provider<RollyPremiumFeaturesConfig> rollyPremiumFeaturesConfigProvider;

    Provider<FreeFeatureUsageConfig> provideAdsConfigProvider;

    Provider<ChatRepo> chatRepoProvider;

    Provider<OpenAIWrapper> openAIWrapperProvider;

    Provider<RollyOpenAiParamsProvider> rollyOpenAiParamsProvider;

    Provider<OpenAiConfig> aiRemoteConfigProvider;

    Provider<ThreadsFileManager> threadsFileManagerProvider;

    Provider<FilesManager> filesManagerProvider;

    Provider<TextTranslatorImpl> textTranslatorImplProvider;

    Provider<ThreadsRepo> threadsRepoProvider;

    Provider<RateUsTrigger> rateUsTriggerProvider;

    Provider<SDAiConfig> adAiRemoteConfigProvider;

    Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * The four database providers share a base name. getChatDbProvider holds ChatDb (id 36),
     * getChatDbProvider2 holds SDChatDb (id 37), getChatDbProvider3 holds MlKitChatDb (id 38) and
     * getChatDbProvider4 holds ThreadsDb (id 39). Each caches one database object, while the
     * matching DAO helper asks its module again on every call.
     */
    Provider<ChatDb> getChatDbProvider;

    Provider<SDChatDb> getChatDbProvider2;

    Provider<MlKitChatDb> getChatDbProvider3;

    Provider<ThreadsDb> getChatDbProvider4;

    /**
     * Parameter names shift against the fields. The Builder's apiModule1 arrives as
     * apiModule2Param and is stored as apiModule1. Its repoModule1 arrives as repoModule2Param and
     * is stored as repoModule1. Its repoModule2 arrives as repoModule3Param, and its dbModule1
     * arrives as dbModule2Param, stored as threadsDbModule.
     */
    SingletonCImpl(AiModule aiModuleParam,
        com.garlero.stableai.di.ApiModule apiModuleParam, ApiModule apiModule2Param,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        BuyModule buyModuleParam, BuyNowModule buyNowModuleParam, ChatModule chatModuleParam,
        CommonModule commonModuleParam, DbModule dbModuleParam,
        com.garlero.rolly.chat.threads.data.db.DbModule dbModule2Param,
        HistoryModule historyModuleParam,
        MlKitDbModule mlKitDbModuleParam, OpenAIModule openAIModuleParam,
        PredefinedItemsModule predefinedItemsModuleParam,
        RemoteConfigModule remoteConfigModuleParam, com.garlero.mlkit.di.RepoModule repoModuleParam,
        RepoModule repoModule2Param, com.ixnerex.linkpreview.RepoModule repoModule3Param,
        SDDbModule sDDbModuleParam, TasksDbModule tasksDbModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.remoteConfigModule = remoteConfigModuleParam;
      this.buyNowModule = buyNowModuleParam;
      this.openAIModule = openAIModuleParam;
      this.tasksDbModule = tasksDbModuleParam;
      this.commonModule = commonModuleParam;
      this.repoModule1 = repoModule2Param;
      this.buyModule = buyModuleParam;
      this.repoModule2 = repoModule3Param;
      this.apiModule1 = apiModule2Param;
      this.predefinedItemsModule = predefinedItemsModuleParam;
      this.historyModule = historyModuleParam;
      this.dbModule = dbModuleParam;
      this.aiModule = aiModuleParam;
      this.apiModule = apiModuleParam;
      this.sDDbModule = sDDbModuleParam;
      this.chatModule = chatModuleParam;
      this.repoModule = repoModuleParam;
      this.mlKitDbModule = mlKitDbModuleParam;
      this.threadsDbModule = dbModule2Param;


      // Module fields are assigned first, then all provider fields. Nothing calls get() until the
      // constructor returns, and from then on any case may read any module or provider field
      // through singletonCImpl.
      initialize(aiModuleParam, apiModuleParam, apiModule2Param, appModuleParam, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, dbModuleParam, dbModule2Param, historyModuleParam, mlKitDbModuleParam, openAIModuleParam, predefinedItemsModuleParam, remoteConfigModuleParam, repoModuleParam, repoModule2Param, repoModule3Param, sDDbModuleParam, tasksDbModuleParam);
      initialize2(aiModuleParam, apiModuleParam, apiModule2Param, appModuleParam, applicationContextModuleParam, buyModuleParam, buyNowModuleParam, chatModuleParam, commonModuleParam, dbModuleParam, dbModule2Param, historyModuleParam, mlKitDbModuleParam, openAIModuleParam, predefinedItemsModuleParam, remoteConfigModuleParam, repoModuleParam, repoModule2Param, repoModule3Param, sDDbModuleParam, tasksDbModuleParam);

    }

    /**
     * Unscoped: each call asks OpenAIModule again with the same cached RollyTokenManagerImpl (id
     * 5). It runs once per injectApp call and once when OpenAIWrapper (id 26) is first built.
     * Whether those results are the same object is up to the module.
     */
    RollyTokenManager rollyTokenManager() {
      return OpenAIModule_GetRollyTokenManagerFactory.getRollyTokenManager(openAIModule, rollyTokenManagerImplProvider.get());
    }

    /**
     * Unscoped, but its only caller chain is userTaskDao, then userTasksRepositoryImpl, then case
     * 6, which is cached. With the callers shown it therefore runs once per root.
     */
    UserTaskDb userTaskDb() {
      return TasksDbModule_GetUserTaskDbFactory.getUserTaskDb(tasksDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    UserTaskDao userTaskDao() {
      return TasksDbModule_GetUserTaskDaoFactory.getUserTaskDao(tasksDbModule, userTaskDb());
    }

    UserTasksRepositoryImpl userTasksRepositoryImpl() {
      return new UserTasksRepositoryImpl(userTaskDao(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called from AiImageScreenVM's case and from every sDRepo(). The first call builds
     * RunWareImageGenerator (id 9), which needs RunWareApi (id 10), Json (id 11) and
     * RunWareTokenManager (id 12).
     */
    ImageGenerator imageGenerator() {
      return RepoModule_ProvideImageGeneratorFactory.provideImageGenerator(repoModule1, runWareImageGeneratorProvider.get());
    }

    /**
     * Returns the cached ChatDb (id 36). chatDao() below asks DbModule for a DAO over it on each
     * call, and its only caller is ChatRepo's case 25, so one DAO is made per root.
     */
    ChatDb chatDb() {
      return getChatDbProvider.get();
    }

    ChatDao chatDao() {
      return DbModule_GetChatsDaoFactory.getChatsDao(dbModule, chatDb());
    }

    /**
     * Passes RollyOpenAiParamsProvider (id 27) to AiModule. The first use also builds OpenAiConfig
     * (id 28) over RemoteConfigImplOpen (id 2). OpenAIWrapper's case is the only caller, so this
     * runs once per root.
     */
    OpenAiParamsProvider openAiParamsProvider() {
      return AiModule_ProvideOpenAiUrlProviderFactory.provideOpenAiUrlProvider(aiModule, rollyOpenAiParamsProvider.get());
    }

    SDChatDb sDChatDb() {
      return getChatDbProvider2.get();
    }

    /**
     * A new SDChatDao over the one cached SDChatDb per call. Each sDRepo() call takes exactly one.
     */
    SDChatDao sDChatDao() {
      return SDDbModule_GetChatsDaoFactory.getChatsDao(sDDbModule, sDChatDb());
    }

    /**
     * Unscoped wrapper over the cached TextTranslatorImpl (id 31). Building that the first time
     * needs OpenAIWrapper (id 26), so the first sDRepo() can also bring up the token manager and
     * remote config chain.
     */
    TextTranslator textTranslator() {
      return ChatModule_ProvideTextTranslatorFactory.provideTextTranslator(chatModule, textTranslatorImplProvider.get());
    }

    /**
     * This is not scoped. Every call invokes the module again with a fresh SDChatDao,
     * TextTranslator and ImageGenerator. SDCreateImageVm, SDProjectsVm and each HistoryProvider
     * therefore each get their own SDRepo. FilesManager, TextTranslatorImpl and
     * RunWareImageGenerator underneath, and the database behind sDChatDb(), are the shared singletons.
     */
    SDRepo sDRepo() {
      // ApiModule_GetSDApiFactory is called with the stableai apiModule on each sDRepo() call as
      // well. The SD API object is therefore not cached here either.
      return RepoModule_GetSDRepoFactory.getSDRepo(repoModule1, ApiModule_GetSDApiFactory.getSDApi(apiModule), filesManagerProvider.get(), sDChatDao(), textTranslator(), imageGenerator(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    MlKitChatDb mlKitChatDb() {
      return getChatDbProvider3.get();
    }

    MlKitChatDao mlKitChatDao() {
      return MlKitDbModule_GetChatsDaoFactory.getChatsDao(mlKitDbModule, mlKitChatDb());
    }

    /**
     * This is not scoped. Each call builds a new MlKitRepo around a new MlKitChatDao of the shared
     * MlKitChatDb, while sharing the singleton FilesManager.
     */
    MlKitRepo mlKitRepo() {
      return RepoModule_GetMlKitRepoFactory.getMlKitRepo(repoModule, filesManagerProvider.get(), mlKitChatDao(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    ThreadsDb threadsDb() {
      return getChatDbProvider4.get();
    }

    /**
     * A new ThreadsDao over the cached ThreadsDb (id 39) per call. Only ThreadsRepo's case 32
     * calls it, and that case is cached, so it runs once per root.
     */
    ThreadsDao threadsDao() {
      return DbModule_GetThreadsDaoFactory.getThreadsDao(threadsDbModule, threadsDb());
    }

    /**
     * Each call combines two cached repositories with two freshly built ones. One HistoryVM
     * therefore runs one sDRepo() chain and one mlKitRepo() chain.
     */
    HistoryProvider historyProvider() {
      return HistoryModule_ProvideChatHistoryProviderFactory.provideChatHistoryProvider(historyModule, chatRepoProvider.get(), sDRepo(), mlKitRepo(), threadsRepoProvider.get());
    }

    /**
     * Assigns ids 0 to 24. Within each pair the impl is set before the interface that wraps it,
     * but that order carries no weight: no get() runs during assignment. Every case reads modules
     * from the stored fields, not from these parameters.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AiModule aiModuleParam,
        final com.garlero.stableai.di.ApiModule apiModuleParam, final ApiModule apiModule2Param,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final BuyModule buyModuleParam, final BuyNowModule buyNowModuleParam,
        final ChatModule chatModuleParam, final CommonModule commonModuleParam,
        final DbModule dbModuleParam,
        final com.garlero.rolly.chat.threads.data.db.DbModule dbModule2Param,
        final HistoryModule historyModuleParam,
        final MlKitDbModule mlKitDbModuleParam, final OpenAIModule openAIModuleParam,
        final PredefinedItemsModule predefinedItemsModuleParam,
        final RemoteConfigModule remoteConfigModuleParam,
        final com.garlero.mlkit.di.RepoModule repoModuleParam, final RepoModule repoModule2Param,
        final com.ixnerex.linkpreview.RepoModule repoModule3Param, final SDDbModule sDDbModuleParam,
        final TasksDbModule tasksDbModuleParam) {
      this.oneSignalWrapperProvider = DoubleCheck.provider(new SwitchingProvider<OneSignalWrapper>(singletonCImpl, 0));
      // One RemoteConfigImplOpen instance backs four bindings: RemoteConfig (id 1),
      // GarleroRemoteConfig (id 15), OpenAiConfig (id 28) and SDAiConfig (id 34). Each of those
      // cases reads this provider, and DoubleCheck caches the first result. State set through any
      // of the four views is therefore visible through the others. Unwrapping this provider would
      // give each view its own object.
      this.remoteConfigImplOpenProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigImplOpen>(singletonCImpl, 2));
      // Id 1 caches what getRemoteConfig returns, and id 2 separately caches the
      // RemoteConfigImplOpen it was given. Both caches hold their object for the life of the root.
      this.getRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(singletonCImpl, 1));
      this.apphudWrapperImplProvider = DoubleCheck.provider(new SwitchingProvider<ApphudWrapperImpl>(singletonCImpl, 4));
      this.getWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ApphudWrapper>(singletonCImpl, 3));
      this.rollyTokenManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<RollyTokenManagerImpl>(singletonCImpl, 5));
      // Id 6 caches what provideUserTasksRepository returns for the single UserTasksRepositoryImpl
      // that userTasksRepositoryImpl() builds during that first get().
      this.provideUserTasksRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserTasksRepository>(singletonCImpl, 6));
      this.adminOptionImplProvider = DoubleCheck.provider(new SwitchingProvider<AdminOptionImpl>(singletonCImpl, 8));
      this.getAdminOptionsProvider = DoubleCheck.provider(new SwitchingProvider<AdminOption>(singletonCImpl, 7));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 11));
      this.provideRunWareApiProvider = DoubleCheck.provider(new SwitchingProvider<RunWareApi>(singletonCImpl, 10));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<RunWareTokenManager>(singletonCImpl, 12));
      // RunWareImageGenerator (id 9) needs ids 10 and 12, and id 10 needs id 11. They are assigned
      // just above, although only the complete set of assignments before first use matters.
      this.runWareImageGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<RunWareImageGenerator>(singletonCImpl, 9));
      this.providesGarleroRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<GarleroRemoteConfig>(singletonCImpl, 15));
      this.rollyBillingConfigProvider = DoubleCheck.provider(new SwitchingProvider<RollyBillingConfig>(singletonCImpl, 14));
      this.provideBillingConfigProvider = DoubleCheck.provider(new SwitchingProvider<BillingConfig>(singletonCImpl, 13));
      this.apphudPaywalltoPaywallDataConverterImplProvider = DoubleCheck.provider(new SwitchingProvider<ApphudPaywalltoPaywallDataConverterImpl>(singletonCImpl, 17));
      this.getConverterProvider = DoubleCheck.provider(new SwitchingProvider<ApphudPaywalltoPayWallDataConverter>(singletonCImpl, 16));
      this.linkPreviewRepoImplProvider = DoubleCheck.provider(new SwitchingProvider<LinkPreviewRepoImpl>(singletonCImpl, 19));
      this.getPreviewRepoProvider = DoubleCheck.provider(new SwitchingProvider<LinkPreviewRepo>(singletonCImpl, 18));
      this.providePredefinedItemsProvider = DoubleCheck.provider(new SwitchingProvider<PredefinedPromptsDataSource>(singletonCImpl, 20));
      this.favsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<FavsDataStore>(singletonCImpl, 21));
      this.recentLanguagesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<RecentLanguagesDataStore>(singletonCImpl, 22));
      this.rollyPremiumFeaturesConfigProvider = DoubleCheck.provider(new SwitchingProvider<RollyPremiumFeaturesConfig>(singletonCImpl, 24));
      // FreeFeatureUsageConfig (id 23) is set after its source RollyPremiumFeaturesConfig (id 24).
      // initialize2 carries on with ids 25 to 39.
      this.provideAdsConfigProvider = DoubleCheck.provider(new SwitchingProvider<FreeFeatureUsageConfig>(singletonCImpl, 23));
    }

    /**
     * Assigns ids 25 to 39. ChatRepo (id 25) needs getChatDbProvider (id 36), which is assigned
     * near the end of this method. That works only because the constructor finishes both methods
     * before any provider is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AiModule aiModuleParam,
        final com.garlero.stableai.di.ApiModule apiModuleParam, final ApiModule apiModule2Param,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final BuyModule buyModuleParam, final BuyNowModule buyNowModuleParam,
        final ChatModule chatModuleParam, final CommonModule commonModuleParam,
        final DbModule dbModuleParam,
        final com.garlero.rolly.chat.threads.data.db.DbModule dbModule2Param,
        final HistoryModule historyModuleParam,
        final MlKitDbModule mlKitDbModuleParam, final OpenAIModule openAIModuleParam,
        final PredefinedItemsModule predefinedItemsModuleParam,
        final RemoteConfigModule remoteConfigModuleParam,
        final com.garlero.mlkit.di.RepoModule repoModuleParam, final RepoModule repoModule2Param,
        final com.ixnerex.linkpreview.RepoModule repoModule3Param, final SDDbModule sDDbModuleParam,
        final TasksDbModule tasksDbModuleParam) {
      this.aiRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<OpenAiConfig>(singletonCImpl, 28));
      this.rollyOpenAiParamsProvider = DoubleCheck.provider(new SwitchingProvider<RollyOpenAiParamsProvider>(singletonCImpl, 27));
      this.openAIWrapperProvider = DoubleCheck.provider(new SwitchingProvider<OpenAIWrapper>(singletonCImpl, 26));
      this.threadsFileManagerProvider = DoubleCheck.provider(new SwitchingProvider<ThreadsFileManager>(singletonCImpl, 29));
      this.chatRepoProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepo>(singletonCImpl, 25));
      this.filesManagerProvider = DoubleCheck.provider(new SwitchingProvider<FilesManager>(singletonCImpl, 30));
      this.textTranslatorImplProvider = DoubleCheck.provider(new SwitchingProvider<TextTranslatorImpl>(singletonCImpl, 31));
      this.threadsRepoProvider = DoubleCheck.provider(new SwitchingProvider<ThreadsRepo>(singletonCImpl, 32));
      this.rateUsTriggerProvider = DoubleCheck.provider(new SwitchingProvider<RateUsTrigger>(singletonCImpl, 33));
      this.adAiRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<SDAiConfig>(singletonCImpl, 34));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 35));
      this.getChatDbProvider = DoubleCheck.provider(new SwitchingProvider<ChatDb>(singletonCImpl, 36));
      this.getChatDbProvider2 = DoubleCheck.provider(new SwitchingProvider<SDChatDb>(singletonCImpl, 37));
      this.getChatDbProvider3 = DoubleCheck.provider(new SwitchingProvider<MlKitChatDb>(singletonCImpl, 38));
      this.getChatDbProvider4 = DoubleCheck.provider(new SwitchingProvider<ThreadsDb>(singletonCImpl, 39));
    }

    /**
     * Entry point for field injection of App. Through injectApp2 it creates the first instances of
     * several root singletons if they are not cached yet.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no binding supplies a value for this Hilt setting.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder for a new ActivityRetainedCImpl, and every component built
      // from these builders shares this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder, and every ServiceCImpl it builds points back to this
      // root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Injects in this order: the Mystr string from AppModule; OneSignalWrapper (id 0);
     * RemoteConfig (id 1, which also creates id 2); ApphudWrapper (id 3, which creates id 4); then
     * rollyTokenManager(), which creates RollyTokenManagerImpl (id 5). A second injectApp reuses
     * the cached objects but calls the two unscoped factories again.
     */
    private App injectApp2(App instance) {
      // provideString is not cached, so the module is asked again on every injection.
      App_MembersInjector.injectMystr(instance, AppModule_ProvideStringFactory.provideString(appModule));
      App_MembersInjector.injectOneSignalWrapper(instance, oneSignalWrapperProvider.get());
      App_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
      App_MembersInjector.injectApphudWrapper(instance, getWrapperProvider.get());
      App_MembersInjector.injectRollyTokenManager(instance, rollyTokenManager());
      return instance;
    }

    /**
     * Dispatch class for the 40 root bindings. Each id has exactly one instance here, created in
     * initialize or initialize2 and wrapped in DoubleCheck, so each case body runs at most once
     * per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases that read another provider trigger a nested get(), for example 13 asking 14, which
        // asks 15, which asks 2. The chains contain no cycle, and each ends at cases that need
        // nothing or only the module or context, such as 2, 11, 12, 17, 20 and 33.
        switch (id) {
          case 0: // com.garlero.rolly.onesignal.OneSignalWrapper 
          // Cases 0, 4, 5, 8, 21, 22, 29 and 30 each construct their type directly from the
          // application context alone.
          return (T) new OneSignalWrapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.garlero.rolly.remoteconfig.RemoteConfig 
          return (T) RemoteConfigModule_GetRemoteConfigFactory.getRemoteConfig(singletonCImpl.remoteConfigModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 2: // com.garlero.rolly.remoteconfig.RemoteConfigImplOpen 
          // Takes no arguments, so nothing in the graph configures RemoteConfigImplOpen at
          // construction. Ids 1, 15, 28 and 34 each read this one cached object.
          return (T) new RemoteConfigImplOpen();

          case 3: // com.garlero.apphudbuy.apphudwrapper.ApphudWrapper 
          return (T) BuyNowModule_GetWrapperFactory.getWrapper(singletonCImpl.buyNowModule, singletonCImpl.apphudWrapperImplProvider.get());

          case 4: // com.garlero.apphudbuy.apphudwrapper.impl.ApphudWrapperImpl 
          return (T) new ApphudWrapperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.garlero.openai.network.RollyTokenManagerImpl 
          return (T) new RollyTokenManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.garlero.rolly.tasks.core.UserTasksRepository 
          // userTasksRepositoryImpl() builds a new UserTaskDao and asks for a UserTaskDb each time
          // it runs. Since this case runs at most once per root, the database is requested only
          // once.
          return (T) TasksModule_ProvideUserTasksRepositoryFactory.provideUserTasksRepository(singletonCImpl.userTasksRepositoryImpl());

          case 7: // com.ixnerex.commonandroid.admin.AdminOption 
          return (T) CommonModule_GetAdminOptionsFactory.getAdminOptions(singletonCImpl.commonModule, singletonCImpl.adminOptionImplProvider.get());

          case 8: // com.ixnerex.commonandroid.admin.AdminOptionImpl 
          return (T) new AdminOptionImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.garlero.runware.RunWareImageGenerator 
          return (T) new RunWareImageGenerator(singletonCImpl.provideRunWareApiProvider.get(), singletonCImpl.provideTokenManagerProvider.get());

          case 10: // com.garlero.runware.RunWareApi 
          // getOkHttp is called here directly rather than through a cached provider. Because id 10
          // is cached, it is called once per root, and the client goes only to RunWareApi.
          return (T) NetworkModule_ProvideRunWareApiFactory.provideRunWareApi(singletonCImpl.provideJsonProvider.get(), AppModule_GetOkHttpFactory.getOkHttp(singletonCImpl.appModule));

          case 11: // kotlinx.serialization.json.Json 
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 12: // com.garlero.runware.RunWareTokenManager 
          return (T) NetworkModule_ProvideTokenManagerFactory.provideTokenManager();

          case 13: // com.garlero.apphudbuy.BillingConfig 
          // Worked trace for the first BillingConfig request: id 13 asks id 14, id 14 asks id 15,
          // and id 15 asks id 2. Id 2 constructs RemoteConfigImplOpen, id 15 passes it through
          // RemoteConfigModule, id 14 wraps that result in RollyBillingConfig, and id 13 hands it
          // to BuyModule. Later requests for any of these ids return the cached objects.
          return (T) BuyModule_ProvideBillingConfigFactory.provideBillingConfig(singletonCImpl.buyModule, singletonCImpl.rollyBillingConfigProvider.get());

          case 14: // com.garlero.rolly.buy.RollyBillingConfig 
          // RollyBillingConfig (id 14) and RollyPremiumFeaturesConfig (id 24) both read the same
          // GarleroRemoteConfig singleton. Through it they both read the one RemoteConfigImplOpen.
          return (T) new RollyBillingConfig(singletonCImpl.providesGarleroRemoteConfigProvider.get());

          case 15: // com.garlero.remoteconfig.GarleroRemoteConfig 
          return (T) RemoteConfigModule_ProvidesGarleroRemoteConfigFactory.providesGarleroRemoteConfig(singletonCImpl.remoteConfigModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 16: // com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter 
          return (T) BuyNowModule_GetConverterFactory.getConverter(singletonCImpl.buyNowModule, singletonCImpl.apphudPaywalltoPaywallDataConverterImplProvider.get());

          case 17: // com.garlero.apphudbuy.domain.converter.impl.ApphudPaywalltoPaywallDataConverterImpl 
          return (T) new ApphudPaywalltoPaywallDataConverterImpl();

          case 18: // com.ixnerex.linkpreview.core.repo.LinkPreviewRepo 
          return (T) RepoModule_GetPreviewRepoFactory.getPreviewRepo(singletonCImpl.repoModule2, singletonCImpl.linkPreviewRepoImplProvider.get());

          case 19: // com.ixnerex.linkpreview.LinkPreviewRepoImpl 
          // The five API objects are requested from apiModule1 here. Since id 19 is cached, each
          // getter runs once per root.
          return (T) new LinkPreviewRepoImpl(ApiModule_GetLinkPreviewApiFactory.getLinkPreviewApi(singletonCImpl.apiModule1), ApiModule_GetInstaApiFactory.getInstaApi(singletonCImpl.apiModule1), ApiModule_GetTwitterApiFactory.getTwitterApi(singletonCImpl.apiModule1), ApiModule_GetYoutubeApiFactory.getYoutubeApi(singletonCImpl.apiModule1), ApiModule_GetAppstoreApiFactory.getAppstoreApi(singletonCImpl.apiModule1));

          case 20: // com.garlero.rolly.chat.data.PredefinedPromptsDataSource 
          return (T) PredefinedItemsModule_ProvidePredefinedItemsFactory.providePredefinedItems(singletonCImpl.predefinedItemsModule);

          case 21: // com.garlero.rolly.tasks.data.FavsDataStore 
          return (T) new FavsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore 
          return (T) new RecentLanguagesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.garlero.apphudbuy.FreeFeatureUsageConfig 
          return (T) BuyModule_ProvideAdsConfigFactory.provideAdsConfig(singletonCImpl.buyModule, singletonCImpl.rollyPremiumFeaturesConfigProvider.get());

          case 24: // com.garlero.rolly.buy.RollyPremiumFeaturesConfig 
          return (T) new RollyPremiumFeaturesConfig(singletonCImpl.providesGarleroRemoteConfigProvider.get());

          case 25: // com.garlero.rolly.chat.oldchat.data.ChatRepo 
          // Needs chatDao(), which pulls ChatDb (id 36), plus OpenAIWrapper (id 26) and
          // ThreadsFileManager (id 29). ThreadsRepo (id 32) shares the last two objects.
          return (T) new ChatRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.chatDao(), singletonCImpl.openAIWrapperProvider.get(), singletonCImpl.threadsFileManagerProvider.get());

          case 26: // com.garlero.openai.network.OpenAIWrapper 
          // Both arguments come from unscoped helpers, but they run here only once, because
          // OpenAIWrapper is cached. ChatRepo, TextTranslatorImpl and ThreadsRepo then all hold
          // this one wrapper.
          return (T) new OpenAIWrapper(singletonCImpl.rollyTokenManager(), singletonCImpl.openAiParamsProvider());

          case 27: // com.garlero.rolly.di.RollyOpenAiParamsProvider 
          // Reads OpenAiConfig (id 28). openAiParamsProvider() then passes this cached object to
          // AiModule each time it runs.
          return (T) new RollyOpenAiParamsProvider(singletonCImpl.aiRemoteConfigProvider.get());

          case 28: // com.garlero.stableai.OpenAiConfig 
          return (T) RemoteConfigModule_AiRemoteConfigFactory.aiRemoteConfig(singletonCImpl.remoteConfigModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 29: // com.garlero.rolly.chat.threads.data.ThreadsFileManager 
          return (T) new ThreadsFileManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.garlero.rolly.common.files.FilesManager 
          return (T) new FilesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // com.garlero.openai.text.TextTranslatorImpl 
          // TextTranslatorImpl itself is cached. The TextTranslator that sDRepo() receives comes
          // from a fresh ChatModule call in textTranslator() over this object.
          return (T) new TextTranslatorImpl(singletonCImpl.openAIWrapperProvider.get());

          case 32: // com.garlero.rolly.chat.threads.data.ThreadsRepo 
          // The first ThreadsVm triggers this case. It obtains OpenAIWrapper (26, built over 5,
          // 27, 28 and 2), ThreadsDb through threadsDao() (39) and ThreadsFileManager (29) before
          // constructing ThreadsRepo.
          return (T) new ThreadsRepo(singletonCImpl.openAIWrapperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.threadsDao(), singletonCImpl.threadsFileManagerProvider.get());

          case 33: // com.garlero.apphudbuy.rateus.RateUsTrigger 
          return (T) new RateUsTrigger();

          case 34: // com.garlero.stableai.SDAiConfig 
          return (T) RemoteConfigModule_AdAiRemoteConfigFactory.adAiRemoteConfig(singletonCImpl.remoteConfigModule, singletonCImpl.remoteConfigImplOpenProvider.get());

          case 35: // coil3.ImageLoader 
          // AppModule builds the ImageLoader from the application context. Once cached, ScanVM
          // instances share it.
          return (T) AppModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.garlero.rolly.chat.oldchat.data.db.ChatDb 
          // The four database cases share one shape: a module factory plus the application
          // context, each cached by its own DoubleCheck. Each module is therefore asked at most
          // once per root.
          return (T) DbModule_GetChatDbFactory.getChatDb(singletonCImpl.dbModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37: // com.garlero.stableai.db.SDChatDb 
          return (T) SDDbModule_GetChatDbFactory.getChatDb(singletonCImpl.sDDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // com.garlero.mlkit.db.MlKitChatDb 
          return (T) MlKitDbModule_GetChatDbFactory.getChatDb(singletonCImpl.mlKitDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39: // com.garlero.rolly.chat.threads.data.db.ThreadsDb 
          // Uses the fully qualified factory name because its simple name,
          // DbModule_GetChatDbFactory, is already imported for ChatDb in case 36.
          return (T) com.garlero.rolly.chat.threads.data.db.DbModule_GetChatDbFactory.getChatDb(singletonCImpl.threadsDbModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only by an id outside 0 to 39. Every id assigned in initialize and initialize2
          // has a case above.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
