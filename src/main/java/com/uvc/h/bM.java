package com.uvc.h;

import javax.swing.JSeparator;

/**
 * The rule drawn between sections: a thin horizontal line.
 */
public class bM extends JSeparator {
}
