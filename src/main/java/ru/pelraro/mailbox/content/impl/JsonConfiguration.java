/*
 * Reads a few settings from a JSONObject held by reference and rebuilds them into app objects on
 * every call, with nothing cached. Array settings go through getArray, so a missing or non-array
 * key reads as empty. Plates become CustomPlate objects carrying show rules and statistics URLs,
 * and the metaThreads list yields both folder ids and per-folder colours. Every other
 * Configuration method throws UnsupportedOperationException, so only those four getters can be
 * called on this object. No call changes state, so calls need no particular order.
 */
package ru.pelraro.mailbox.content.impl;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import github.ankushsachdeva.emojicon.v;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.BandwidthConstants;
import ru.pelraro.mailbox.content.AdsStatistic;
import ru.pelraro.mailbox.content.Configuration;
import ru.pelraro.mailbox.content.CustomPlate;
import ru.pelraro.mailbox.content.CustomPlateInfo;
import ru.pelraro.mailbox.content.Distributor;
import ru.pelraro.mailbox.content.DrawableResEntry;
import ru.pelraro.mailbox.content.MailItemTransactionCategory;
import ru.pelraro.mailbox.content.PlateType;
import ru.pelraro.mailbox.content.StringResEntry;
import ru.pelraro.mailbox.content.plates.ShowDaysSequenceRule;
import ru.pelraro.presentation.Plate;

/**
 * The configuration document the app keeps in its files dir. "metaThreads" lists the meta-thread
 * folders: {"folderId": 5, "background": "#1565C0", "foreground": "#FFFFFF"}, the colours optional.
 * Settings that nothing in the app reads are unsupported.
 */
public class JsonConfiguration implements Configuration {
    /**
     * Kept as given and not copied: each getter reads it afresh, so edits made to this object
     * after construction show up in later results. The constructor accepts null, which only fails
     * with NullPointerException at the first getter.
     */
    private final JSONObject mJson;

    public JsonConfiguration(JSONObject json) {
        mJson = json;
    }

    /**
     * Returns a fresh empty array, not stored back into mJson, when the key is absent or holds a
     * non-array, so callers' loops run zero times instead of testing for null.
     */
    private JSONArray getArray(String name) {
        JSONArray array = mJson.optJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    /**
     * The custom plates of "plates": {"id", "info" (as CustomPlateInfo reads it), "appendGet",
     * "showDays": [days], "statistics": [urls]}.
     */
    @Override
    public Collection<Plate> getPlates() {
        // Plates come out in array order, one CustomPlate per element, each typed CUSTOM whatever
        // the JSON says.
        JSONArray plates = getArray("plates");
        List<Plate> result = new ArrayList<>();
        for (int i = 0; i < plates.length(); i++) {
            JSONObject json = plates.optJSONObject(i);
            CustomPlate plate = new CustomPlate();
            plate.setId(json.optString("id"));
            plate.setTypeId(PlateType.CUSTOM);
            // The info object is passed as it stands, so a plate without an info object hands null
            // to CustomPlateInfo.
            plate.setCustomPlateInfo(new CustomPlateInfo(json.optJSONObject("info")));
            // optBoolean yields false when appendGet is absent.
            plate.setAppendGet(json.optBoolean("appendGet"));
            JSONArray days = json.optJSONArray("showDays");
            // Without showDays no show rule is added; with it, all days form one rule, so [1, 3,
            // 7] gives a single ShowDaysSequenceRule over the list 1, 3, 7.
            if (days != null) {
                List<Integer> sequence = new ArrayList<>();
                for (int day = 0; day < days.length(); day++) {
                    // optInt turns an entry that is not a number into 0 rather than failing.
                    sequence.add(days.optInt(day));
                }
                plate.addShowRules(Collections.singletonList(new ShowDaysSequenceRule(sequence)));
            }
            JSONArray statistics = json.optJSONArray("statistics");
            // The null test in the loop condition lets a missing statistics array add nothing; two
            // URLs append two AdsStatistic objects to the plate's own list in the same order.
            for (int url = 0; statistics != null && url < statistics.length(); url++) {
                plate.getStatistics().add(new AdsStatistic(statistics.optString(url)));
            }
            result.add(plate);
        }
        // A new list on each call, so changes to it do not reach mJson.
        return result;
    }

    @Override
    public boolean isRemoveAfterSpamNewslettersOnly() {
        // False when the key is absent, since optBoolean falls back to false.
        return mJson.optBoolean("removeAfterSpamNewslettersOnly");
    }

    @Override
    public List<Long> getMetaThreadsFolderId() {
        // Reads the same metaThreads array as getColorsForMetaThread, so a folder id listed here
        // has colours only if its entry also carries background.
        JSONArray metaThreads = getArray("metaThreads");
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < metaThreads.length(); i++) {
            // Order and duplicates from the array are kept and an entry without folderId
            // contributes 0, so [{"folderId": 5}, {"folderId": 9}] gives [5, 9].
            ids.add(metaThreads.optJSONObject(i).optLong("folderId"));
        }
        return ids;
    }

