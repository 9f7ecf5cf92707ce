package com.brarerex.jdbc;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * <p>
 * This dialog implements the behavior for collection list dialogs.
 * </p>
 */
public class CollectionListDialog extends ListSelectionDialog
{
    ActionListener cancelActionListener;

    public CollectionListDialog(Frame owner, Vector list) 
	throws HeadlessException
    {
        super(owner, list);
        init(-1);
    }

    public CollectionListDialog(Frame owner, Vector list, int defaultIndex) 
	throws HeadlessException
    {
        super(owner, list);
        init(defaultIndex);
    }

    /**
     * Override the default creation of a root pane and bind the
     * Escape key to the cancel action.
     */
    protected JRootPane createRootPane()
    {
        JRootPane rp = new JRootPane();
        rp.setOpaque(true);
	// Swing dialogs call this while the superclass is being constructed. If cancelActionListener
	// had an initializer, it would run afterwards and overwrite this listener.
	cancelActionListener = new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    cancelAction();
		}
	    };
	// WHEN_IN_FOCUSED_WINDOW makes Escape cancel whichever component in the dialog has focus.
	rp.registerKeyboardAction(cancelActionListener,
				  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				  JComponent.WHEN_IN_FOCUSED_WINDOW);
	return rp;
    }

    private void init(int defaultIndex)
    {
	setPromptText(new String[] { "Select a collection:" });
	buildUI(defaultIndex, true);
    }

}
