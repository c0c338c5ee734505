/*
 * Declares the central entry point the app uses for account, folder, message, filter, contact,
 * phone and settings work, together with the listener types it reports through. Most server-facing
 * calls are asynchronous: they take an AccessCallBackHolder, may throw AccessibilityException
 * before starting, and deliver their outcome to a CommandCallback or a dedicated listener, while
 * some return a CommandFuture or a CancelableRequest the caller keeps. The current account and
 * current folder are shared state, set through setAccount and setFolderId, the latter read back by
 * getCurrentFolderId. Initialization can be polled, awaited or observed through registered
 * listeners.
 */
package ru.pelraro.mailbox.content;

import android.accounts.Account;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import ru.pelraro.fragments.mailbox.FilterParameters;
import ru.pelraro.fragments.mailbox.MailMessageCallback;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.fragments.settings.pin.PinCode;
import ru.pelraro.fragments.settings.pin.PinStorage;
import ru.pelraro.helpers.ThreadsHelper;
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
import ru.pelraro.mailbox.content.pushfilters.PushFilterEditor;

public interface DataManager {
    /**
     * Получить список аккаунтов
     */
    List<MailboxProfile> getAccounts();

    /**
     * Second account-list path beside getAccounts; getAccountFromDB pairs with getAccount the same
     * way.
     */
    List<MailboxProfile> getAccountsFromDB();

    /**
     * Получить аккаунт по логину.
     * @param login Имя аккаунта
     */
    MailboxProfile getAccount(String login);

    MailboxProfile getAccountFromDB(String login);

    /**
     * Выполнить логаут последнего аккаунта.
     */
    void requestLogout(LogoutLastAccountListener listener);

    /**
     * Установить текущий аккаунт
     * @param profile Профиль
     */
    void setAccount(MailboxProfile profile);

    /**
     * Установить текущий аккаунт или выбросить исключение
     * @param profile Профиль
     */
    void setAccountOrThrow(MailboxProfile profile) throws AuthAccess.AuthAccessException;

    /**
     * Удалить аккаунт
     * @param profile аккаунт
     * @param listener Колбэк, вызываемый после удаления аккаунта.
     */
    void deleteProfile(MailboxProfile profile, LogoutLastAccountListener listener);

    /**
     * Exposes the Application object rather than an arbitrary Context, so holding it does not tie
     * the caller to an activity's lifetime.
     */
    Application getApplicationContext();


    /**
     * Получить все фильтры для выбранного аккаунта
     */
    List<Filter> getFilters(String email);

    /**
     * Unlike the neighbouring queue methods, this returns a CommandFuture instead of taking a
     * callback; its result is a list of persisted send parameters.
     */
    CommandFuture<List<SendMessagePersistParamsImpl>> getOutdatedSendingMessages();

    void getSendMessagePersistParams(long timestamp, CommandCallback callback);

    /**
     * Takes the old action id to drop and the new parameters to queue in one call; the outcome
     * arrives through the callback.
     */
    void deleteAndAddMessageToQueueForSending(long oldActionId, SendMessagePersistParamsImpl paramsPersister, CommandCallback callback);

    /**
     * Queues without removing anything first, unlike deleteAndAddMessageToQueueForSending.
     */
    void addMessageToQueueForSending(SendMessagePersistParamsImpl paramsMerger, CommandCallback callback);
    /**
     * Проверяет список фильтров, есть ли полученный фильтр в списке фильтров.
     */
    void checkFilterExisting(FilterParameters params, CommandCallback callback);


    /**
     * Создание фильтра
     */
    void createFilter(String email, AccessCallBackHolder accessCallBackHolder, FilterParameters params, CommandCallback callback) throws AccessibilityException;

    <P> boolean isFeatureSupported(String accountName, MailFeature<P> path, P... args);

    <P> boolean isFeatureSupported(MailFeature<P> path, P... args);

    /**
     * Argument order differs from createFilter and updateFilter: the holder comes before the email
     * here, and deleteFilter puts the callback second and the email third, so check positions when
     * calling.
     */
    void refreshFilters(AccessCallBackHolder accessCallBackHolder, String email,
                        CommandCallback callback) throws AccessibilityException;

    /**
     * Обновляет фильтр
     * @param email email
     * @param id filter id
     */
    void updateFilter(String email, AccessCallBackHolder accessCallBackHolder, FilterParameters params, String id, CommandCallback callback) throws AccessibilityException;