    @Override
    public MetaThreadColors getColorsForMetaThread(long folderId) {
        JSONArray metaThreads = getArray("metaThreads");
        // Linear search where the first entry with a matching folderId and a background key wins;
        // a matching entry lacking background is skipped, so a later entry for the same folder can
        // still supply colours.
        for (int i = 0; i < metaThreads.length(); i++) {
            JSONObject metaThread = metaThreads.optJSONObject(i);
            if (metaThread.optLong("folderId") == folderId && metaThread.has("background")) {
                // Color.parseColor turns "#1565C0" into the packed ARGB int 0xFF1565C0 and throws
                // IllegalArgumentException on text it cannot parse, which propagates to the
                // caller.
                return new MetaThreadColors(Color.parseColor(metaThread.optString("background")),
                        Color.parseColor(metaThread.optString("foreground")));
            }
        }
        // Null, not default colours, when no entry qualifies, so callers must test the result.
        return null;
    }

    /**
     * From here on, every Configuration method throws UnsupportedOperationException on any call
     * without reading mJson; only the four getters above return values from this document.
     */
    @Override public String getBehaviorName() { throw new UnsupportedOperationException(); }
    @Override public DKIMWarning getDkimWarning() { throw new UnsupportedOperationException(); }
    @Override public String getDkimMoreUrl() { throw new UnsupportedOperationException(); }
    @Override public String getLicenseChangesHighLevelSummaryUrl() { throw new UnsupportedOperationException(); }
    @Override public AdsManagement getAllowedAdsManagement() { throw new UnsupportedOperationException(); }
    @Override public List<String> getAdDomains() { throw new UnsupportedOperationException(); }
    @Override public String getSecuritySettingsUrl() { throw new UnsupportedOperationException(); }
    @Override public boolean isLibverifyEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isSubmitFormEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isMoneyTransferEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isRadarStatsEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isShrinkEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isUnsubscribeEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isAddContactFooterEnabled() { throw new UnsupportedOperationException(); }
    @Override public List<String> getSubscriptionList() { throw new UnsupportedOperationException(); }
    @Override public boolean isAutoBlockQuoteEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isRemoveAfterSpamEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isRemoveAfterSpamGrantedByDefault() { throw new UnsupportedOperationException(); }
    @Override public BandwidthConstants getBandwidthConstants() { throw new UnsupportedOperationException(); }
    @Override public List<Distributor> getAllDistributors() { throw new UnsupportedOperationException(); }
    @Override public List<String> getDomainsForSignInSuggests() { throw new UnsupportedOperationException(); }
    @Override public List<String> getAccountManagerTypesForSignInSuggests() { throw new UnsupportedOperationException(); }
    @Override public boolean isSmartLockEnabled() { throw new UnsupportedOperationException(); }
    @Override public long getOutDatePeriod() { throw new UnsupportedOperationException(); }
    @Override public boolean isUserDataRefreshEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isPushActionIconAllowed() { throw new UnsupportedOperationException(); }
    @Override public boolean isPushMarkReadSingleAllowed() { throw new UnsupportedOperationException(); }
    @Override public boolean isWebViewMixedSourcesEnabled() { throw new UnsupportedOperationException(); }
    @Override public int getDrawerScrollAngle() { throw new UnsupportedOperationException(); }
    @Override public boolean isUsingJsCalculatedHeight() { throw new UnsupportedOperationException(); }
    @Override public boolean isMsgBodyAdBlockEnabled() { throw new UnsupportedOperationException(); }
    @Override public List<v> getStickers() { throw new UnsupportedOperationException(); }
    @Override public boolean isResourcesOverridden() { throw new UnsupportedOperationException(); }
    @Override public Collection<DrawableResEntry> getDrawables() { throw new UnsupportedOperationException(); }
    @Override public Collection<StringResEntry> getStrings() { throw new UnsupportedOperationException(); }
    @Override public long getServerQuotationTrashold() { throw new UnsupportedOperationException(); }
    @Override public String getPrivacyPolicyUrl() { throw new UnsupportedOperationException(); }
    @Override public long getSendingEmailOutdatePeriodInSeconds() { throw new UnsupportedOperationException(); }
    @Override public long getIssueTime() { throw new UnsupportedOperationException(); }
    @Override public MassOperationToolBarConfiguration getMassOpConfigWithoutUnread() { throw new UnsupportedOperationException(); }
    @Override public MassOperationToolBarConfiguration getMassOpConfigWithUnread() { throw new UnsupportedOperationException(); }
    @Override public List<Long> getMassOpFolders() { throw new UnsupportedOperationException(); }
    @Override public boolean isSmartReplyEnabled() { throw new UnsupportedOperationException(); }
    @Override public OAuthButtonAppearance getOAuthButtonAppearance() { throw new UnsupportedOperationException(); }
    @Override public Schedule getSchedule() { throw new UnsupportedOperationException(); }
    @Override public Set<String> getEnabledAssertionsSet() { throw new UnsupportedOperationException(); }
    @Override public int getLocalPushesFetchPeriodSeconds() { throw new UnsupportedOperationException(); }
    @Override public int getConnectionSamplingPeriodSeconds() { throw new UnsupportedOperationException(); }
    @Override public Collection<String> getNewApiConfig() { throw new UnsupportedOperationException(); }
    /**
     * toJson throws too, so the interface offers no way to turn this configuration back into JSON
     * text.
     */
    @Override public String toJson() { throw new UnsupportedOperationException(); }
    @Override public boolean isMassOperationsEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isAccountManagerEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isCounterBadgeEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isLightModeEnabled() { throw new UnsupportedOperationException(); }
    @Override public String getTermsOfUseUrl() { throw new UnsupportedOperationException(); }
    @Override public String getProvidersInfo() { throw new UnsupportedOperationException(); }
    @Override public boolean isPersonalDataProcessingDenialVisible() { throw new UnsupportedOperationException(); }
    @Override public boolean isCloudUploadEnabled() { throw new UnsupportedOperationException(); }
    @Override public Map<String, Pattern> getTrustedUrls() { throw new UnsupportedOperationException(); }
    @Override public boolean isMetaThreadsNewCounterEnabled() { throw new UnsupportedOperationException(); }
    @Override public MailItemTransactionCategory[] getTransactionCategoriesForSearch() { throw new UnsupportedOperationException(); }
    @Override public boolean hasEnabledSounds() { throw new UnsupportedOperationException(); }
    @Override public Collection<SoundKey> getEnabledSounds() { throw new UnsupportedOperationException(); }
    @Override public boolean isLogsInCrashReportEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean isCheckFacebookInstalled() { throw new UnsupportedOperationException(); }
    @Override public Date getLicenseAgreementDate() { throw new UnsupportedOperationException(); }
    @Override public boolean isAllowedRegistrationWithoutPhone() { throw new UnsupportedOperationException(); }
    @Override public boolean isFirebasePerformanceAvailable() { throw new UnsupportedOperationException(); }
    @Override public String getMinSupportedSBrowserVersion() { throw new UnsupportedOperationException(); }
    /**
     * Throws like the rest, whatever email is passed.
     */
    @Override
    public MetaThreadStatus getMetaThreadStatusForAccount(String email) { throw new UnsupportedOperationException(); }
}
