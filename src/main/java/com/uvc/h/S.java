package com.uvc.h;

import java.awt.Window;

/**
 * Window helpers.
 */
public class S {
	/** Names the window after its class. */
	public static void a(Window window, Class cls) {
		window.setName(cls.getName());
	}

	/** Packs the window and centres it on the screen, each when its flag is set. */
	public static void a(Window window, boolean pack, boolean center) {
		if (pack) {
			window.pack();
		}
		if (center) {
			window.setLocationRelativeTo(null);
		}
	}
}
