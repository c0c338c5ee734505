package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.mailapp.TestMail.folderOf;
import static ru.pelraro.mailapp.TestMail.letter;
import static ru.pelraro.mailapp.TestMail.list;
import static ru.pelraro.mailapp.TestMail.texts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpamTest {

    private static AlertDialog openSpamDialog(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNotNull(menu.findItem(R.string.spam));
        shadowOf(activity).clickMenuItem(R.string.spam);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void movesTheSelectedThreadsToSpam() {
        TestMail.login();
        letter("1", 0, "a", "Anna", "Trip", 100);
        letter("2", 0, "a", "Boris", "Re: Trip", 300);
        letter("3", 0, "b", "Olga", "Report", 200);
        letter("4", 0, "c", "Ivan", "Lunch", 50);
        Activity activity = TestMail.start(null);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertNull(menu.findItem(R.string.spam));
        list(activity).getChildAt(0).performLongClick();
        list(activity).getChildAt(1).performClick();
        AlertDialog dialog = openSpamDialog(activity);
        assertEquals("Spam\nBoris, Olga, Anna\n3 letters, 0 unread\nReport spam\nCancel\nSpam\n", texts(dialog.getWindow().getDecorView()));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, folderOf("1"));
        assertEquals(1, folderOf("3"));
        RecyclerView list = list(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("Lunch", TestMail.text(list, 0, R.id.subject).getText().toString());
    }

    @Test
    public void reportingAlsoRemovesTheSpamMessages() {
        TestMail.login();
        letter("1", 0, "a", "Anna", "Budget", 100);
        Activity activity = TestMail.start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "budget"));
        list(activity).getChildAt(0).performLongClick();
        AlertDialog dialog = openSpamDialog(activity);
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((CheckBox) content.getChildAt(2)).setChecked(true);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, folderOf("1"));
        assertEquals("Trash", TestMail.text(list(activity), 0, R.id.folder).getText().toString());
    }

    @Test
    public void errorsShowInTheDialog() {
        letter("1", 0, "a", "Anna", "Trip", 100);
        Activity activity = TestMail.start(null);
        list(activity).getChildAt(0).performLongClick();
        AlertDialog dialog = openSpamDialog(activity);
        assertEquals("No account is signed in", ShadowToast.getTextOfLatestToast());
        String errors = "Spam\nSenders could not be loaded\nLetters could not be counted\nReport spam\nCancel\nSpam\n";
        assertEquals(errors, texts(dialog.getWindow().getDecorView()));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(0, folderOf("1"));
        TestMail.login();
        TestMail.db().delete("letter", null, null);
        dialog = openSpamDialog(activity);
        assertEquals(errors, texts(dialog.getWindow().getDecorView()));
    }
}
