package com.bridetra.platform.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    /**
     * The bracketed signature is part of what the reader matches; the third row of the second test
     * swaps it out.
     */
    private static final String BODY = "【百度多酷】码1234，十分钟内有效，请勿告知他人";
    /**
     * The columns follow the SMS provider's inbox table.
     */
    private final MatrixCursor inbox = new MatrixCursor(new String[] {"_id", "address", "person", "body", "date", "type"});
    private SmsCodeReader reader;
    private SmsCodeFiller filler;
    private EditText edit;
    private Button commit;
    private boolean clicked;

    /** The device's SMS inbox, as the content provider "sms" answers it. */
    public static void smsInbox(final Cursor inbox) {
        // Every query gets the same cursor, so the tests can check it was closed after reading.
        ShadowContentResolver.registerProviderInternal("sms", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return inbox; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    @Before
    public void setUp() {
        smsInbox(inbox);
        reader = new SmsCodeReader(RuntimeEnvironment.getApplication());
        filler = new SmsCodeFiller(reader);
        edit = new EditText(RuntimeEnvironment.getApplication());
        commit = new Button(RuntimeEnvironment.getApplication());
        commit.setOnClickListener(v -> clicked = true);
    }

    @Test
    public void freshCodeFromInboxIsFilledAndCommitted() {
        // Type 1 is a received message; two seconds old is recent enough to count.
        inbox.addRow(new Object[] {1, "106", null, BODY, System.currentTimeMillis() - 2000, 1});
        reader.poll();
        assertTrue(filler.fillAndClick(edit, commit));
        assertEquals("1234", edit.getText().toString());
        assertTrue(inbox.isClosed());
        // Once filled the field is disabled and the commit button clicked.
        assertFalse(edit.isEnabled());
        assertTrue(clicked);
    }

    @Test
    public void oldSentOrForeignMessagesAreIgnored() {
        // Too old (60 seconds), sent rather than received (type 2), or with a different signature:
        // none of these is filled.
        inbox.addRow(new Object[] {1, "106", null, BODY, System.currentTimeMillis() - 60000, 1});
        inbox.addRow(new Object[] {2, "106", null, BODY, System.currentTimeMillis(), 2});
        inbox.addRow(new Object[] {3, "106", null, BODY.replace("百度多酷", "其他平台"), System.currentTimeMillis(), 1});
        reader.poll();
        assertFalse(filler.fillAndClick(edit, commit));
        assertFalse(clicked);
        // The cursor is closed even when no code is found.
        assertTrue(inbox.isClosed());
    }
}
