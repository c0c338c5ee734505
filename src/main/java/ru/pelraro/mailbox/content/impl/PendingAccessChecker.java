/*
 * Collects the access checks that one action needs and runs them together, stopping at the first
 * failure. executeChecks keeps a fixed order: a signed-in profile on the mailbox context, then a
 * ready data manager, then every added folder that is neither skipped nor covered by the global
 * opt-out, then each required runtime permission. The disable and skip calls only switch checks
 * off, so they may come in any order before executeChecks. Nothing is cleared after a run, so a
 * second run repeats the same checks.
 */
package ru.pelraro.mailbox.content.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.MailboxContext;
import ru.pelraro.mailbox.content.Permission;

/**
 * Holds the checks collected for an action and runs them all in executeChecks.
 */
public class PendingAccessChecker {
    private final Context mContext;
    private final CommonDataManager mDataManager;
    private final FolderResolver mFolderResolver;
    /**
     * Not final: setMailboxContext replaces it, and executeChecks reads whichever context was set
     * last.
     */
    private MailboxContext mMailboxContext;
    private boolean mAuthorizedAccessCheck = true;
    private boolean mDataManagerCheck = true;
    private boolean mAllFoldersAccessCheck = true;
    /**
     * A linked set keeps folders in the order they were added and ignores duplicates, so a folder
     * error comes from the first failing folder in that order.
     */
    private final Set<Long> mFolders = new LinkedHashSet<>();
    private final Set<Long> mSkippedFolders = new HashSet<>();
    private final List<Permission> mPermissions = new ArrayList<>();

    public PendingAccessChecker(Context context, MailboxContext mailboxContext, CommonDataManager dataManager, FolderResolver folderResolver) {
        mContext = context;
        mMailboxContext = mailboxContext;
        mDataManager = dataManager;
        mFolderResolver = folderResolver;
    }

    public void setMailboxContext(MailboxContext mailboxContext) {
        mMailboxContext = mailboxContext;
    }

    public void disableAuthorizedAccessCheck() {
        mAuthorizedAccessCheck = false;
    }

    /**
     * The app keeps no PIN, so there is no PIN check to disable.
     */
    public void disablePinAccessCheck() {
    }

    public void disableDataManagerCheck() {
        mDataManagerCheck = false;
    }

    public void addFolderAccessCheck(long folderId) {
        mFolders.add(folderId);
    }

    public void disableAllFoldersAccessCheck() {
        mAllFoldersAccessCheck = false;
    }

    /**
     * Adds to the same set as addFolderAccessCheck, so both kinds of folder check run the same
     * way.
     */
    public void addPendingFolderAccessCheck(long folderId) {
        mFolders.add(folderId);
    }

    public void skipFolderAccessCheck(long folderId) {
        mSkippedFolders.add(folderId);
    }

    public void addPermissionCheck(Permission permission) {
        mPermissions.add(permission);
    }

    public void executeChecks() throws AccessibilityException {
        if (mAuthorizedAccessCheck && mMailboxContext.getProfile() == null) {
            throw new AccessibilityException("No account is signed in");
        }
        if (mDataManagerCheck && !mDataManager.isInitialized()) {
            throw new AccessibilityException("Mail data is not ready");
        }
        for (long folderId : mFolders) {
            // A skipped folder is never resolved, so a folder that is missing or protected still
            // passes when it is skipped.
            if (mAllFoldersAccessCheck && !mSkippedFolders.contains(folderId)) {
                MailBoxFolder folder = mFolderResolver.resolveFolder(folderId);
                if (folder == null) {
                    // A null result from the resolver fails as FolderResolveException, which the
                    // resolver may also throw itself.
                    throw new FolderResolveException(folderId);
                }
                if (folder.isProtected()) {
                    throw new AccessibilityException("Folder " + folder.getName() + " is protected");
                }
            }
        }
        for (Permission permission : mPermissions) {
            if (!permission.isGranted(mContext)) {
                throw new AccessibilityException("Permission " + permission.getName() + " is not granted");
            }
        }
    }

    public interface FolderResolver {
        MailBoxFolder resolveFolder(long folderId) throws FolderResolveException;
    }
}
