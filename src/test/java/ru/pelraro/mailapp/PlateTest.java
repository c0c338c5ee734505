/*
 * Robolectric tests of the plates shown in the message list and of the rules behind them. Plate
 * counters live in shared preferences named plate plus the plate id. Analytics and Ads events are
 * read back from ShadowLog. The main looper is idled so that posted work has run before the list
 * is read. The last test drives the rules directly with a real AppStorageProvider and a settable
 * clock.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.config.AppStorageProvider;
import ru.pelraro.config.Storage;
import ru.pelraro.mailapp.markdown.conditions.PermissionMapper;
import ru.pelraro.mailbox.content.Condition;
import ru.pelraro.mailbox.content.Permission;
import ru.pelraro.mailbox.content.plates.ConditionRule;
import ru.pelraro.mailbox.content.plates.CounterRule;
import ru.pelraro.mailbox.content.plates.OnePlatePerDayRule;
import ru.pelraro.mailbox.content.plates.Period;
import ru.pelraro.presentation.EventsAcceptor.Event;
import ru.pelraro.utils.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class PlateTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private SharedPreferences plate(String id) {
        // The preferences where the tests seed and read a plate's stored counts.
        return mApp.getSharedPreferences("plate" + id, Context.MODE_PRIVATE);
    }

    /**
     * The plate row of a started list, once its visibility was checked.
     */
    private static View plateRow(Activity activity) {
        // Runs posted main-thread work, such as the plate's visibility check, before the list is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = TestMail.list(activity);
        // The plate is taken as the last row, and an empty list means no plate.
        return list.getChildCount() == 0 ? null : list.getChildAt(list.getChildCount() - 1);
    }

    private static String analytics() {
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    @Test
    public void storagePlateAsksForItsPermissionOnce() {
        // Seeds the storage plate's stored launch count and version before the activity starts,
        // and the plate is then expected to show.
        plate("storage").edit().putLong("LAUNCHcount", 4).putLong("LAUNCHversion", 0).commit();
        Activity activity = TestMail.start(null);
        View row = plateRow(activity);
        assertEquals("Allow the app to save attachments to your device\nLater\nAllow\nClose\n", TestMail.texts(row));
        // Confirm requests the write-storage permission, records one ACTION and removes the plate.
        row.findViewById(R.id.plate_confirm).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, plate("storage").getLong("ACTIONcount", 0));
        assertEquals(null, plateRow(activity));
        // One View event and one action2 event are logged, both naming the storage plate.
        assertEquals("MessageListPanel_View {panelName=storage, viewCount=1, showSequenceIndex=-1}\n"
                + "MessageListPanel_action2_Action {panelName=storage, viewCount=1, showSequenceIndex=-1}\n", analytics());
        // A fresh start after confirming shows no storage plate again.
        assertEquals(null, plateRow(TestMail.start(null)));
    }

    @Test
    public void closeOfAPlateHiddenMeanwhileDoesNothing() {
        plate("storage").edit().putLong("LAUNCHcount", 4).putLong("LAUNCHversion", 0).commit();
        Activity activity = TestMail.start(null);
        View row = plateRow(activity);
        // Granting the permission and rebinding the list hides the plate, which leaves the old row
        // detached.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = TestMail.list(activity);
        list.getAdapter().notifyDataSetChanged();
        TestMail.layout(list);
        assertEquals(null, plateRow(activity));
        // Close on that stale row must not count an abandonment.
        row.findViewById(R.id.plate_close).performClick();
        assertEquals(0, plate("storage").getLong("ABANDONEDcount", 0));
    }

    @Test
    public void customPlateShowsItsTextsAndCloses() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // Configures one offer plate with id promo, due on day 0 of the show-days sequence, with
        // one statistics address.
        Files.write(new File(mApp.getFilesDir(), "configuration.json").toPath(), ("{\"plates\": [{\"id\": \"promo\", "
                + "\"info\": {\"type\": \"offer\", \"text\": \"Try the calendar\", \"agree\": {\"title\": \"Open\"}, "
                + "\"disagree\": {\"title\": \"Not now\"}}, \"showDays\": [0], \"statistics\": [\"https://ads.example.org/v\"]}]}").getBytes());
        Activity activity = TestMail.start(null);
        View row = plateRow(activity);
        assertEquals("Try the calendar\nNot now\nOpen\nClose\n", TestMail.texts(row));
        row.findViewById(R.id.plate_close).performClick();
        // Close counts one ABANDONED in promo's preferences and hides the plate.
        assertEquals(1, plate("promo").getLong("ABANDONEDcount", 0));
        assertEquals(null, plateRow(activity));
        // A custom plate is logged as CUSTOM_ plus its type, with viewCount 0 and place 0 in its
        // showDays sequence.
        assertEquals("MessageListPanel_View {panelName=CUSTOM_offer, viewCount=0, showSequenceIndex=0}\n"
                + "MessageListPanel_Skip_Action {panelName=CUSTOM_offer, viewCount=0, showSequenceIndex=0}\n", analytics());
        // Showing the plate also logs its statistics address under the Ads tag.
        assertEquals("showOnScroll https://ads.example.org/v", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void rulesOfThePlates() {
        AppStorageProvider storage = new AppStorageProvider(mApp);
        Storage impressions = storage.getPersistentStorage("p", "IMPRESSION");
        // Passes while 1 to 2 impressions were counted in a one-day period.
        CounterRule counter = new CounterRule(1, 2, Event.IMPRESSION, new Period.DatePeriod(impressions, 1),
                storage.getInMemoryStorage("p", "IMPRESSION"));
        List<Boolean> shown = new ArrayList<>();
        // Round 0 sees count 0 and gets ACTION, which is not counted. Round 1 sees 0 and counts an
        // impression. Rounds 2 and 3 see 1 and 2, and the count ends at 3.
        for (int i = 0; i < 4; i++) {
            shown.add(counter.canBeShown(mApp));
            counter.accept(i == 0 ? Event.ACTION : Event.IMPRESSION);
        }
        assertEquals(Arrays.asList(false, false, true, true), shown);
        assertFalse(counter.canBeShown(mApp));
        // Moving the stored start one day back makes the next check reset the count to 0, which is
        // below start 1.
        impressions.put("start", System.currentTimeMillis() - 86400000L);
        assertFalse(counter.canBeShown(mApp));
        counter.accept(Event.IMPRESSION);
        assertTrue(counter.canBeShown(mApp));

        final long[] now = {0};
        TimeUtils.TimeProvider clock = new TimeUtils.TimeProvider() {
            @Override
            public long getCurrentTimeMillis() {
                return now[0];
            }
        };
        // Both rules share the _root storage, so an impression of plate a blocks plate b for that
        // day.
        OnePlatePerDayRule first = new OnePlatePerDayRule("a", storage.getPersistentStorage("_root", ""), clock);
        OnePlatePerDayRule second = new OnePlatePerDayRule("b", storage.getPersistentStorage("_root", ""), clock);
        first.accept(Event.IMPRESSION);
        assertTrue(first.canBeShown(mApp));
        assertFalse(second.canBeShown(mApp));
        // One day later, at epoch day 1, the shared day no longer matches and b may show.
        now[0] = 86400000L;
        assertTrue(second.canBeShown(mApp));

        // Holds while the READ_CONTACTS condition equals "false", so granting that permission
        // makes the rule fail.
        ConditionRule condition = new ConditionRule(Collections.singletonList(new Condition(
                PermissionMapper.toConditionKey(Permission.READ_CONTACTS), Condition.Clause.EQUAL, "false")));
        assertTrue(condition.canBeShown(mApp));
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertFalse(condition.canBeShown(mApp));
    }
}