    /**
     * Удаление фильтра
     */
    void deleteFilter(AccessCallBackHolder accessCallBackHolder, CommandCallback callback, String email, String... filterId) throws AccessibilityException;

    /**
     * Возвращает список фолдеров для выбранного аккаунта.
     *
     * @param accessCallBackHolder коллбек уведомления пользователя при попытке получить фолдеры.
     * @return Список фолдеров.
     */
    List<MailBoxFolder> getAllFolders(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException;

    /**
     * Counterpart to getAllFolders with the same holder and exception contract.
     */
    List<MailBoxFolder> getRealFolders(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException;

    /**
     * Non-blocking check; awaitInitialized below blocks instead and reports whether initialization
     * succeeded.
     */
    boolean isInitialized();

    boolean isAccountsInformationShared();

    boolean needActivateShareInformation(String login);

    /**
     * Ожидание поднятия сервиса.
     * @return признак успешной инициализации сервиса.
     */
    boolean awaitInitialized();

    /**
     * Two ways to be told about initialization: a plain Runnable here, or an ArbiterObserver of
     * Object in the next method.
     */
    void addInitializedListener(Runnable listener);

    void addInitializedObserver(ArbiterObserver<Object> listener);

    /**
     * Sets the current folder that getCurrentFolderId returns afterwards.
     */
    void setFolderId(long folderId);

    long getCurrentFolderId();

    /**
     * @param accessCallBackHolder коллбек уведомления пользователя при попытке получить информацию о папке.
     * @param folderId Идентификатор папки
     * @return Папка
     */
    MailBoxFolder getFolder(AccessCallBackHolder accessCallBackHolder, long folderId);

    /**
     * Same lookup with an explicit profile; unlike most holder-taking methods, neither getFolder
     * overload declares AccessibilityException.
     */
    MailBoxFolder getFolder(AccessCallBackHolder accessCallBackHolder, long folderId, MailboxProfile profile);

    /**
     * Синхронизировать базу с серверок (только фолдера)
     */
    void refreshFolders();

    /**
     * Also declares no AccessibilityException, so callers need no try block here.
     */
    MailThread getThread(AccessCallBackHolder accessCallBackHolder, String threadId);

    /**
     * Загрузить полное сообщение
     * @param headerInfo Хидер
     * @param callback Коллбек
     */
    void getMailMessage(AccessCallBackHolder accessCallBackHolder,
                        MailViewFragment.HeaderInfo headerInfo,
                        MailMessageCallback callback,
                        RequestInitiator initiator,
                        SelectMailContent.ContentType... allowedTypes) throws AccessibilityException;
    /**
     * Overload taking a general CommandCallback instead of a MailMessageCallback; the varargs
     * allowedTypes may be left empty.
     */
    void getMailMessage(AccessCallBackHolder accessCallBackHolder,
                        MailViewFragment.HeaderInfo headerInfo,
                        CommandCallback commandCallback,
                        RequestInitiator initiator,
                        SelectMailContent.ContentType... allowedTypes) throws AccessibilityException;

    /**
     * Looks the message up by its id string instead of a HeaderInfo.
     */
    void getMailMessage(AccessCallBackHolder accessCallBackHolder, String messageId, CommandCallback commandCallback, RequestInitiator requestInitiator, SelectMailContent.ContentType... contentTypes) throws AccessibilityException;

    /**
     * Takes the MailboxContext explicitly together with the folder login parameters; the result
     * arrives through the callback.
     */
    void loginInFolder(AccessCallBackHolder accessCallBackHolder, MailboxContext mailboxContext, FolderLoginParams folderLoginParams, CommandCallback callback) throws AccessibilityException;

    MailManager getMailManager();

    MailboxContext getMailboxContext();

    UndoController getUndoController();

    /**
     * Загрузчик писем
     * @return загрузчик писем
     */
    EntityManager<MailMessage, Long> getMessagesLoader();

    /**
     * Загрузчик писем по поиску
     * @return загрузчик писем
     */
    EntityManager<MailMessage, MailboxSearch> getSearchLoader();

    /**
     * Загрузчик писем для темы
     * @return загрузчик писем
     */
    EntityManager<MailMessage, String> getThreadMessagesLoader();

    /**
     * Thread loader keyed by Long, while the thread-message loader above is keyed by a String
     * thread id.
     */
    EntityManager<MailThreadRepresentation, Long> getThreadsLoader();
    /**
     * Удаляет письма
     * @param toSpam куда удаляем в спам, или в корзину
     * @param forever удалять навсегда
     */
    void removeSpamMessages(String [] messageIds, boolean toSpam, boolean forever);

    <T> void lockSyncUntil(LockSyncUntil<T> callback);

    /**
     * Takes the account, authority and extras Bundle shape of Android's sync request API;
     * requestUrgentSync below takes only the account as a string.
     */
    void requestSync(Account account, String authority, Bundle extras);

    void requestUrgentSync(String accountString);

    void requestLogoutAll();

    void requestSettingsSync();

    /**
     * Отсутствующее подключение к аккаунту в папке обычно находит тут
     */
    class FolderAuthException extends Exception {
        /**
         * Fixed serialization id; keep it unchanged so serialized instances of this exception stay
         * compatible.
         */
        private static final long serialVersionUID = -8668578176118596940L;
        /**
         * The folder id passed at construction, read back through getFolderId by whoever catches
         * the exception.
         */
        private final long folderId;

        public FolderAuthException(long folderId) {
            this.folderId = folderId;
        }

        public long getFolderId() {
            return folderId;
        }
    }

    /**
     * lockUntil returns a CommandFuture whose type T matches the type parameter of lockSyncUntil,
     * so the caller's result type flows through unchanged.
     */
    interface LockSyncUntil<T> {
        CommandFuture<T> lockUntil();

    }

    /**
     * Callback type passed to requestLogout and deleteProfile; it receives the profile that was
     * logged out.
     */
    interface LogoutLastAccountListener {
        /**
         * Аккаунт разлогинен
         * @param profile Разлогиненный аккаунт
         */
        void onLogout(MailboxProfile profile);
    }

    /**
     * Registered and removed through addContextChangedListener and removeContextChangedListener;
     * it receives the new MailboxContext.
     */
    interface ContextChangedListener {

        void onContextChanged(MailboxContext context);
    }


    /**
     * Both callbacks are annotated to receive a non-null profile.
     */
    interface AccountsChangeListener {
        void onAccountLoggedIn(@NonNull MailboxProfile profile);
        void onAccountLoggedOut(@NonNull MailboxProfile profile);
    }

    /**
     * Each add method here pairs with the remove method that follows it for the same listener
     * type.
     */
    void addAccountsChangeListener(AccountsChangeListener listener);

    void removeAccountsChangeListener(AccountsChangeListener listener);

    void addContextChangedListener(ContextChangedListener listener);

    void removeContextChangedListener(ContextChangedListener listener);

    /**
     * The isThread flag tells whether ids name threads or single messages; the result goes to
     * OnSenderNamesLoadListener, which has a separate failure callback.
     */
    void getSenderNamesByIds(AccessCallBackHolder accessCallBackHolder, String[] ids, boolean isThread, OnSenderNamesLoadListener listener)
            throws AccessibilityException;

    /**
     * countUnreadOnly narrows what is counted; the listener receives both a total and an unread
     * count, or a failure call.
     */
    void getMessagesCount(AccessCallBackHolder accessCallBackHolder, String[] ids, boolean isThread, boolean countUnreadOnly, OnMessagesCountLoadListener listener)
            throws AccessibilityException;

    /**
     * Returns a future and takes no context, while refreshUserData below takes a MailboxContext
     * and reports through a callback.
     */
    CommandFuture<CommandStatus<?>> refreshUserDataWithoutAuth();

    void refreshUserData(MailboxContext context, CommandCallback callback);

    interface OnFolderNotExistsListener {
        void onFolderNotExists();
    }

    /**
     * Pairs with removeOnFolderNotExistsListener; listeners get a callback with no arguments.
     */
    void addOnFolderNotExistsListener(OnFolderNotExistsListener listener);

    void removeOnFolderNotExistsListener(OnFolderNotExistsListener listener);

    void folderNotExists();

    /**
     * Returns a CancelableRequest so the caller keeps a handle to the running request; the avatar,
     * reply and attachment-loading methods do the same.
     */
    CancelableRequest shareApp(AccessCallBackHolder holder, CommandResult photoStatus, CommandCallback callback) throws AccessibilityException;

    CancelableRequest startSendingAvatarImage(String messageId, AccessCallBackHolder holder, String fileName, ProgressCallback<ChangeAvatarCommand.Progress> progressCallback, CommandCallback callback) throws AccessibilityException;

    /**
     * Unlike startSendingAvatarImage, takes a MailboxContext directly and declares no
     * AccessibilityException; progress and the final result go to separate callbacks.
     */
    CancelableRequest addAvatar(MailboxContext mailboxContext, String clientMessageId, ProgressCallback<ChangeAvatarCommand.Progress> loadAttachesProgressCallback, CommandCallback totalCallback);

    void getSearchSuggestion(AccessCallBackHolder accessCallBackHolder, CommandCallback callback) throws AccessibilityException;
    
    CancelableRequest replyMailMessage(AccessCallBackHolder holder, String prevMessageId, String currentMessageId, String message, CommandCallback callback) throws AccessibilityException;

    /**
     * Set and remove are keyed by the account string, while the next method applies one sharing
     * choice to every account.
     */
    void setPendingShareInformationActivation(String account);
    void removePendingShareInformationActivation(String account);

    void setShareAccountInformationForAllAccounts(boolean shouldShare);

    /**
     * Per-login check; the reset below takes no login.
     */
    boolean isPrivacyPolicyAcceptanceSynced(String login);
    void resetPrivacyPolicyAcceptanceSync();

    /**
     * Takes no holder and declares no AccessibilityException, unlike the contact and phone methods
     * that follow.
     */
    void cancelMoneyTransaction(String id, CommandCallback callback);

    void getContacts(AccessCallBackHolder accessCallBackHolder, CommandCallback callback) throws AccessibilityException;

    void getContactsWithPhones(AccessCallBackHolder accessCallBackHolder, CommandCallback callback) throws AccessibilityException;

    /**
     * The phone-change methods take phone and newPhone values plus a number argument, and the
     * confirm variant adds a code; each throws AccessibilityException and reports through its
     * callback.
     */
    void callForChangePhone(AccessCallBackHolder holder, String phone, String newPhone, String number, CommandCallback callback) throws AccessibilityException;

    void changePhone(AccessCallBackHolder holder, String phone, String newPhone, String number, CommandCallback callback) throws AccessibilityException;

    void changePhoneConfirm(AccessCallBackHolder holder, String phone, String number, String code, CommandCallback callback) throws AccessibilityException;

    void checkPhoneConfirm(AccessCallBackHolder holder, String email, String phone, String code, CommandCallback commandCallback) throws AccessibilityException;

    void checkPhone(AccessCallBackHolder holder, String phone, CommandCallback commandCallback) throws AccessibilityException;

    /**
     * callForDeleteAccount, deleteAccount and deleteAccountConfirm form one group keyed by phone;
     * only the confirm call carries the code.
     */
    void callForDeleteAccount(AccessCallBackHolder holder, String login, String phone, CommandCallback callback) throws AccessibilityException;

    void callForCheckPhone(AccessCallBackHolder holder, String phone, String email, CommandCallback callback) throws AccessibilityException;

    void deleteAccount(AccessCallBackHolder holder, String phone, CommandCallback callback) throws AccessibilityException;

    void deleteAccountConfirm(AccessCallBackHolder holder, String email, String phone, String code, CommandCallback commandCallback) throws AccessibilityException;

    /**
     * firstName comes before the holder and lastName after profileName; profileName and lastName
     * are both Strings, so swapping them still compiles.
     */
    void changeName(String firstName, AccessCallBackHolder holder, String profileName, String lastName, CommandCallback callback) throws AccessibilityException;

    void refreshAttachLinks(AccessCallBackHolder accessCallBackHolder, MailMessageContent content, CommandCallback callback) throws AccessibilityException;

    void saveAttachmentToCloud(AccessCallBackHolder holder, CommandCallback callback, Collection<Attach> attaches) throws AccessibilityException;

    /**
     * Takes a login rather than a holder and reports through ThreadsHelper.ThreadsOptionListener
     * instead of a CommandCallback.
     */
    void setThreadsEnable(String login, boolean enabled, ThreadsHelper.ThreadsOptionListener threadsOptionListener);

    void persistAttachMoney(AttachMoney attachMoney, String login);

    void saveRecentSearch(RecentMailboxSearch search);

    /**
     * The profile argument is a String, and the listener receives either the new enabled state or
     * a failure call.
     */
    void setMetaThreadsEnabled(boolean isMetaThreadsRequired, String profile, MetaThreadsOptionChangeListener metaThreadsOptionChangeListener);


    /**
     * Carries the message id, account name and a key next to the attaches; progress and the final
     * result use separate callbacks.
     */
    CancelableRequest loadAttaches(AccessCallBackHolder accessCallBackHolder, Collection<AttachInformation> attaches, String messageId, String accountName, String key, ProgressCallback<LoadAttachesCommand.Progress> progressCallback, CommandCallback callback) throws AccessibilityException;

    interface OnSenderNamesLoadListener {
        /**
         * Вызывается при успешной загрузке имен отправителей писем/веток по заданным ключам (ids)
         *
         * @param names имена отправителей
         */
        void onSenderNamesLoaded(String names[]);

        /**
         * Вызывается при ошибке в ходе загрузки имен отпрвителей писем/веток
         */
        void onSenderNamesLoadFailed();
    }

    interface OnMessagesCountLoadListener {
        /**
         * Вызывается при успешной загрузке количества всех и непрочитанных писем
         * в письмах/ветках по заданным ключам (ids)
         *
         * @param allMessages общее количество сообщений
         * @param unreadMessages количеством непрочитанных сообщений
         */
        void onMessagesCountLoaded(int allMessages, int unreadMessages);

        /**
         * Вызывается при ошибке в ходе загрузки количества писем
         */
        void onMessagesCountLoadFailed();
    }

    interface MetaThreadsOptionChangeListener {
        void onStateChanged(boolean isMetaThreadsEnabled);
        void onUpdateOptionFailed();
    }

    AdsManager getAdsManager();

    void checkEmailInSystemAddressBook(String address, CommandCallback callback);

    /**
     * Message ids come as varargs, so a call with zero ids is legal;
     * checkThreadsSenderInAddressbook below takes thread ids the same way.
     */
    void checkMailsSenderInAddressbook(AccessCallBackHolder holder, CommandCallback callback, ProgressCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String ...mailIds) throws AccessibilityException;

    void checkThreadsSenderInAddressbook(AccessCallBackHolder holder, CommandCallback callback, ProgressCallback<GetEmailsInAddressbookCmd.ProgressData> progressCallback, String ...threadIds) throws AccessibilityException;

    /**
     * savePin and checkPin both take a PinCode and answer through a callback; getPinStorage
     * exposes the storage directly.
     */
    void savePin(PinCode code, CommandCallback callback);

    void checkPin(PinCode code, CommandCallback callback);

    PinStorage getPinStorage();

    /**
     * Folder operations all take a holder and may throw AccessibilityException; clean takes only
     * the id, the others the whole MailBoxFolder.
     */
    void cleanFolder(AccessCallBackHolder holder, long folderId, CommandCallback callback) throws AccessibilityException;

    void deleteFolder(AccessCallBackHolder holder, MailBoxFolder folder, CommandCallback callback) throws AccessibilityException;

    void updateFolder(AccessCallBackHolder holder, MailBoxFolder folder, CommandCallback callback) throws AccessibilityException;

    void createFolder(AccessCallBackHolder holder, MailBoxFolder folder, CommandCallback callback) throws AccessibilityException;

    ThreadManager getThreadManager();

    MetaThreadManager getMetaThreadManager();

    PushFilterEditor getPushFilterEditor();

    void setDenyPersonalDataProcessing(AccessCallBackHolder holder, String login, boolean isChecked, CommandCallback callback) throws AccessibilityException;
    /**
     * Takes no holder and declares no AccessibilityException, unlike setDenyPersonalDataProcessing
     * above.
     */
    void terminateSession(String sessionId, CommandCallback callback);

    void savePrivacyPolicyAcceptanceDate(Date date);

    /**
     * Nullable, so callers must handle a missing acceptance date.
     */
    @Nullable
    Date getPrivacyPolicyAcceptanceDate();

    /**
     * Takes the MailboxContext explicitly and returns nothing, with no callback.
     */
    void setPrivacyPolicyAccepted(MailboxContext mailboxContext, boolean accepted);
 }
