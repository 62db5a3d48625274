package com.uvc.h;

import javax.swing.JTextField;

/**
 * The host's text field.
 */
public class ch extends JTextField {
}
