package com.uvc.h;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * The frame base of the host's windows.
 */
public class az extends JFrame {
	/** Moves the keyboard focus to the first focusable component of the window. */
	public void k() {
		Component first = getFocusTraversalPolicy().getFirstComponent(this);
		if (first != null) {
			first.requestFocusInWindow();
		}
	}
}
