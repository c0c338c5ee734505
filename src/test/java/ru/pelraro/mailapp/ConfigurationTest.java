/*
 * Plain JUnit tests of Configuration parsing. Mass operations must be found from their lower-case
 * names under any default locale, and sound keys only by their exact key. The toolbar's overflow
 * list must be a read-only live view of the list it was given.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.pelraro.mailbox.content.Configuration.MassOperation;
import ru.pelraro.mailbox.content.Configuration.MassOperationToolBarConfiguration;
import ru.pelraro.mailbox.content.Configuration.SoundKey;

public class ConfigurationTest {

    @Test
    public void massOperationIsParsedWhateverTheLocale() {
        Locale locale = Locale.getDefault();
        // Under the Turkish locale, upper-casing "edit" gives a dotted capital I, so a parser that
        // used the default locale would miss EDIT.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(MassOperation.EDIT, MassOperation.from("edit"));
            assertEquals(MassOperation.MARK_ALL_READ, MassOperation.from("mark_all_read"));
        } finally {
            // Restored in finally, so a failed assertion cannot leave the locale changed for later
            // tests.
            Locale.setDefault(locale);
        }
        try {
            MassOperation.from("archive");
            fail();
        } catch (IllegalArgumentException expected) {
            // no such operation
        }
    }

    @Test
    public void soundKeyIsFoundByItsExactKey() {
        assertEquals(SoundKey.SEND, SoundKey.findByKey("send"));
        // Lookup is case-sensitive, so a capitalised key finds nothing.
        assertNull(SoundKey.findByKey("Send"));
        assertNull(SoundKey.findByKey("beep"));
    }

    @Test
    public void overflowIsAReadOnlyViewOfTheGivenList() {
        List<MassOperation> overflow = new ArrayList<>();
        MassOperationToolBarConfiguration toolBar = new MassOperationToolBarConfiguration(MassOperation.EDIT, overflow);
        // Added after construction yet seen below, so the configuration reflects the caller's list
        // rather than a copy of it.
        overflow.add(MassOperation.DELETE_ALL);
        assertEquals("[DELETE_ALL]", toolBar.getOverflowOperations().toString());
        try {
            toolBar.getOverflowOperations().add(MassOperation.SELECT_ALL);
            fail();
        } catch (UnsupportedOperationException expected) {
            // read-only
        }
    }
}
