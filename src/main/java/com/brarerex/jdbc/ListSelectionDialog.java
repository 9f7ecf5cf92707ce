/*
 * A modal dialog that shows the caller's strings in a combo box below one or more prompt labels
 * and records which index the user picked. A subclass sets the prompt text, then calls buildUI to
 * lay out the labels, the combo box and a button column; construction alone adds no components. OK
 * stores the combo box index in i_selection and hides the dialog, while Cancel, when shown, stores
 * -1. Because the dialog is modal, a caller that shows it resumes once it is hidden and can then
 * read getSelection.
 */
package com.brarerex.jdbc;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ListSelectionDialog extends JDialog
{
	JPanel panel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JTextField dsnEdit = new JTextField();
	JTextField usernameEdit = new JTextField();
	JComboBox libraryList = new JComboBox();
	JPasswordField passwordEdit = new JPasswordField();
	Frame frame;
	Vector i_list;
	String[] i_promptText;
	/**
	 * This starts at -1 and keeps that value until OK or Cancel is pressed.
	 */
	public int i_selection = -1;
	boolean i_displayCancel = false;

	public ListSelectionDialog(Frame owner, Vector list) throws HeadlessException
	{
		super(owner, "ListSelectionDialog", true);

		frame = owner;

		// ignore the window close button
		setDefaultCloseOperation(0);

		// The vector must hold Strings, since buildUI casts each element.
		i_list = list;
	}

	protected void buildUI()
	{
		buildUI(-1, false);
	}

	protected void buildUI(int defaultIndex)
	{
		buildUI(defaultIndex, false);
	}

	/**
	 * Call this once, after setPromptText. A second call would append the list items and add every
	 * component again.
	 */
	protected void buildUI(int defaultIndex, boolean displayCancel)
	{
		i_displayCancel = displayCancel;
		setLocation(new Point(350, 300));
		setResizable(false);

		panel.setLayout(new GridBagLayout());
		panel.setPreferredSize(new Dimension(400, 110));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Each prompt gets its own row in column 0. Every label has a 16-pixel left inset, and
		// only the first also gets a 16-pixel top gap.
		for (int i=0; i < i_promptText.length; i++)
		{

			setGrid(gbc, 0, i, 1, 1);
			setGridWeights(gbc, 0.0, 0.0);

			if (i == 0)	// there are no components to the left/above
				setGridInsets(gbc, 16, 16, 0, 0);
			else
				setGridInsets(gbc, 16, 0, 0, 0);

			panel.add(new JLabel(i_promptText[i]), gbc);
		}

		for (int i=0; i < i_list.size(); i++)
			libraryList.addItem((String)i_list.get(i));

		// set default selection, if set by caller and within valid range
		if (defaultIndex > -1 && defaultIndex < i_list.size())
			libraryList.setSelectedIndex(defaultIndex);


		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		// The combo box takes the row just below the last label, for example row 1 when there is
		// one prompt.
		setGrid(gbc, 0, i_promptText.length, 1, 1);
		setGridInsets(gbc, 16, 10, 0, 0);
		setGridWeights(gbc, 0.0, 1.0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(libraryList, gbc);

		// The button panel sits in column 1 and spans every label row plus the combo box row, for
		// example a height of 2 for one prompt. Its weightx of 1.0 takes the spare width.
		setGrid(gbc, 1, 0, 1, i_promptText.length + 1);
		setGridWeights(gbc, 1.0, 0.0);
		setGridInsets(gbc, 16, 10, 16, 10);
		gbc.anchor = GridBagConstraints.FIRST_LINE_END;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel.add(getButtonPanel(), gbc);

		getContentPane().add(panel);

		// hide the owner frame, then restore it to its normal state
		frame.setVisible(false);
		// pack sizes the dialog from the panel's preferred size of 400 by 110.
		pack();
		frame.setState(Frame.NORMAL);
	}

	protected void setPromptText(String[] promptText)
	{
		i_promptText = promptText;
	}

	public int getSelection()
	{
		return i_selection;
	}

    private void setGrid(GridBagConstraints gbc, int x, int y, int width, int height)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
	}

    private void setGridWeights(GridBagConstraints gbc, double x, double y)
	{
		gbc.weightx = x;
		gbc.weighty = y;
	}

    /**
     * The order is left, top, right, bottom, which differs from the Insets constructor order of
     * top, left, bottom, right.
     */
    private void setGridInsets(GridBagConstraints gbc, int left, int top, int right, int bottom)
	{
		gbc.insets.left = left;
		gbc.insets.top = top;
		gbc.insets.right = right;
		gbc.insets.bottom = bottom;
	}

	/**
	 * With Cancel, OK sits in row 0 and Cancel in row 1 below it with a 3-pixel top gap. Without
	 * Cancel, OK stands alone with a 10-pixel top inset.
	 */
	private JPanel getButtonPanel()
	{
		JPanel p = new JPanel(new GridBagLayout());
		JButton ok = getOKButton();

		GridBagConstraints gbc = new GridBagConstraints();

		setGrid(gbc, 0, 0, 1, 1);
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// if cancel button required
		if (i_displayCancel)
		{
			setGridWeights(gbc, 0, 0);
			setGridInsets(gbc, 0, 0, 0, 4);
			gbc.anchor = GridBagConstraints.LAST_LINE_END;
			p.add(ok, gbc);

			setGrid(gbc, 0, 1, 1, 1);
			setGridWeights(gbc, 1, 1);
			setGridInsets(gbc, 0, 3, 0, 0);
			gbc.anchor = GridBagConstraints.FIRST_LINE_END;
			p.add(getCancelButton(), gbc);
		}
		else
		{
			setGridWeights(gbc, 1.0, 1.0);
			setGridInsets(gbc, 0, 10, 0, 0);
			gbc.anchor = GridBagConstraints.FIRST_LINE_END;
			p.add(ok, gbc);
		}

		return p;
	}

	/**
	 * Each call adds one more listener to the same button; buildUI reaches this once per build.
	 */
	private JButton getOKButton()
	{
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					okAction();
				}
			});
		return okButton;
	}

	private void okAction()
	{
		// getSelectedIndex returns -1 for an empty combo box, so OK then reports no selection,
		// just as Cancel does.
		i_selection = libraryList.getSelectedIndex();
		setVisible(false);
	}

	private JButton getCancelButton()
	{
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cancelAction();
				}
			});
		return cancelButton;
	}

	/**
	 * This is reached only from the Cancel button, which exists only when buildUI was given
	 * displayCancel set to true.
	 */
	protected void cancelAction()
	{
		i_selection = -1;		// -1 means nothing was selected
		setVisible(false);
	}

}
