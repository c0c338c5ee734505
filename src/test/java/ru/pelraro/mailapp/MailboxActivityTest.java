/*
 * Robolectric tests of the mailbox list screen, with letters inserted through TestMail before they
 * are read. They cover which inbox threads are listed and in what order, the per-thread counter
 * and its cap, and pull-to-refresh. They also cover meta threads set in configuration.json and how
 * two list settings shape a row.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static ru.pelraro.mailapp.TestMail.letter;
import static ru.pelraro.mailapp.TestMail.list;
import static ru.pelraro.mailapp.TestMail.start;
import static ru.pelraro.mailapp.TestMail.text;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import ru.pelraro.fragments.adapter.MailItemAdapter;
import ru.pelraro.fragments.adapter.MailThreadAdapter;
import ru.pelraro.mailbox.MailboxData;
import ru.pelraro.mailbox.ThreadCounter;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

@RunWith(RobolectricTestRunner.class)
public class MailboxActivityTest {

    @Test
    public void listsTheInboxThreadsNewestFirst() {
        // Thread a has two inbox letters, the later at 300, and thread b has one at 200. Letter 4
        // lies in folder 1, Spam, so only two rows appear.
        letter("1", 0, "a", "Anna", "Trip", 100);
        letter("2", 0, "a", "Boris", "Re: Trip", 300);
        letter("3", 0, "b", "Olga", "Report", 200);
        letter("4", 1, "c", "Sam", "Win", 400);
        RecyclerView list = list(start(null));
        assertEquals(2, list.getChildCount());
        // A row shows its thread's newest letter, here Boris's reply at 300, and sorts above
        // thread b, whose newest date is 200.
        assertEquals("Boris", text(list, 0, R.id.sender).getText().toString());
        assertEquals("Re: Trip", text(list, 0, R.id.subject).getText().toString());
        assertEquals("2", text(list, 0, R.id.counter).getText().toString());
        assertEquals(View.VISIBLE, text(list, 0, R.id.counter).getVisibility());
        assertEquals("Report", text(list, 1, R.id.subject).getText().toString());
        // A thread of one letter keeps its counter view in the layout but makes it invisible.
        assertEquals(View.INVISIBLE, text(list, 1, R.id.counter).getVisibility());
    }

    @Test
    public void counterShowsUpTo999ThenCapsIt() {
        // The 1999 inserts are committed together in one transaction.
        TestMail.db().beginTransaction();
        for (int i = 0; i < 1000; i++) {
            letter("a" + i, 0, "a", "Anna", "Long", 300);
            // Thread a gets 1000 letters and thread b gets 999, so both sides of the cap are
            // checked.
            if (i < 999) {
                letter("b" + i, 0, "b", "Boris", "Longer", 200);
            }
        }
        TestMail.db().setTransactionSuccessful();
        TestMail.db().endTransaction();
        RecyclerView list = list(start(null));
        // 1000 letters show as 999+, while exactly 999 is shown in full.
        assertEquals("999+", text(list, 0, R.id.counter).getText().toString());
        assertEquals("999", text(list, 1, R.id.counter).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheFolder() throws Exception {
        Activity activity = start(null);
        // Inserted after the activity started, so this letter can only appear through the refresh.
        letter("1", 0, "a", "Anna", "Trip", 100);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) list(activity).getParent();
        // The refresh listener is read by reflection from the layout's private mListener field and
        // called directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        RecyclerView list = list(activity);
        assertEquals("Trip", text(list, 0, R.id.subject).getText().toString());
        // The refresh must also turn the spinner off once the folder has been reloaded.
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void metaThreadsShowTheConfiguredFoldersWithCountAndColours() throws Exception {
        TestMail.db().execSQL("INSERT INTO folder (_id, name) VALUES (5, 'Newsletters')");
        letter("1", 5, "a", "Shop", "Sale", 100);
        letter("2", 5, "b", "Shop", "Sale again", 200);
        // Writes a meta thread for folder 5 with its colours into configuration.json in the files
        // directory, before the activity starts.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "configuration.json").toPath(),
                "{\"metaThreads\": [{\"folderId\": 5, \"background\": \"#102030\", \"foreground\": \"#FFFFFF\"}]}".getBytes());
        TextView row = (TextView) list(start(null)).getChildAt(0);
        assertEquals("Newsletters 2", row.getText().toString());
        // #FFFFFF gains full alpha when parsed, giving 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, row.getCurrentTextColor());
    }

    @Test
    public void rowLayoutFollowsTheTwoListSettings() {
        CommonDataManager dataManager = CommonDataManager.from(RuntimeEnvironment.getApplication());
        // All four on/off pairs of the avatar and snippet settings.
        boolean[][] settings = {{true, true}, {true, false}, {false, true}, {false, false}};
        for (boolean[] setting : settings) {
            // commit writes synchronously, before the adapter for this pair is built.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean(MailItemAdapter.SHOW_AVATARS, setting[0])
                    .putBoolean(MailItemAdapter.SHOW_SNIPPETS, setting[1]).commit();
            MailThreadAdapter adapter = new MailThreadAdapter(RuntimeEnvironment.getApplication(),
                    new ThreadCounter(new MailboxData(dataManager)), () -> { });
            View row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0).itemView;
            // The avatar and snippet views exist only when their setting is on, while the counter
            // is in every row.
            assertEquals(setting[0], row.findViewById(R.id.avatar) != null);
            assertEquals(setting[1], row.findViewById(R.id.snippet) != null);
            assertNotNull(row.findViewById(R.id.counter));
        }
    }
}
