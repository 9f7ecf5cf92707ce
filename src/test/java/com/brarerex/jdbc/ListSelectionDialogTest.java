/*
 * Opens the modal library and collection list dialogs over three names and plays the user's part
 * from a Swing timer, because setVisible blocks until the dialog closes. show() starts the timer,
 * blocks, disposes of the dialog and returns its selection. button() finds OK or Cancel by their
 * text anywhere in the component tree. Each test checks the index a choice returns, or -1 when the
 * dialog is cancelled.
 */
package com.brarerex.jdbc;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The modal list dialogs as a caller uses them: build one over names, show it, read getSelection()
 * once the user's OK, Cancel or Escape has closed it. Needs a display (CI runs under xvfb-run).
 */
@Timeout(value = 10, unit = TimeUnit.SECONDS)
class ListSelectionDialogTest {

    /**
     * With the default index of 1 the dialog selects SALES; index 2 is HR.
     */
    static final Vector<String> NAMES = new Vector<>(Arrays.asList("QGPL", "SALES", "HR"));

    @BeforeEach
    void needsDisplay() {
        // Without a display the tests are skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
    }

    /** Shows the dialog (blocking, as it is modal) and acts as the user once it is on screen. */
    static int show(ListSelectionDialog dialog, Consumer<ListSelectionDialog> user) {
        // The timer fires on the event thread every 50 ms, and that thread keeps running while the
        // modal dialog blocks the test thread.
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            // The timer is stopped before acting, so the user acts exactly once and only once the
            // dialog is on screen.
            if (dialog.isShowing()) {
                timer.stop();
                user.accept(dialog);
            }
        });
        timer.start();
        dialog.setVisible(true);
        // The window is disposed of as soon as setVisible returns, before the selection is read.
        dialog.dispose();
        return dialog.getSelection();
    }

    /**
     * Depth-first search of the component tree that returns the first button with matching text,
     * or null.
     */
    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    void okGivesTheSelectedIndex() {
        LibraryListDialog dialog = new LibraryListDialog(new Frame(), NAMES, 1);
        assertNull(button(dialog, "Cancel"), "a library list dialog shows no Cancel");
        assertEquals("SALES", dialog.libraryList.getSelectedItem(), "the default index is selected");
        assertEquals(2, show(dialog, d -> {
            // Selects HR at index 2 before clicking OK, so show returns 2.
            d.libraryList.setSelectedIndex(2);
            button(d, "OK").doClick();
        }));
    }

    @Test
    void cancelGivesMinusOne() {
        CollectionListDialog dialog = new CollectionListDialog(new Frame(), NAMES, 1);
        assertEquals(-1, show(dialog, d -> button(d, "Cancel").doClick()));
    }

    @Test
    void escapeGivesMinusOne() {
        CollectionListDialog dialog = new CollectionListDialog(new Frame(), NAMES, 1);
        assertEquals(-1, show(dialog, d -> {
            AbstractButton ok = button(d, "OK");
            // Escape pressed on the OK button closes the dialog with the same result as Cancel.
            ok.dispatchEvent(new KeyEvent(ok, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        }));
    }
}
