package ru.pelraro.mailapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * Puts mail into the app's database and starts the mailbox screen on it.
 */
class TestMail {

    static SQLiteDatabase db() {
        return CommonDataManager.from(RuntimeEnvironment.getApplication()).getDatabase().getWritableDatabase();
    }

    static void letter(String id, long folderId, String threadId, String sender, String subject, long date) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("folder_id", folderId);
        values.put("thread_id", threadId);
        values.put("sender_name", sender);
        values.put("sender_email", sender.toLowerCase() + "@example.org");
        values.put("subject", subject);
        values.put("snippet", "About " + subject);
        values.put("date", date);
        db().insertOrThrow("letter", null, values);
    }

    static Activity start(Intent intent) {
        return Robolectric.buildActivity(MailboxActivity.class, intent).setup().get();
    }

    /**
     * The activity's list, laid out tall enough to hold all its rows.
     */
    static RecyclerView list(Activity activity) {
        ViewGroup refreshLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (refreshLayout.getChildAt(i) instanceof RecyclerView) {
                return layout((RecyclerView) refreshLayout.getChildAt(i));
            }
        }
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        return list;
    }

    static void login() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(CommonDataManager.LOGIN, "user@example.org").commit();
    }

    static long folderOf(String letterId) {
        return DatabaseUtils.longForQuery(db(), "SELECT folder_id FROM letter WHERE _id = ?", new String[]{letterId});
    }

    /**
     * The texts of the view's visible TextViews, a line each.
     */
    static String texts(View view) {
        if (view instanceof TextView && view.isShown()) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static TextView text(RecyclerView list, int row, int id) {
        View view = list.getChildAt(row).findViewById(id);
        return (TextView) view;
    }
}
