/*
 * Loads the resource bundle of baseName for the default locale.
 */
package k;

import java.util.ResourceBundle;

/**
 * Resource bundles.
 */
public class f {
	public static ResourceBundle a(String baseName) {
		return ResourceBundle.getBundle(baseName);
	}
}
