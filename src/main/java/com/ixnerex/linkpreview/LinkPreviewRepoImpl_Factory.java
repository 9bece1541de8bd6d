/*
 * Builds LinkPreviewRepoImpl objects for Dagger. It holds one Provider for each of the five API
 * dependencies and asks each for a value only when an instance is requested. create wraps the
 * providers in a factory. get pulls a value from every provider and passes them, in constructor
 * order, to newInstance, which calls the LinkPreviewRepoImpl constructor directly.
 */
package com.ixnerex.linkpreview;

import com.ixnerex.linkpreview.linkpreview.api.AppstoreApi;
import com.ixnerex.linkpreview.linkpreview.api.LinkPreviewApi;
import com.ixnerex.linkpreview.linkpreview.api.PublicInstaAPI;
import com.ixnerex.linkpreview.linkpreview.api.TwitterApi;
import com.ixnerex.linkpreview.linkpreview.api.YoutubeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LinkPreviewRepoImpl_Factory implements Factory<LinkPreviewRepoImpl> {
  private final Provider<LinkPreviewApi> apiProvider;

  private final Provider<PublicInstaAPI> instaApiProvider;

  private final Provider<TwitterApi> twitterApiProvider;

  private final Provider<YoutubeApi> youtubeApiProvider;

  private final Provider<AppstoreApi> appstoreApiProvider;

  private LinkPreviewRepoImpl_Factory(Provider<LinkPreviewApi> apiProvider,
      Provider<PublicInstaAPI> instaApiProvider,
      Provider<TwitterApi> twitterApiProvider,
      Provider<YoutubeApi> youtubeApiProvider,
      Provider<AppstoreApi> appstoreApiProvider) {
    this.apiProvider = apiProvider;
    this.instaApiProvider = instaApiProvider;
    this.twitterApiProvider = twitterApiProvider;
    this.youtubeApiProvider = youtubeApiProvider;
    this.appstoreApiProvider = appstoreApiProvider;
  }

  @Override
  public LinkPreviewRepoImpl get() {
    // Each call asks all five providers again and constructs a fresh LinkPreviewRepoImpl, so any
    // sharing of API instances depends on how those providers are scoped. Java evaluates the
    // provider calls left to right.
    return newInstance(
        apiProvider.get(),
        instaApiProvider.get(),
        twitterApiProvider.get(),
        youtubeApiProvider.get(),
        appstoreApiProvider.get());
  }

  public static LinkPreviewRepoImpl_Factory create(
      Provider<LinkPreviewApi> apiProvider,
      Provider<PublicInstaAPI> instaApiProvider,
      Provider<TwitterApi> twitterApiProvider,
      Provider<YoutubeApi> youtubeApiProvider,
      Provider<AppstoreApi> appstoreApiProvider) {
    return new LinkPreviewRepoImpl_Factory(
        apiProvider, instaApiProvider, twitterApiProvider, youtubeApiProvider, appstoreApiProvider);
  }

  /** Proxies {@link LinkPreviewRepoImpl#LinkPreviewRepoImpl} */
  public static LinkPreviewRepoImpl newInstance(
      LinkPreviewApi api,
      PublicInstaAPI instaApi,
      TwitterApi twitterApi,
      YoutubeApi youtubeApi,
      AppstoreApi appstoreApi) {
    // Argument order must match the constructor's parameter order. Because the five parameters
    // have distinct types, a mismatch fails to compile rather than silently crossing dependencies.
    return new LinkPreviewRepoImpl(api, instaApi, twitterApi, youtubeApi, appstoreApi);
  }
}
