package com.uvc.h;

import javax.swing.JTextArea;

/**
 * The host's text area.
 */
public class cg extends JTextArea {
}
