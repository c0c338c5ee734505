package ru.pelraro.fragments.mailbox;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import ru.pelraro.mailbox.content.MailMessage;

public class MailViewFragment {

    /**
     * Placeholder art: blue when unread, grey when read, pale when disabled.
     */
    public static Drawable createUnreadDrawable(Resources resources) {
        return createCheckableDrawable(0xFF1565C0);
    }

    /**
     * Placeholder art: red when flagged, grey when not, pale when disabled.
     */
    public static Drawable createFlagDrawable(Resources resources) {
        return createCheckableDrawable(0xFFD32F2F);
    }

    private static Drawable createCheckableDrawable(int checkedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(0xFFEEEEEE));
        drawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(checkedColor));
        drawable.addState(new int[0], new ColorDrawable(0xFF9E9E9E));
        return drawable;
    }

    /**
     * Names the letter or thread that a mail screen shows.
     */
    public abstract static class HeaderInfo<T> {
        public abstract String getMailMessageId();

        public abstract String getThreadId();
    }

    public static class MailMessageHeaderInfo extends HeaderInfo<MailMessage> {
        private final MailMessage mMessage;

        public MailMessageHeaderInfo(MailMessage message) {
            mMessage = message;
        }

        @Override
        public String getMailMessageId() {
            return mMessage.getId();
        }

        @Override
        public String getThreadId() {
            return mMessage.getThreadId();
        }
    }
}
