package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.mailapp.TestMail.db;
import static ru.pelraro.mailapp.TestMail.layout;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.fragments.adapter.ThreadHeaderAdapter;
import ru.pelraro.uikit.view.CheckableImageView;

@RunWith(RobolectricTestRunner.class)
public class ThreadScreenTest {

    private static CheckableImageView button(RecyclerView header, int id) {
        return (CheckableImageView) layout(header).getChildAt(0).findViewById(id);
    }

    private static long sum(String column) {
        return DatabaseUtils.longForQuery(db(), "SELECT SUM(" + column + ") FROM letter", null);
    }

    @Test
    public void pressedThreadOpensItsHeaderWhoseButtonsSetItsState() {
        TestMail.login();
        TestMail.letter("1", 0, "a", "Anna", "", 100);
        TestMail.letter("2", 0, "a", "Boris", "", 200);
        db().execSQL("UPDATE letter SET unread = 1 WHERE _id = '1'");
        Activity activity = TestMail.start(null);
        TestMail.list(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView header = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("(no subject)", TestMail.text(layout(header), 0, R.id.thread_header_subject).getText().toString());
        assertTrue(button(header, R.id.thread_header_unread).isChecked());
        assertFalse(button(header, R.id.thread_header_flag).isChecked());
        button(header, R.id.thread_header_flag).performClick();
        assertEquals(2, sum("flagged"));
        assertTrue(button(header, R.id.thread_header_flag).isChecked());
        button(header, R.id.thread_header_unread).performClick();
        assertEquals(0, sum("unread"));
        assertFalse(button(header, R.id.thread_header_unread).isChecked());
        ((ThreadHeaderAdapter) header.getAdapter()).setEnabled(false);
        for (int id : new int[]{R.id.thread_header_unread, R.id.thread_header_flag, R.id.thread_header_overflow}) {
            assertFalse(button(header, id).isEnabled());
        }
    }
}
