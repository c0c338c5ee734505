/*
 * Builds and runs mailbox actions behind a chain of access checks. Each with/without method either
 * configures the shared PendingAccessChecker or stores a listener, then returns this cast to T so
 * calls chain on subclasses. Both doAction variants run the configured checks first and run the
 * action only if none throws AccessibilityException. The class also acts as the checker's folder
 * resolver, fetching folders through the data manager with the current access callback holder and
 * profile.
 */
package ru.pelraro.mailbox.content.impl;

import android.content.Context;

import java.util.concurrent.Callable;

import ru.pelraro.mailbox.cmd.CommandCompleteListener;
import ru.pelraro.mailbox.cmd.SingleCommandCallback;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.ActionBuilder;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.MailboxContext;
import ru.pelraro.mailbox.content.MailboxProfile;
import ru.pelraro.mailbox.content.Permission;

/**
 * T is the concrete builder type handed back by the chaining methods.
 */
public class ActionBuilderImpl<T extends ActionBuilderImpl<?>> implements ActionBuilder<T>, PendingAccessChecker.FolderResolver {
    private final Context mContext;
    private final CommonDataManager mDataManager;
    private final PendingAccessChecker mAccessChecker;
    private AccessCallBackHolder mAccessCallBackHolder;
    /**
     * Starts as the data manager's context and is replaced by withCustomProfile, which also passes
     * the new context to the checker.
     */
    private MailboxContext mMailboxContext;
    private CommandCompleteListener mCmdCompleteListener;
    private SingleCommandCallback mSingleCommandCallback;

    public ActionBuilderImpl(Context context, CommonDataManager dataManager) {
        mContext = context;
        mDataManager = dataManager;
        mMailboxContext = mDataManager.getMailboxContext();
        // The checker is given this builder as its folder resolver, so resolveFolder below is
        // called back during checks; it starts with the context read just above.
        mAccessChecker = new PendingAccessChecker(context, mMailboxContext, dataManager, this);
    }

    @Override
    public T withCustomProfile(MailboxProfile profile) {
        // Replacing both this field and the checker's context makes later checks and folder
        // lookups use the custom profile.
        mMailboxContext = new BaseMailboxContext(profile);
        mAccessChecker.setMailboxContext(mMailboxContext);
        return thisImpl();
    }

    @Override
    public T withoutAuthorizedAccessCheck() {
        mAccessChecker.disableAuthorizedAccessCheck();
        return thisImpl();
    }

    @Override
    public T withoutPinAccessCheck() {
        mAccessChecker.disablePinAccessCheck();
        return thisImpl();
    }

    @Override
    public T withAccessCallBack(AccessCallBackHolder holder) {
        // Stays null until set here; resolveFolder passes whatever is stored to the data manager.
        mAccessCallBackHolder = holder;
        return thisImpl();
    }

    protected AccessCallBackHolder getAccessCallBackHolder() {
        return mAccessCallBackHolder;
    }

    @Override
    public T withoutDataManagerCheck() {
        mAccessChecker.disableDataManagerCheck();
        return thisImpl();
    }

    @Override
    public T withFolderAccessCheck(long folderId) {
        mAccessChecker.addFolderAccessCheck(folderId);
        return thisImpl();
    }

    @Override
    public T withoutAllFoldersAccessCheck() {
        mAccessChecker.disableAllFoldersAccessCheck();
        return thisImpl();
    }

    @Override
    public T withPendingAccessCheck(long folderId) {
        mAccessChecker.addPendingFolderAccessCheck(folderId);
        return thisImpl();
    }

    @Override
    public T withoutAccessCheck(long folderId) {
        mAccessChecker.skipFolderAccessCheck(folderId);
        return thisImpl();
    }

    @Override
    public T withPermissionCheck(Permission permission) {
        mAccessChecker.addPermissionCheck(permission);
        return thisImpl();
    }

    @Override
    public T doAction(final AccessAction action) throws AccessibilityException {
        // Checks run first; if any fails, AccessibilityException propagates and the action never
        // runs.
        performChecks();
        action.run();
        return thisImpl();
    }

    @Override
    public T withCompleteListener(CommandCompleteListener listener) {
        setCmdCompleteListener(listener);
        return thisImpl();
    }

    @Override
    public T withSingleCommandCompleteListener(SingleCommandCallback listener) {
        mSingleCommandCallback = listener;
        return thisImpl();
    }

    @Override
    public T withoutFolderResolveCheck(long folderId) {
        // The folder id is ignored; no check state changes, and only the builder is returned.
        return thisImpl();
    }

    protected void setCmdCompleteListener(CommandCompleteListener cmdCompleteListener) {
        mCmdCompleteListener = cmdCompleteListener;
    }

    protected CommandCompleteListener getCmdCompleteListener() {
        return mCmdCompleteListener;
    }

    protected SingleCommandCallback getSingleCommandCallback() {
        return mSingleCommandCallback;
    }

    /**
     * Same checks as the other doAction, but an exception from the callable is printed and
     * swallowed, so a null result can mean either a null value or a failure.
     */
    public <R> R doAction(final Callable<R> callable) throws AccessibilityException {
        performChecks();
        R result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void performChecks() throws AccessibilityException {
        // Delegates to the checker, which applies the settings gathered by the chaining methods.
        mAccessChecker.executeChecks();
    }

    protected MailboxContext getMailboxContext() {
        return mMailboxContext;
    }

    @Override
    public MailBoxFolder resolveFolder(long folderId) throws FolderResolveException {
        // Uses the stored callback holder and the current profile, so a custom profile set earlier
        // changes which profile is queried.
        return mDataManager.getFolder(mAccessCallBackHolder, folderId, mMailboxContext.getProfile());
    }

    protected PendingAccessChecker getAccessChecker() {
        return mAccessChecker;
    }

    protected Context getContext() {
        return mContext;
    }

    public CommonDataManager getDataManager() {
        return mDataManager;
    }

    @SuppressWarnings("unchecked")
    protected T thisImpl() {
        // Unchecked cast: it holds only when T is this builder's runtime class or a supertype of
        // it.
        return (T)this;
    }
}
