package com.telrovik.all_movie;

import android.content.ContentProvider;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of MyApplication. It does the host's part that Robolectric skips:
 * each test is a new process, so ProcessLifecycleOwner starts afresh, and the libraries' content
 * providers are attached before the application's onCreate.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Object owner = ProcessLifecycleOwner.get();
            set(owner, "mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        attach(new ProcessLifecycleOwnerInitializer(), "lifecycle-process");
        attach(new PicassoProvider(), "com.squareup.picasso");
        super.onCreate();
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private void attach(ContentProvider provider, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + "." + authority;
        provider.attachInfo(this, info);
    }
}
