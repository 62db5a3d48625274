package com.uvc.h;

import javax.swing.JCheckBox;

/**
 * The host's check box.
 */
public class ab extends JCheckBox {
	public ab(String text) {
		super(text);
	}
}
