package com.talleria.jysj.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;

import unnamed.ComponentRegistry;
import unnamed.GlideManager;
import unnamed.HttpClientProvider;
import unnamed.HttpUrlLoader;
import unnamed.ImageLoaderModule;
import unnamed.ImageUrl;

public class MyAppGlideModule extends ImageLoaderModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull GlideManager glideManager, @NonNull ComponentRegistry registry) {

        // Keeps the base module's components, then loads ImageUrl models as InputStreams through
        // the client from HttpClientProvider.
        super.registerComponents(context, glideManager, registry);
        registry.register(ImageUrl.class, InputStream.class,
        new HttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }

}
