package com.uvc.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Logs errors, and shows them to the user when asked.
 */
public class UVCLogger {
	private static final Logger logger = Logger.getLogger(UVCLogger.class.getName());

	public static void a(Throwable e, String message, boolean showUser) {
		logger.log(Level.SEVERE, message, e);
		if (showUser) {
			JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
