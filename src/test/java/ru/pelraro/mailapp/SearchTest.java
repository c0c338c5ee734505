package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.pelraro.mailapp.TestMail.letter;
import static ru.pelraro.mailapp.TestMail.list;
import static ru.pelraro.mailapp.TestMail.text;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static RecyclerView search(String query) {
        return list(TestMail.start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)));
    }

    @Test
    public void findsLettersOfEveryFolder() {
        TestMail.db().execSQL("INSERT INTO folder (_id, name, protected) VALUES (7, 'Private', 1)");
        letter("1", 0, "a", "Anna", "Budget plan", 300);
        letter("2", 1, "b", "Boris", "Budget", 200);
        letter("3", 7, "c", "Olga", "Budget secrets", 100);
        letter("4", 0, "d", "Ivan", "Lunch", 400);
        RecyclerView list = search("budget");
        assertEquals(3, list.getChildCount());
        assertEquals("About Budget plan", text(list, 0, R.id.snippet).getText().toString());
        assertEquals(View.GONE, text(list, 0, R.id.folder).getVisibility());
        assertEquals("Spam", text(list, 1, R.id.folder).getText().toString());
        assertEquals(View.VISIBLE, text(list, 1, R.id.folder).getVisibility());
        assertEquals("The letter is in a protected folder", text(list, 2, R.id.snippet).getText().toString());
        assertEquals(View.GONE, text(list, 2, R.id.folder).getVisibility());
        assertEquals(1, search("olga@example.org").getChildCount());
        assertEquals(0, search("nothing").getChildCount());
    }

    @Test
    public void emptyQueryLoadsNothing() {
        letter("1", 0, "a", "Anna", "Budget", 300);
        RecyclerView list = search("");
        assertEquals(0, list.getChildCount());
        assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }
}
