/*
 * Declares the read-only settings contract the app consults for feature switches, service URLs,
 * domain and folder lists, timing periods and per-account meta-thread behaviour, plus the small
 * types its getters return. An implementation supplies every value and can write the whole set
 * back out through toJson. The nested enums and classes are plain values: MassOperation.from and
 * SoundKey.findByKey turn strings into constants, while MetaThreadColors and
 * MassOperationToolBarConfiguration carry results fixed in their constructors.
 */
package ru.pelraro.mailbox.content;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import github.ankushsachdeva.emojicon.v;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.BandwidthConstants;
import ru.pelraro.presentation.Plate;

public interface Configuration {
    String getBehaviorName();

    DKIMWarning getDkimWarning();

    String getDkimMoreUrl();

    String getLicenseChangesHighLevelSummaryUrl();

    AdsManagement getAllowedAdsManagement();

    List<String> getAdDomains();

    String getSecuritySettingsUrl();

    boolean isLibverifyEnabled();

    boolean isSubmitFormEnabled();

    boolean isMoneyTransferEnabled();

    boolean isRadarStatsEnabled();

    boolean isShrinkEnabled();

    boolean isUnsubscribeEnabled();

    boolean isAddContactFooterEnabled();

    List<String> getSubscriptionList();

    boolean isAutoBlockQuoteEnabled();

    boolean isRemoveAfterSpamEnabled();

    boolean isRemoveAfterSpamGrantedByDefault();

    boolean isRemoveAfterSpamNewslettersOnly();

    BandwidthConstants getBandwidthConstants();

    List<Distributor> getAllDistributors();

    List<String> getDomainsForSignInSuggests();

    List<String> getAccountManagerTypesForSignInSuggests();

    boolean isSmartLockEnabled();

    long getOutDatePeriod();

    boolean isUserDataRefreshEnabled();

    boolean isPushActionIconAllowed();

    boolean isPushMarkReadSingleAllowed();

    boolean isWebViewMixedSourcesEnabled();

    int getDrawerScrollAngle();

    boolean isUsingJsCalculatedHeight();

    boolean isMsgBodyAdBlockEnabled();

    List<v> getStickers();

    boolean isResourcesOverridden();

    Collection<DrawableResEntry> getDrawables();

    Collection<StringResEntry> getStrings();

    Collection<Plate> getPlates();

    long getServerQuotationTrashold();

    String getPrivacyPolicyUrl();

    /**
     * May return null for a folder id that has no colour pair, so callers must check before
     * reading either value.
     */
    @Nullable
    MetaThreadColors getColorsForMetaThread(long folderId);

    long getSendingEmailOutdatePeriodInSeconds();

    long getIssueTime();

    List<Long> getMetaThreadsFolderId();

    MassOperationToolBarConfiguration getMassOpConfigWithoutUnread();

    MassOperationToolBarConfiguration getMassOpConfigWithUnread();

    List<Long> getMassOpFolders();

    boolean isSmartReplyEnabled();

    OAuthButtonAppearance getOAuthButtonAppearance();

    Schedule getSchedule();

    Set<String> getEnabledAssertionsSet();

    int getLocalPushesFetchPeriodSeconds();

    int getConnectionSamplingPeriodSeconds();

    /**
     * Annotated non-null, so an implementation with nothing to report should return an empty
     * collection rather than null.
     */
    @NonNull
    Collection<String> getNewApiConfig();

    String toJson();

    boolean isMassOperationsEnabled();

    boolean isAccountManagerEnabled();

    boolean isCounterBadgeEnabled();

    boolean isLightModeEnabled();

    String getTermsOfUseUrl();

    String getProvidersInfo();

    boolean isPersonalDataProcessingDenialVisible();

    boolean isCloudUploadEnabled();

    Map<String, Pattern> getTrustedUrls();

    boolean isMetaThreadsNewCounterEnabled();

    MailItemTransactionCategory[] getTransactionCategoriesForSearch();

    boolean hasEnabledSounds();

