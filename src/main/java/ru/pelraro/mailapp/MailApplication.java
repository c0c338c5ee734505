/*
 * Creates the app's single data manager and storage provider when the process starts, and hands
 * them out.
 */
package ru.pelraro.mailapp;

import android.app.Application;

import ru.pelraro.config.AppStorageProvider;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

public class MailApplication extends Application {
    private CommonDataManager mDataManager;
    private AppStorageProvider mStorageProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both are built after super.onCreate, and the getters return null until this has run.
        mDataManager = new CommonDataManager(this);
        mStorageProvider = new AppStorageProvider(this);
    }

    /**
     * The plates' storage; what it keeps in memory lasts while the app runs.
     */
    public AppStorageProvider getStorageProvider() {
        return mStorageProvider;
    }

    public CommonDataManager getDataManager() {
        return mDataManager;
    }
}
