/*
 * Dagger module that builds app-wide singletons: a Gson, an OkHttpClient with a disk cache, a
 * PostFromAnyThreadBus and a Picasso. Picasso downloads through that same client, so image
 * requests share its cache and settings.
 */
package com.app.general.di.module;

import android.app.Application;

import com.app.general.utils.PostFromAnyThreadBus;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

@Module
public class NetworkModules {

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideHttpClient(Application application) {
        // 10 MB of HTTP responses kept in the app's cache dir.
        Cache cache = new Cache(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024);
        // The client uses that cache for every call, Picasso's fetches included; 10 * 1024 * 1024
        // works out to 10,485,760 bytes.
        return new OkHttpClient.Builder().cache(cache).build();
    }

    @Provides
    @Singleton
    PostFromAnyThreadBus provideOttoBus() {
        return new PostFromAnyThreadBus();
    }

    @Provides
    @Singleton
    Picasso providePicasso(Application application, OkHttpClient client) {
        return new Picasso.Builder(application).downloader(new OkHttp3Downloader(client)).build();
    }
}
