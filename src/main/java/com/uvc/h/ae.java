package com.uvc.h;

import javax.swing.JComboBox;

/**
 * The host's combo box.
 */
public class ae extends JComboBox {
	public ae(Object[] items) {
		super(items);
	}
}
