package com.uvc.e;

/**
 * Text helpers.
 */
public class m {
	public static final m a = new m();

	/** Escapes &amp;, &lt; and &gt; so that plain text shows as itself inside HTML. */
	public String c(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
