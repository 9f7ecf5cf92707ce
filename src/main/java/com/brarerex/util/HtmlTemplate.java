package com.brarerex.util;

import java.io.File;
import java.io.PrintWriter;
import java.io.StreamTokenizer;

/******************************************************************************
* Class:			HtmlTemplate
*
* Summary:			Could be called a crude HTML parser, but its really just a
*				simple replacement system.  Goes through the input generating
*				string tokens and looking for any text that starts with a $.
*				If the word after the $ matches a key in a TemplateVariable
*				object then the $ and the word are replaced with the key's
*				value.  For example $FOO would be replaced with the value of
*				a FOO key if it exists.  If the word is not a key, the $ and
*				the word are output unchanged.  A $ that is not followed by
*				a word is dropped.
******************************************************************************/

public class HtmlTemplate {

	protected static final char ivVarChar = '$';

	public static void process(TemplateVariable tv, StreamTokenizer st, PrintWriter pw) {
		// read tokens and process them, hopes all are characters and such and not random
		// words (at which point this parser breaks)
		// checks for $FOO type sequences and replaces them with values looked up in TemplateVariable

		try {

			// '/', quotes, '.', '&', '%', '$' and space are made ordinary so each comes back as a
			// single-character token and is copied through. Otherwise they would be eaten as
			// comments, quoted strings or whitespace. Tab and carriage return are still whitespace
			// and are dropped.
			st.slashStarComments(false);
			st.slashSlashComments(false);

			st.ordinaryChar('/');
			st.ordinaryChar('&');
			st.ordinaryChar('%');
			st.ordinaryChar('$');
			st.ordinaryChar(' ');
			st.ordinaryChar('"');
			st.ordinaryChar('\'');
			st.ordinaryChar('.');
			// Digits and '-' are read as word characters so numbers are copied through as text.
			st.ordinaryChars('0', '9');
			st.ordinaryChar('-');
			st.wordChars('0', '9');
			st.wordChars('-', '-');
			// A newline returns TT_EOL, which equals '\n', so the else branch below prints it
			// unchanged.
			st.eolIsSignificant(true);

			int ch = 0;
			StringBuffer sb = new StringBuffer();
			while ((ch = st.nextToken()) != StreamTokenizer.TT_EOF) {
				// ch is an int that will be a specific type of token, if it's an ASCII value
				// rather than one of the state constants it'll be a basic character.

				if (ch == '$') { // see if we can get an alpha token (-3)

					ch = st.nextToken();
					if (ch == StreamTokenizer.TT_WORD) {
						// ok, found enough to support replacement processing

						tv.trace("--- GOT A KEY --- " + st.sval);

						// try template variable map
						Object obj = tv.getTemplateVariable(st.sval);

						if (obj != null) {
							// valid key

							String val = obj.toString();
							pw.print(val);

						}
						else {
							// don't know what to with, just output
							pw.print('$');
							// The word is pushed back so the next pass prints it after the '$',
							// leaving "$FOO" unchanged.
							st.pushBack();
						}
					}
					else {
						// not followed by a word, push the token back and drop the $
						st.pushBack();
					}
				}
				else {
					if (ch == StreamTokenizer.TT_NUMBER) {
						// Number parsing is turned off above, so this branch is not expected.
						pw.print(st.nval);
					}
					else if (ch == StreamTokenizer.TT_WORD) {
						pw.print(st.sval);
					}
					else {
						pw.print((char)ch);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends processing. Output already written stays in the writer.
			tv.trace("EXCEPTION: ");
			tv.trace(e.toString());
		}

	}
	/**
	 * dir must be non-empty, since its last character is read. "tpl" and "a.html" give
	 * "tpl/a.html", and "tpl/" is not given a second slash.
	 */
	public static String findTemplateFile(String dir, String name) {
		// return exact name if file exists, otherwise null

		StringBuffer fileName = new StringBuffer(dir);

		// ensure path ends with slash
		char endch = fileName.charAt(fileName.length()-1);
		if (endch != '/' && endch != '\\') {
			fileName.append("/");
		}

		fileName.append(name);

		File f = new File (fileName.toString());

		if (f.exists() && f.isFile()) {
			return fileName.toString();
		} else {
			return null;
		}

	}

}
