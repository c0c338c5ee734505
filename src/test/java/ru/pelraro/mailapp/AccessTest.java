/*
 * Robolectric tests of the access checks on real app data. The first test shows a protected folder
 * blocking a message count, with the failure both thrown and handed to the callback holder. The
 * second walks ActionBuilderImpl through each check and each way of turning one off, and through
 * what doAction returns.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.MailboxProfile;
import ru.pelraro.mailbox.content.impl.ActionBuilderImpl;
import ru.pelraro.mailbox.content.impl.CommonDataManager;
import ru.pelraro.mailbox.content.impl.FolderResolveException;

@RunWith(RobolectricTestRunner.class)
public class AccessTest {
    /**
     * One data manager, built from the Robolectric application, serves all of a test's calls.
     */
    private final CommonDataManager mDataManager = CommonDataManager.from(RuntimeEnvironment.getApplication());
    /**
     * Filled through the AccessCallBackHolder's first argument, so the test sees errors handed to
     * the delegate.
     */
    private final List<AccessibilityException> mErrors = new ArrayList<>();
    private final List<Integer> mCounts = new ArrayList<>();

    private ActionBuilderImpl<?> builder() {
        return new ActionBuilderImpl<>(RuntimeEnvironment.getApplication(), mDataManager);
    }

    /**
     * fail() ends the test if performChecks returns normally, and the message must match exactly.
     */
    private static void assertRefused(ActionBuilderImpl<?> builder, String message) {
        try {
            builder.performChecks();
            fail();
        } catch (AccessibilityException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * Asks for the count of a single letter. The listener records the total, or -1 when loading
     * fails.
     */
    private void count(String letterId) throws AccessibilityException {
        mDataManager.getMessagesCount(new AccessCallBackHolder(mErrors::add, null), new String[]{letterId}, false, false,
                new DataManager.OnMessagesCountLoadListener() {
                    @Override
                    public void onMessagesCountLoaded(int allMessages, int unreadMessages) {
                        mCounts.add(allMessages);
                    }

                    @Override
                    public void onMessagesCountLoadFailed() {
                        mCounts.add(-1);
                    }
                });
    }

    @Test
    public void protectedFolderIsRefusedAndTheDelegateHearsOfIt() throws Exception {
        TestMail.login();
        // Folder 7 is protected, so letter 1 is refused while letter 2, in Inbox (folder 0), is
        // counted.
        TestMail.db().execSQL("INSERT INTO folder (_id, name, protected) VALUES (7, 'Private', 1)");
        TestMail.letter("1", 7, "a", "Anna", "Secret", 100);
        TestMail.letter("2", 0, "b", "Boris", "Open", 200);
        try {
            count("1");
            fail();
        } catch (AccessibilityException e) {
            assertEquals("Folder Private is protected", mErrors.get(0).getMessage());
        }
        count("2");
        // Only letter 2 was counted. The refused call added no entry, not even -1.
        assertEquals("[1]", mCounts.toString());
    }

    @Test
    public void builderRunsTheChecksItCollects() throws Exception {
        // A fresh builder checks for a signed-in profile, and no login has happened yet.
        assertRefused(builder(), "No account is signed in");
        builder().withoutAuthorizedAccessCheck().performChecks();
        // A custom profile satisfies the sign-in check without a login.
        builder().withCustomProfile(new MailboxProfile("other@example.org")).performChecks();
        TestMail.login();
        TestMail.db().execSQL("INSERT INTO folder (_id, name, protected) VALUES (7, 'Private', 1)");
        assertRefused(builder().withPendingAccessCheck(7), "Folder Private is protected");
        // Skipping folder 7, or turning off all folder checks, lets the protected folder pass.
        builder().withFolderAccessCheck(7).withoutAccessCheck(7).performChecks();
        builder().withFolderAccessCheck(7).withoutAllFoldersAccessCheck().performChecks();
        try {
            // An unknown folder id fails with FolderResolveException rather than with a protection
            // message.
            builder().withFolderAccessCheck(99).performChecks();
            fail();
        } catch (FolderResolveException e) {
            assertEquals("Folder 99 not found", e.getMessage());
        }
        assertEquals("done", builder().doAction(() -> "done"));
        // A callable that throws a checked exception yields null instead of passing the exception
        // on.
        assertNull(builder().doAction((Callable<Object>) () -> {
            throw new IOException();
        }));
    }
}
