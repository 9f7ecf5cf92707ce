/*
 * Gives the generic list dialog a fixed one-line prompt and builds its UI at once; -1 means no
 * entry is preselected.
 */
package com.brarerex.jdbc;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.util.Vector;

public class LibraryListDialog  extends ListSelectionDialog
{
	public LibraryListDialog(Frame owner, Vector list) throws HeadlessException
	{
		super(owner,list);
		init(-1);
	}

	public LibraryListDialog(Frame owner, Vector list, int defaultIndex) throws HeadlessException
	{
		super(owner,list);
		init(defaultIndex);
	}

	private void init(int defaultIndex)
	{
		// This must be set before buildUI, which lays out one label per array entry.
		setPromptText(new String[] { "Select a library list:" });
		buildUI(defaultIndex);
	}
}
