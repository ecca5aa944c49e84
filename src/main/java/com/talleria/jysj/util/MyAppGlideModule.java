/*
 * Configures Glide for the app so that images loaded from GlideUrl models are fetched through the
 * OkHttp integration's loader using the client from HttpClientProvider.
 */
package com.talleria.jysj.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import unnamed.HttpClientProvider;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * The annotation lets Glide's annotation processor find this AppGlideModule; Glide expects one per
 * app.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        // Keeps the base module's components, then loads GlideUrl models as InputStreams through
        // the client from HttpClientProvider.
        super.registerComponents(context, glide, registry);
        registry.replace(GlideUrl.class, InputStream.class,
        new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }

}
