/*
 * Reads letters and folders from MailDatabase and turns the rows into MailMessage and
 * MailThreadRepresentation items for the list screens. Each write call first loads the affected
 * letters through getLetters and passes their folders to the access checks in run. It then changes
 * the rows and tells the registered list hosts to refresh through notifyContentChanged. The
 * current folder id and the host registry are state that every call on one manager shares, and the
 * app's manager is reached through from(context). The configuration and the login are read fresh
 * from file and preferences on each call.
 */
package ru.pelraro.mailbox.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.PlateConfigSource;
import ru.pelraro.fragments.mailbox.FilterParameters;
import ru.pelraro.fragments.mailbox.MailListHost;
import ru.pelraro.fragments.mailbox.MailMessageCallback;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.fragments.settings.pin.PinCode;
import ru.pelraro.fragments.settings.pin.PinStorage;
import ru.pelraro.helpers.ThreadsHelper;
import ru.pelraro.mailapp.MailApplication;
import ru.pelraro.mailbox.FolderLoginParams;
import ru.pelraro.mailbox.MailboxSearch;
import ru.pelraro.mailbox.arbiter.ArbiterObserver;
import ru.pelraro.mailbox.cmd.CancelableRequest;
import ru.pelraro.mailbox.cmd.CommandCallback;
import ru.pelraro.mailbox.cmd.CommandFuture;
import ru.pelraro.mailbox.cmd.CommandResult;
import ru.pelraro.mailbox.cmd.GetEmailsInAddressbookCmd;
import ru.pelraro.mailbox.cmd.ProgressCallback;
import ru.pelraro.mailbox.cmd.UndoController;
import ru.pelraro.mailbox.cmd.database.SelectMailContent;
import ru.pelraro.mailbox.cmd.server.ChangeAvatarCommand;
import ru.pelraro.mailbox.cmd.server.CommandStatus;
import ru.pelraro.mailbox.cmd.server.LoadAttachesCommand;
import ru.pelraro.mailbox.cmd.server.RequestInitiator;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.ActionBuilder;
import ru.pelraro.mailbox.content.AdsManager;
import ru.pelraro.mailbox.content.Attach;
import ru.pelraro.mailbox.content.AttachInformation;
import ru.pelraro.mailbox.content.AttachMoney;
import ru.pelraro.mailbox.content.Configuration;
import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.EntityManager;
import ru.pelraro.mailbox.content.Filter;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.MailFeature;
import ru.pelraro.mailbox.content.MailManager;
import ru.pelraro.mailbox.content.MailMessage;
import ru.pelraro.mailbox.content.MailMessageContent;
import ru.pelraro.mailbox.content.MailThread;
import ru.pelraro.mailbox.content.MailThreadRepresentation;
import ru.pelraro.mailbox.content.MailboxContext;
import ru.pelraro.mailbox.content.MailboxProfile;
import ru.pelraro.mailbox.content.MetaThreadManager;
import ru.pelraro.mailbox.content.RecentMailboxSearch;
import ru.pelraro.mailbox.content.SendMessagePersistParamsImpl;
import ru.pelraro.mailbox.content.ThreadManager;
import ru.pelraro.mailbox.content.pushfilters.PushFilterEditor;

/**
 * The app's DataManager, over the app's own database. The account is the login kept in the app's
 * settings. Members that nothing in the app reaches are unsupported.
 */
public class CommonDataManager implements DataManager, PlateConfigSource {
    /**
     * The key in the default shared preferences under which getMailboxContext looks up the login.
     * It is public so that other code can write the same key.
     */
    public static final String LOGIN = "login";
    /**
     * The file name, relative to the app's files dir, that getConfiguration reads.
     */
    private static final String CONFIGURATION = "configuration.json";
    /**
     * The prefix of the content types. notifyLettersChanged appends "folder", "mail_message" and
     * "mail_thread_representation". A host is refreshed only if it was registered with the same
     * full string.
     */
    private static final String CONTENT = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.";

