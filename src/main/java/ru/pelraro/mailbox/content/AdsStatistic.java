/*
 * Holds one url, fixed in the constructor and read back unchanged by getUrl.
 */
package ru.pelraro.mailbox.content;

/**
 * A statistic url that the ads service calls when a plate is shown.
 */
public class AdsStatistic {
    private final String mUrl;

    public AdsStatistic(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
