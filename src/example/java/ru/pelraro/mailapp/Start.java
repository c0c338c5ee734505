/*
 * Seeds the app database from an optional SQL file and launches MailboxActivity through
 * Robolectric's full create-start-resume setup. It then walks the window's view tree, collects
 * every visible TextView that has text, sorts them by vertical screen position and prints their
 * texts one per line, so the output reads the screen top to bottom.
 */
package ru.pelraro.mailapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * Starts the launcher activity under Robolectric and prints the texts its screen shows, top to
 * bottom. The SQL statements of the file that the property mail.sql names are run on the app's
 * database first: that is where a user's mail is.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The seeding runs before the activity is built, so its first load already sees the rows.
        // Each line of the file runs as one whole statement, so a statement may not span lines.
        if (System.getProperty("mail.sql") != null) {
            SQLiteDatabase db = CommonDataManager.from(RuntimeEnvironment.getApplication()).getDatabase().getWritableDatabase();
            for (String statement : Files.readAllLines(Paths.get(System.getProperty("mail.sql")))) {
                db.execSQL(statement);
            }
        }
        Activity activity = Robolectric.buildActivity(MailboxActivity.class).setup().get();
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // List.sort is stable, so views at the same height keep the order the tree walk found them
        // in.
        texts.sort(Comparator.comparingInt(Start::top));
        for (TextView text : texts) {
            System.out.println(text.getText());
        }
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
