package ru.pelraro.mailapp;

import android.app.Application;

import ru.pelraro.mailbox.content.impl.CommonDataManager;

public class MailApplication extends Application {
    private CommonDataManager mDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mDataManager = new CommonDataManager(this);
    }

    public CommonDataManager getDataManager() {
        return mDataManager;
    }
}
