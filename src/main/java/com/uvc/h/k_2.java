package com.uvc.h;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that holds at most maxLength characters, turned to upper case when asked.
 */
public class k_2 extends PlainDocument {
	private int maxLength;
	private boolean upperCase;

	public k_2(int maxLength, boolean upperCase) {
		this.maxLength = maxLength;
		this.upperCase = upperCase;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// An insert that would pass maxLength is refused whole.
		if (str == null || getLength() + str.length() > maxLength) {
			return;
		}
		super.insertString(offs, upperCase ? str.toUpperCase() : str, a);
	}
}