    Collection<SoundKey> getEnabledSounds();

    boolean isLogsInCrashReportEnabled();

    boolean isCheckFacebookInstalled();

    /**
     * Nullable, so a configuration without a license date yields null instead of a placeholder
     * date.
     */
    @Nullable
    Date getLicenseAgreementDate();

    boolean isAllowedRegistrationWithoutPhone();

    boolean isFirebasePerformanceAvailable();

    String getMinSupportedSBrowserVersion();

    /**
     * Groups the three schedule values read together: an on/off flag, the name of the default tab
     * and a delay held as a long.
     */
    interface Schedule {
        boolean isEnabled();
        String getDefaultTab();
        long getDelay();
    }

    interface OAuthButtonAppearance {

        boolean isShowEmail();

        boolean isShowUserInfoMultipleAccs();

    }

    enum DKIMWarning {
        OFF,
        FAIL_ONLY,
        NOT_PASS;
    }

    enum AdsManagement {
        NONE,
        CAN_DISABLE,
        CAN_BUY_SUBSCRIPTION;
    }

    enum MassOperation {
        MARK_ALL_READ, EDIT, SELECT_ALL, DELETE_ALL, JUST_TEXT;

        /**
         * Upper-cases with Locale.ENGLISH so matching ignores case and the device locale:
         * "delete_all" becomes DELETE_ALL even where the default locale maps the letter i
         * differently. valueOf throws IllegalArgumentException for a name that is not a constant,
         * and a null op fails with NullPointerException before that.
         */
        public static MassOperation from(@NonNull String op) {
            return MassOperation.valueOf(op.toUpperCase(Locale.ENGLISH));
        }
    }

    class MetaThreadColors {
        private final int mBackgroundColor;
        private final int mForegroundColor;

        public MetaThreadColors(int backgroundColor, int foregroundColor) {
            mBackgroundColor = backgroundColor;
            mForegroundColor = foregroundColor;
        }

        public int getBackgroundColor() {
            return mBackgroundColor;
        }

        public int getForegroundColor() {
            return mForegroundColor;
        }
    }

    /**
     * Holds one main operation and an ordered list of overflow operations for a toolbar, both
     * fixed at construction.
     */
    class MassOperationToolBarConfiguration {
        private final MassOperation mMainOperation;
        private final List<MassOperation> mOverflow;

        public MassOperationToolBarConfiguration(MassOperation main, @NonNull List<MassOperation> overflow) {
            mMainOperation = main;
            // Collections.unmodifiableList wraps rather than copies, so callers of
            // getOverflowOperations cannot change the list, but later changes to the list passed
            // in still show through.
            mOverflow = Collections.unmodifiableList(overflow);
        }

        public MassOperation getMainOperation() {
            return mMainOperation;
        }

        public List<MassOperation> getOverflowOperations() {
            return mOverflow;
        }
    }

    enum MetaThreadStatus {
        FORCE_ENABLED, FORCE_DISABLED, USE_UI_FLAG
    }

    /**
     * Resolves one of the three MetaThreadStatus values for the account identified by its email
     * address; email must not be null.
     */
    MetaThreadStatus getMetaThreadStatusForAccount(@NonNull String email);

    enum SoundKey {
        ERROR("error"), SEND("send"), SPAM("spam"), REMOVE("remove"), SELECT("select");

        /**
         * The lowercase string each constant carries; findByKey maps such a string back to its
         * constant.
         */
        private final String mJsonKey;
        SoundKey(String jsonKey) {
            mJsonKey = jsonKey;
        }

        public String getKey() {
            return mJsonKey;
        }

        @Nullable
        public static SoundKey findByKey(@NonNull String key) {
            // Linear scan over all five constants with a case-sensitive equals: "spam" returns
            // SPAM, while "Spam" or any unknown string falls through to null.
            for (SoundKey soundKey : values()) {
                if (soundKey.getKey().equals(key)) {
                    return soundKey;
                }
            }
            return null;
        }
    }
}
