/*
 * FlowLayout subclass whose constructors only pass alignment and gaps on.
 */
package com.uvc.h.k;

import java.awt.FlowLayout;

/**
 * The host's flow layout.
 */
public class h extends FlowLayout {
	public h(int align) {
		super(align);
	}

	public h(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}
}
