/*
 * Defines the Hilt component tree for App. SingletonC is the root Dagger component, and each
 * nested builder module attaches one subcomponent as a child of whichever component installs it.
 * The resulting chain runs from SingletonC to ActivityRetainedC and ServiceC, from
 * ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from
 * FragmentC to ViewWithFragmentC. Bindings flow downward, so a child sees everything its ancestors
 * provide. View model lookup is split across two levels: ActivityRetainedC holds each view model's
 * KeyModule and ViewModelC holds its BindsModule, and both lists name the same 29 view models.
 */
package com.garlero.rolly;

import com.garlero.apphudbuy.ApphudBillingViewModel_HiltModules;
import com.garlero.apphudbuy.BuyNowModule;
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM_HiltModules;
import com.garlero.apphudbuy.ConsentVM_HiltModules;
import com.garlero.apphudbuy.FreeDownloadVM_HiltModules;
import com.garlero.apphudbuy.rateus.RateUsVM_HiltModules;
import com.garlero.imagecrop.nav.CropImgVM_HiltModules;
import com.garlero.leonardo.di.ApiModule;
import com.garlero.mlkit.db.MlKitDbModule;
import com.garlero.mlkit.di.RepoModule;
import com.garlero.openai.di.OpenAIModule;
import com.garlero.rolly.chat.oldchat.OldChatVm_HiltModules;
import com.garlero.rolly.chat.oldchat.data.db.DbModule;
import com.garlero.rolly.chat.oldchat.di.ChatModule;
import com.garlero.rolly.chat.threads.data.ThreadsVm_HiltModules;
import com.garlero.rolly.chat.ui.EmptyChatScreenViewModel_HiltModules;
import com.garlero.rolly.di.AiModule;
import com.garlero.rolly.di.AppModule;
import com.garlero.rolly.di.BuyModule;
import com.garlero.rolly.di.PredefinedItemsModule;
import com.garlero.rolly.di.RemoteConfigModule;
import com.garlero.rolly.history.HistoryVM_HiltModules;
import com.garlero.rolly.history.di.HistoryModule;
import com.garlero.rolly.image.ui.image.AiImageScreenVM_HiltModules;
import com.garlero.rolly.image.ui.text.MlKitVM_HiltModules;
import com.garlero.rolly.onboarding.OnboardingVm_HiltModules;
import com.garlero.rolly.onesignal.NotificationActionVM_HiltModules;
import com.garlero.rolly.tasks.data.db.TasksDbModule;
import com.garlero.rolly.tasks.di.TasksModule;
import com.garlero.rolly.tasks.ui.create.CreateUserTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM_HiltModules;
import com.garlero.rolly.tasks.ui.fillin.FillinTaskVM_HiltModules;
import com.garlero.rolly.tasks.ui.lang.LanguageVM_HiltModules;
import com.garlero.rolly.tasks.ui.select.TasksVM_HiltModules;
import com.garlero.rolly.ui.LocationVM_HiltModules;
import com.garlero.rolly.ui.scan.ScanVM_HiltModules;
import com.garlero.rolly.ui.search.drink.whiskey.SearchWhiskeyVM_HiltModules;
import com.garlero.rolly.ui.search.drink.wine.SearchWineVM_HiltModules;
import com.garlero.runware.di.NetworkModule;
import com.garlero.settings.ui.AdminOptionsViewModel_HiltModules;
import com.garlero.settings.ui.AppsVm_HiltModules;
import com.garlero.stableai.SDCreateImageVm_HiltModules;
import com.garlero.stableai.SDProjectsVm_HiltModules;
import com.garlero.stableai.db.SDDbModule;
import com.ixnerex.commonandroid.FetchImagesViewModel_HiltModules;
import com.ixnerex.commonandroid.di.CommonModule;
import com.ixnerex.commonandroid.di.ImageLoaderModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types, and the private
 * constructor keeps it from being instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * Root component: its modules supply the application-wide bindings, and the singleton scope
   * means a scoped binding is built at most once for the app's lifetime. The scope is given under
   * both the jakarta and javax Singleton annotations, so bindings marked with either one share it.
   * Same-named modules from other packages (ApiModule, DbModule, RepoModule) are written fully
   * qualified because only one of each simple name can be imported. The implemented interfaces
   * expose injectApp and the entry points from which the ActivityRetainedC and ServiceC builders
   * are fetched.
   */
  @Singleton
  @Component(
      modules = {
          AiModule.class,
          ApiModule.class,
          com.garlero.stableai.di.ApiModule.class,
          com.ixnerex.linkpreview.linkpreview.api.ApiModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          BuyModule.class,
          BuyNowModule.class,
          ChatModule.class,
          CommonModule.class,
          DbModule.class,
          com.garlero.rolly.chat.threads.data.db.DbModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HistoryModule.class,
          ImageLoaderModule.class,
          MlKitDbModule.class,
          NetworkModule.class,
          OpenAIModule.class,
          PredefinedItemsModule.class,
          RemoteConfigModule.class,
          RepoModule.class,
          com.garlero.stableai.di.RepoModule.class,
          com.ixnerex.linkpreview.RepoModule.class,
          SDDbModule.class,
          TasksDbModule.class,
          TasksModule.class
      }
  )
  @javax.inject.Singleton
  public abstract static class SingletonC
      implements
          App_GeneratedInjector,
          FragmentGetContextFix.FragmentGetContextFixEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
          ServiceComponentManager.ServiceComponentBuilderEntryPoint,
          SingletonComponent,
          GeneratedComponent {
  }

  /**
   * Naming ActivityRetainedC in subcomponents makes it a child of the component that installs this
   * module, here SingletonC, and puts its Builder into that graph.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete Builder under the Hilt builder type, which is the type SingletonC hands
     * out through its retained-component builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC, so each service's component sees all singleton bindings.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Bound to the Hilt builder type so ServiceComponentManager can obtain it through SingletonC's
     * ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Service-level component with no modules of its own, so everything it provides comes from
   * SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Inherits its setter and build methods from ServiceComponentBuilder, and Dagger implements
     * them for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is a child of a retained component and can
   * reach its bindings as well as the singleton ones.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets activities obtain this builder as an ActivityComponentBuilder through
     * ActivityRetainedC's ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC: view
   * models can use retained and singleton bindings but none declared only in ActivityC.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Bound as ViewModelComponentBuilder, the type the Hilt view model factory uses to build a
     * fresh ViewModelC for each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Retained component: it outlives an activity's configuration changes, which is why ActivityC
   * and ViewModelC hang off it. Each KeyModule adds one view model class to a keyed map here, and
   * a class found in that map is created through ViewModelC. A KeyModule listed here without its
   * matching BindsModule in ViewModelC would therefore leave the factory with a key but no
   * binding.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AdminOptionsViewModel_HiltModules.KeyModule.class,
          AiImageScreenVM_HiltModules.KeyModule.class,
          ApphudBillingViewModel_HiltModules.KeyModule.class,
          AppsVm_HiltModules.KeyModule.class,
          BuyNowRequestPremiumContentVM_HiltModules.KeyModule.class,
          ConsentVM_HiltModules.KeyModule.class,
          CreateUserTaskVM_HiltModules.KeyModule.class,
          CropImgVM_HiltModules.KeyModule.class,
          DiscoverTasksVM_HiltModules.KeyModule.class,
          EmptyChatScreenViewModel_HiltModules.KeyModule.class,
          FetchImagesViewModel_HiltModules.KeyModule.class,
          FillinTaskVM_HiltModules.KeyModule.class,
          FreeDownloadVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HistoryVM_HiltModules.KeyModule.class,
          IntentShareVM_HiltModules.KeyModule.class,
          LanguageVM_HiltModules.KeyModule.class,
          LocationVM_HiltModules.KeyModule.class,
          MlKitVM_HiltModules.KeyModule.class,
          NotificationActionVM_HiltModules.KeyModule.class,
          OldChatVm_HiltModules.KeyModule.class,
          OnboardingVm_HiltModules.KeyModule.class,
          RateUsVM_HiltModules.KeyModule.class,
          SDCreateImageVm_HiltModules.KeyModule.class,
          SDProjectsVm_HiltModules.KeyModule.class,
          ScanVM_HiltModules.KeyModule.class,
          SearchWhiskeyVM_HiltModules.KeyModule.class,
          SearchWineVM_HiltModules.KeyModule.class,
          TasksVM_HiltModules.KeyModule.class,
          ThreadsVm_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Inherits its setter and build methods from ActivityRetainedComponentBuilder, and Dagger
    // supplies the implementation.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-view-model component: each BindsModule puts one view model into a map keyed by its class,
   * and the HiltViewModelFactory reads that map through ViewModelFactoriesEntryPoint. Adding a
   * view model means adding its BindsModule here and its KeyModule to ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          AdminOptionsViewModel_HiltModules.BindsModule.class,
          AiImageScreenVM_HiltModules.BindsModule.class,
          ApphudBillingViewModel_HiltModules.BindsModule.class,
          AppsVm_HiltModules.BindsModule.class,
          BuyNowRequestPremiumContentVM_HiltModules.BindsModule.class,
          ConsentVM_HiltModules.BindsModule.class,
          CreateUserTaskVM_HiltModules.BindsModule.class,
          CropImgVM_HiltModules.BindsModule.class,
          DiscoverTasksVM_HiltModules.BindsModule.class,
          EmptyChatScreenViewModel_HiltModules.BindsModule.class,
          FetchImagesViewModel_HiltModules.BindsModule.class,
          FillinTaskVM_HiltModules.BindsModule.class,
          FreeDownloadVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryVM_HiltModules.BindsModule.class,
          IntentShareVM_HiltModules.BindsModule.class,
          LanguageVM_HiltModules.BindsModule.class,
          LocationVM_HiltModules.BindsModule.class,
          MlKitVM_HiltModules.BindsModule.class,
          NotificationActionVM_HiltModules.BindsModule.class,
          OldChatVm_HiltModules.BindsModule.class,
          OnboardingVm_HiltModules.BindsModule.class,
          RateUsVM_HiltModules.BindsModule.class,
          SDCreateImageVm_HiltModules.BindsModule.class,
          SDProjectsVm_HiltModules.BindsModule.class,
          ScanVM_HiltModules.BindsModule.class,
          SearchWhiskeyVM_HiltModules.BindsModule.class,
          SearchWineVM_HiltModules.BindsModule.class,
          TasksVM_HiltModules.BindsModule.class,
          ThreadsVm_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Implemented by Dagger and reached as a ViewModelComponentBuilder through the binding in
    // ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so each fragment's component is a child of its activity's component
   * and sees activity bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Fetched by FragmentComponentManager through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so views attached directly to an activity get a ViewC child of
   * that activity's component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Fetched by ViewComponentManager through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Activity component: MainActivity_GeneratedInjector gives it injectMainActivity, and the two
   * builder modules make FragmentC and ViewC its children.
   * DefaultViewModelFactories.ActivityEntryPoint lets the activity's default view model factory be
   * looked up here.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Inherits the activity setter and build methods from ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment component: its only module makes ViewWithFragmentC a child, and its entry points
   * supply the fragment's default view model factory and the builder for views inside it.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Inherits the fragment setter and build methods from FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC, so a view inside a fragment gets a component that can reach fragment
   * bindings, unlike ViewC, which sits under ActivityC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Fetched by ViewComponentManager through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * View component with no modules of its own, so all of its bindings come from ActivityC and
   * above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Leaf of the tree: it has no modules and no children and draws every binding from FragmentC and
   * its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