    private final Context mContext;
    private final MailDatabase mDatabase;
    /**
     * Maps each content type to its hosts. The linked sets keep registration order and drop a host
     * added twice for the same type. A type's entry stays in the map even after all its hosts are
     * removed.
     */
    private final Map<String, Set<MailListHost>> mContentHosts = new HashMap<>();
    /**
     * A single instance, returned by every getAdsManager call.
     */
    private final AdsManager mAdsManager = new AdsManager();
    /**
     * Starts at INBOX and changes only through setFolderId. getLetters uses it to keep
     * thread-based calls inside the current folder.
     */
    private long mFolderId = MailBoxFolder.INBOX;

    public CommonDataManager(Context context) {
        // The context is kept for the preferences, the files dir and the access checks that run
        // builds.
        mContext = context;
        mDatabase = new MailDatabase(context);
    }

    public static CommonDataManager from(Context context) {
        // Returns the one manager that the application object holds, not a new one. The
        // application must be a MailApplication, otherwise the cast throws ClassCastException.
        return ((MailApplication) context.getApplicationContext()).getDataManager();
    }

    public MailDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * Read from the document in the app's files dir on every call; with none, defaults apply.
     */
    @Override
    public Configuration getConfiguration() {
        JSONObject json;
        try {
            // A missing or unreadable file throws IOException, and a body that is not a JSON
            // object throws JSONException. Both fall back to an empty object below.
            File file = new File(mContext.getFilesDir(), CONFIGURATION);
            // Reads the whole file at once and decodes it as UTF-8 before parsing.
            json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        return new JsonConfiguration(json);
    }

    /**
     * The host is refreshed when the content of one of the given types changes.
     */
    public void addContentHost(MailListHost host, String... contentTypes) {
        // With no types given, the host is not registered at all.
        for (String type : contentTypes) {
            // A type's set is made on first registration for that type.
            if (!mContentHosts.containsKey(type)) {
                mContentHosts.put(type, new LinkedHashSet<MailListHost>());
            }
            mContentHosts.get(type).add(host);
        }
    }

    /**
     * Removes the host from every type. A host that was never added leaves the map unchanged.
     */
    public void removeContentHost(MailListHost host) {
        for (Set<MailListHost> hosts : mContentHosts.values()) {
            hosts.remove(host);
        }
    }

    /**
     * Gathers the hosts of all the given types into one set, so a host registered under several
     * types is refreshed once. For example, a host added for "folder" and "mail_message" and
     * notified of both gets one refresh call.
     */
    void notifyContentChanged(String... contentTypes) {
        Set<MailListHost> hosts = new LinkedHashSet<>();
        for (String type : contentTypes) {
            // Types that no host registered for are skipped.
            if (mContentHosts.containsKey(type)) {
                hosts.addAll(mContentHosts.get(type));
            }
        }
        // Hosts are refreshed in the order they were gathered: the first type's hosts in
        // registration order, then new ones from later types.
        for (MailListHost host : hosts) {
            host.refresh();
        }
    }

    /**
     * Binds the args to the "?" marks in the selection and reads every letter column in the order
     * MailMessage expects. The results are sorted by date, newest first, which the threads loader
     * depends on. The cursor is closed when the block ends, even on an exception.
     */
    List<MailMessage> queryLetters(String selection, String... args) {
        List<MailMessage> letters = new ArrayList<>();
        try (Cursor cursor = mDatabase.getReadableDatabase().query(MailDatabase.LETTER,
                MailDatabase.LETTER_COLUMNS, selection, args, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                letters.add(new MailMessage(cursor));
            }
        }
        return letters;
    }

    /**
     * The database opens on first use, so the manager is ready as soon as it is made.
     */
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void setFolderId(long folderId) {
        mFolderId = folderId;
    }

    @Override
    public long getCurrentFolderId() {
        return mFolderId;
    }

    @Override
    public MailBoxFolder getFolder(AccessCallBackHolder accessCallBackHolder, long folderId) {
        // The profile comes from the stored login and is null when none is stored; it is passed on
        // unchanged.
        return getFolder(accessCallBackHolder, folderId, getMailboxContext().getProfile());
    }

    /**
     * The database holds one account's mail, so every profile sees the same folders. Null when
     * there is no such folder.
     */
    @Override
    public MailBoxFolder getFolder(AccessCallBackHolder accessCallBackHolder, long folderId, MailboxProfile profile) {
        // Looks up one folder row by its id, reading only the name and the protected flag.
        try (Cursor cursor = mDatabase.getReadableDatabase().query(MailDatabase.FOLDER,
                new String[]{"name", "protected"}, "_id = ?", new String[]{String.valueOf(folderId)},
                null, null, null)) {
            // With no matching row, moveToFirst is false and the result is null. The protected
            // column counts as true when it is non-zero.
            return cursor.moveToFirst() ? new MailBoxFolder(folderId, cursor.getString(0), cursor.getInt(1) != 0) : null;
        }
    }

    @Override
    public MailboxContext getMailboxContext() {
        // Reads the preference on each call, so a login written later shows up at once. A missing
        // key gives null.
        String login = PreferenceManager.getDefaultSharedPreferences(mContext).getString(LOGIN, null);
        // With no login stored, the context still exists but its profile is null.
        return new BaseMailboxContext(login == null ? null : new MailboxProfile(login));
    }

    /**
     * A folder's threads, newest first.
     */
    @Override
    public EntityManager<MailThreadRepresentation, Long> getThreadsLoader() {
        return new EntityManager<MailThreadRepresentation, Long>() {
            @Override
            public List<MailThreadRepresentation> load(Long folderId) {
                // Keyed by thread id. Insertion order is kept, so the threads come out in the
                // order of their newest letters.
                Map<String, MailThreadRepresentation> threads = new LinkedHashMap<>();
                // The letters arrive newest first, which makes the first letter seen for each
                // thread its newest one.
                for (MailMessage letter : queryLetters("folder_id = ?", String.valueOf(folderId))) {
                    MailThreadRepresentation thread = threads.get(letter.getThreadId());
                    // The newest letter founds the thread, and older ones only add to it. For
                    // example, t1 dated 30, t2 dated 20 and t1 dated 10 give t1 with 2 letters,
                    // then t2 with 1.
                    if (thread == null) {
                        threads.put(letter.getThreadId(), new MailThreadRepresentation(letter));
                    } else {
                        thread.addMessage(letter);
                    }
                }
                // Copies the values into a new list, so the caller gets a list separate from the
                // map.
                return new ArrayList<>(threads.values());
            }
        };
    }

    /**
     * Letters of every folder whose subject, snippet or sender holds the search text, newest first.
     */
    @Override
    public EntityManager<MailMessage, MailboxSearch> getSearchLoader() {
        return new EntityManager<MailMessage, MailboxSearch>() {
            @Override
            public List<MailMessage> load(MailboxSearch search) {
                // The numbered parameter ?1 binds the single argument to all four places. For
                // example, "bob" becomes "%bob%", which matches it anywhere in the field, and
                // SQLite's LIKE ignores ASCII case.
                return queryLetters("subject LIKE ?1 OR snippet LIKE ?1 OR sender_name LIKE ?1 OR sender_email LIKE ?1",
                        "%" + search.getSearchText() + "%");
            }
        };
    }

    /**
     * The letters of the ids, or of the threads of the current folder that the ids name.
     */
    private List<MailMessage> getLetters(String[] ids, boolean isThread) {
        // Builds one mark per id. For example, three ids give "?, ?, ?".
        String marks = TextUtils.join(", ", Collections.nCopies(ids.length, "?"));
        if (!isThread) {
            // Letter ids match the letters' own _id, in any folder.
            return queryLetters("_id IN (" + marks + ")", ids);
        }
        // In the thread case, the current folder id is added as the last argument. For example,
        // ids {"t1","t2"} in folder 1 give args {"t1","t2","1"} for "thread_id IN (?, ?) AND
        // folder_id = ?".
        String[] args = Arrays.copyOf(ids, ids.length + 1);
        args[ids.length] = String.valueOf(mFolderId);
        return queryLetters("thread_id IN (" + marks + ") AND folder_id = ?", args);
    }

    /**
     * Runs the action once the letters' folders and the given folders pass the access checks; a
     * failed check goes to the holder's delegate.
     */
    private void run(AccessCallBackHolder holder, List<MailMessage> letters, ActionBuilder.AccessAction action,
                     long... folderIds) throws AccessibilityException {
        // The builder reports through the holder passed in by the caller.
        ActionBuilderImpl<?> builder = new ActionBuilderImpl<>(mContext, this).withAccessCallBack(holder);
        for (MailMessage letter : letters) {
            // Adds one folder check per letter, then one for each extra folder id the caller
            // names.
            builder.withFolderAccessCheck(letter.getFolderId());
        }
        for (long folderId : folderIds) {
            builder.withFolderAccessCheck(folderId);
        }
        try {
            // The action runs through the builder only once the checks are set up above.
            builder.doAction(action);
        } catch (AccessibilityException e) {
            // The holder's error delegate hears of the failure first. The exception is then thrown
            // on, so the caller sees it too.
            holder.getErrorDelegate().onAccessibilityError(e);
            throw e;
        }
    }

    /**
     * Sets the values on the letters that the ids name, as getLetters reads them.
     */
    public void update(AccessCallBackHolder holder, String[] ids, boolean isThread, final ContentValues values,
                       long... folderIds) throws AccessibilityException {
        // The letters are read before the checks run, and the action changes exactly this list.
        final List<MailMessage> letters = getLetters(ids, isThread);
        run(holder, letters, () -> {
            for (MailMessage letter : letters) {
                // Updates each letter by its own id, so thread ids never reach the table directly.
                mDatabase.getWritableDatabase().update(MailDatabase.LETTER, values, "_id = ?", new String[]{letter.getId()});
            }
            // Hosts are told once, after all the rows have changed.
            notifyLettersChanged();
        }, folderIds);
    }

    /**
     * Refreshes every host that shows folders, single letters or thread rows, since a letter
     * change can alter any of them.
     */
    private void notifyLettersChanged() {
        notifyContentChanged(CONTENT + "folder", CONTENT + "mail_message", CONTENT + "mail_thread_representation");
    }

    @Override
    public void getSenderNamesByIds(AccessCallBackHolder accessCallBackHolder, String[] ids, boolean isThread,
                                    final OnSenderNamesLoadListener listener) throws AccessibilityException {
        final List<MailMessage> letters = getLetters(ids, isThread);
        run(accessCallBackHolder, letters, () -> {
            // The linked set drops repeated sender names and keeps the first-seen order, which is
            // newest first.
            Set<String> names = new LinkedHashSet<>();
            for (MailMessage letter : letters) {
                names.add(letter.getParsedFrom().getName());
            }
            // The set is empty only when no letters matched the ids.
            if (names.isEmpty()) {
                listener.onSenderNamesLoadFailed();
            } else {
                listener.onSenderNamesLoaded(names.toArray(new String[0]));
            }
        });
    }

    @Override
    public void getMessagesCount(AccessCallBackHolder accessCallBackHolder, String[] ids, boolean isThread,
                                 final boolean countUnreadOnly, final OnMessagesCountLoadListener listener)
            throws AccessibilityException {
        final List<MailMessage> letters = getLetters(ids, isThread);
        run(accessCallBackHolder, letters, () -> {
            // For example, with three letters of which two are unread, countUnreadOnly true gives
            // all 2 and unread 2. With countUnreadOnly false, it gives all 3 and unread 2.
            int all = 0;
            int unread = 0;
            for (MailMessage letter : letters) {
                unread += letter.isUnread() ? 1 : 0;
                all += letter.isUnread() || !countUnreadOnly ? 1 : 0;
            }
            // An empty result is reported as a failure rather than as zero counts.
            if (letters.isEmpty()) {
                listener.onMessagesCountLoadFailed();
            } else {
                listener.onMessagesCountLoaded(all, unread);
            }
        });
    }

    @Override
    public void removeSpamMessages(String[] messageIds, boolean toSpam, boolean forever) {
        ContentValues values = new ContentValues();
        // The values are built once: folder_id becomes SPAM when toSpam is set, otherwise TRASH.
        values.put("folder_id", toSpam ? MailBoxFolder.SPAM : MailBoxFolder.TRASH);
        for (String id : messageIds) {
            // With forever set, the row is deleted whatever toSpam says.
            if (forever) {
                mDatabase.getWritableDatabase().delete(MailDatabase.LETTER, "_id = ?", new String[]{id});
            } else {
                mDatabase.getWritableDatabase().update(MailDatabase.LETTER, values, "_id = ?", new String[]{id});
            }
        }
        // Hosts are told once after the loop, even when no ids were given.
        notifyLettersChanged();
    }

    @Override
    public AdsManager getAdsManager() {
        return mAdsManager;
    }

    /**
     * Each of the methods from here to the end throws UnsupportedOperationException as soon as it
     * is called.
     */
    @Override public List<MailboxProfile> getAccounts() { throw new UnsupportedOperationException(); }
    @Override public List<MailboxProfile> getAccountsFromDB() { throw new UnsupportedOperationException(); }
    @Override public MailboxProfile getAccount(String login) { throw new UnsupportedOperationException(); }
    @Override public MailboxProfile getAccountFromDB(String login) { throw new UnsupportedOperationException(); }
    @Override public void requestLogout(LogoutLastAccountListener listener) { throw new UnsupportedOperationException(); }
    @Override public void setAccount(MailboxProfile profile) { throw new UnsupportedOperationException(); }
    @Override public void setAccountOrThrow(MailboxProfile profile) { throw new UnsupportedOperationException(); }
    @Override public void deleteProfile(MailboxProfile profile, LogoutLastAccountListener listener) { throw new UnsupportedOperationException(); }
    @Override public Application getApplicationContext() { throw new UnsupportedOperationException(); }
    @Override public List<Filter> getFilters(String email) { throw new UnsupportedOperationException(); }
    @Override public CommandFuture<List<SendMessagePersistParamsImpl>> getOutdatedSendingMessages() { throw new UnsupportedOperationException(); }
    @Override public void getSendMessagePersistParams(long timestamp, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void deleteAndAddMessageToQueueForSending(long oldActionId, SendMessagePersistParamsImpl paramsPersister, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void addMessageToQueueForSending(SendMessagePersistParamsImpl paramsMerger, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void checkFilterExisting(FilterParameters params, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void createFilter(String email, AccessCallBackHolder accessCallBackHolder, FilterParameters params, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public <P> boolean isFeatureSupported(String accountName, MailFeature<P> path, P... args) { throw new UnsupportedOperationException(); }
    @Override public <P> boolean isFeatureSupported(MailFeature<P> path, P... args) { throw new UnsupportedOperationException(); }
    @Override public void refreshFilters(AccessCallBackHolder accessCallBackHolder, String email, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void updateFilter(String email, AccessCallBackHolder accessCallBackHolder, FilterParameters params, String id, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void deleteFilter(AccessCallBackHolder accessCallBackHolder, CommandCallback callback, String email, String... filterId) { throw new UnsupportedOperationException(); }
    /**
     * Folder lists throw; only a single folder looked up by id through getFolder can be read.
     */
    @Override public List<MailBoxFolder> getAllFolders(AccessCallBackHolder accessCallBackHolder) { throw new UnsupportedOperationException(); }
    @Override public List<MailBoxFolder> getRealFolders(AccessCallBackHolder accessCallBackHolder) { throw new UnsupportedOperationException(); }
    @Override public boolean isAccountsInformationShared() { throw new UnsupportedOperationException(); }
    @Override public boolean needActivateShareInformation(String login) { throw new UnsupportedOperationException(); }
    /**
     * Throws, while isInitialized always returns true, so readiness checks must use isInitialized.
     */
    @Override public boolean awaitInitialized() { throw new UnsupportedOperationException(); }
    @Override public void addInitializedListener(Runnable listener) { throw new UnsupportedOperationException(); }
    @Override public void addInitializedObserver(ArbiterObserver<Object> listener) { throw new UnsupportedOperationException(); }
    @Override public void refreshFolders() { throw new UnsupportedOperationException(); }
    /**
     * Throws; the letter count of a thread comes from MailThreadRepresentation.getMailThread
     * instead.
     */
    @Override public MailThread getThread(AccessCallBackHolder accessCallBackHolder, String threadId) { throw new UnsupportedOperationException(); }
    @Override public void getMailMessage(AccessCallBackHolder accessCallBackHolder, MailViewFragment.HeaderInfo headerInfo, MailMessageCallback callback, RequestInitiator initiator, SelectMailContent.ContentType... allowedTypes) { throw new UnsupportedOperationException(); }
    @Override public void getMailMessage(AccessCallBackHolder accessCallBackHolder, MailViewFragment.HeaderInfo headerInfo, CommandCallback commandCallback, RequestInitiator initiator, SelectMailContent.ContentType... allowedTypes) { throw new UnsupportedOperationException(); }
    @Override public void getMailMessage(AccessCallBackHolder accessCallBackHolder, String messageId, CommandCallback commandCallback, RequestInitiator requestInitiator, SelectMailContent.ContentType... contentTypes) { throw new UnsupportedOperationException(); }
    @Override public void loginInFolder(AccessCallBackHolder accessCallBackHolder, MailboxContext mailboxContext, FolderLoginParams folderLoginParams, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public MailManager getMailManager() { throw new UnsupportedOperationException(); }
    @Override public UndoController getUndoController() { throw new UnsupportedOperationException(); }
    /**
     * Both message loaders throw; letters are listed only through the threads loader and the
     * search loader.
     */
    @Override public EntityManager<MailMessage, Long> getMessagesLoader() { throw new UnsupportedOperationException(); }
    @Override public EntityManager<MailMessage, String> getThreadMessagesLoader() { throw new UnsupportedOperationException(); }
    @Override public <T> void lockSyncUntil(LockSyncUntil<T> callback) { throw new UnsupportedOperationException(); }
    @Override public void requestSync(Account account, String authority, Bundle extras) { throw new UnsupportedOperationException(); }
    @Override public void requestUrgentSync(String accountString) { throw new UnsupportedOperationException(); }
    @Override public void requestLogoutAll() { throw new UnsupportedOperationException(); }
    @Override public void requestSettingsSync() { throw new UnsupportedOperationException(); }
    @Override public void addAccountsChangeListener(AccountsChangeListener listener) { throw new UnsupportedOperationException(); }
    @Override public void removeAccountsChangeListener(AccountsChangeListener listener) { throw new UnsupportedOperationException(); }
    @Override public void addContextChangedListener(ContextChangedListener listener) { throw new UnsupportedOperationException(); }
    @Override public void removeContextChangedListener(ContextChangedListener listener) { throw new UnsupportedOperationException(); }
    @Override public CommandFuture<CommandStatus<?>> refreshUserDataWithoutAuth() { throw new UnsupportedOperationException(); }
    @Override public void refreshUserData(MailboxContext context, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void addOnFolderNotExistsListener(OnFolderNotExistsListener listener) { throw new UnsupportedOperationException(); }
    @Override public void removeOnFolderNotExistsListener(OnFolderNotExistsListener listener) { throw new UnsupportedOperationException(); }
    @Override public void folderNotExists() { throw new UnsupportedOperationException(); }
    @Override public CancelableRequest shareApp(AccessCallBackHolder holder, CommandResult photoStatus, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public CancelableRequest startSendingAvatarImage(String messageId, AccessCallBackHolder holder, String fileName, ProgressCallback<ChangeAvatarCommand.Progress> progressCallback, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public CancelableRequest addAvatar(MailboxContext mailboxContext, String clientMessageId, ProgressCallback<ChangeAvatarCommand.Progress> loadAttachesProgressCallback, CommandCallback totalCallback) { throw new UnsupportedOperationException(); }
    @Override public void getSearchSuggestion(AccessCallBackHolder accessCallBackHolder, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public CancelableRequest replyMailMessage(AccessCallBackHolder holder, String prevMessageId, String currentMessageId, String message, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void setPendingShareInformationActivation(String account) { throw new UnsupportedOperationException(); }
    @Override public void removePendingShareInformationActivation(String account) { throw new UnsupportedOperationException(); }
    @Override public void setShareAccountInformationForAllAccounts(boolean shouldShare) { throw new UnsupportedOperationException(); }
    @Override public boolean isPrivacyPolicyAcceptanceSynced(String login) { throw new UnsupportedOperationException(); }
    @Override public void resetPrivacyPolicyAcceptanceSync() { throw new UnsupportedOperationException(); }
    @Override public void cancelMoneyTransaction(String id, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void getContacts(AccessCallBackHolder accessCallBackHolder, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void getContactsWithPhones(AccessCallBackHolder accessCallBackHolder, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void callForChangePhone(AccessCallBackHolder holder, String phone, String newPhone, String number, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void changePhone(AccessCallBackHolder holder, String phone, String newPhone, String number, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void changePhoneConfirm(AccessCallBackHolder holder, String phone, String number, String code, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void checkPhoneConfirm(AccessCallBackHolder holder, String email, String phone, String code, CommandCallback commandCallback) { throw new UnsupportedOperationException(); }
    @Override public void checkPhone(AccessCallBackHolder holder, String phone, CommandCallback commandCallback) { throw new UnsupportedOperationException(); }
    @Override public void callForDeleteAccount(AccessCallBackHolder holder, String login, String phone, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void callForCheckPhone(AccessCallBackHolder holder, String phone, String email, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void deleteAccount(AccessCallBackHolder holder, String phone, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void deleteAccountConfirm(AccessCallBackHolder holder, String email, String phone, String code, CommandCallback commandCallback) { throw new UnsupportedOperationException(); }
    @Override public void changeName(String firstName, AccessCallBackHolder holder, String profileName, String lastName, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void refreshAttachLinks(AccessCallBackHolder accessCallBackHolder, MailMessageContent content, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void saveAttachmentToCloud(AccessCallBackHolder holder, CommandCallback callback, Collection<Attach> attaches) { throw new UnsupportedOperationException(); }
    @Override public void setThreadsEnable(String login, boolean enabled, ThreadsHelper.ThreadsOptionListener threadsOptionListener) { throw new UnsupportedOperationException(); }
    @Override public void persistAttachMoney(AttachMoney attachMoney, String login) { throw new UnsupportedOperationException(); }
    @Override public void saveRecentSearch(RecentMailboxSearch search) { throw new UnsupportedOperationException(); }
    @Override public void setMetaThreadsEnabled(boolean isMetaThreadsRequired, String mProfile, MetaThreadsOptionChangeListener metaThreadsOptionChangeListener) { throw new UnsupportedOperationException(); }
    @Override public CancelableRequest loadAttaches(AccessCallBackHolder mAccessCallBackHolder, Collection<AttachInformation> attaches, String messageId, String accountName, String key, ProgressCallback<LoadAttachesCommand.Progress> progressCallback, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void checkEmailInSystemAddressBook(String address, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void checkMailsSenderInAddressbook(AccessCallBackHolder holder, CommandCallback callback, ProgressCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String ...mailIds) { throw new UnsupportedOperationException(); }
    @Override public void checkThreadsSenderInAddressbook(AccessCallBackHolder holder, CommandCallback callback, ProgressCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String ...threadIds) { throw new UnsupportedOperationException(); }
    @Override public void savePin(PinCode code, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void checkPin(PinCode code, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public PinStorage getPinStorage() { throw new UnsupportedOperationException(); }
    @Override public void cleanFolder(AccessCallBackHolder holder, long folderId, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void deleteFolder(AccessCallBackHolder holder, MailBoxFolder folder, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void updateFolder(AccessCallBackHolder holder, MailBoxFolder folder, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void createFolder(AccessCallBackHolder holder, MailBoxFolder folder, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public ThreadManager getThreadManager() { throw new UnsupportedOperationException(); }
    @Override public MetaThreadManager getMetaThreadManager() { throw new UnsupportedOperationException(); }
    @Override public PushFilterEditor getPushFilterEditor() { throw new UnsupportedOperationException(); }
    @Override public void setDenyPersonalDataProcessing(AccessCallBackHolder holder, String login, boolean isChecked, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void terminateSession(String sessionId, CommandCallback callback) { throw new UnsupportedOperationException(); }
    @Override public void savePrivacyPolicyAcceptanceDate(Date date) { throw new UnsupportedOperationException(); }
    @Override public Date getPrivacyPolicyAcceptanceDate() { throw new UnsupportedOperationException(); }
    @Override
    public void setPrivacyPolicyAccepted(MailboxContext mailboxContext, boolean accepted) { throw new UnsupportedOperationException(); }
}
