/*
 * Hosts MailboxFragment and shows refused-action messages as long toasts. It is the
 * AccessibilityErrorDelegate that the fragments cast it to.
 */
package ru.pelraro.mailapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import ru.pelraro.fragments.mailbox.MailboxFragment;
import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;
import ru.pelraro.mailbox.content.AccessibilityException;

public class MailboxActivity extends Activity implements AccessibilityErrorDelegate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MailboxFragment()).commitNow();
        }
    }

    @Override
    public void onAccessibilityError(AccessibilityException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
