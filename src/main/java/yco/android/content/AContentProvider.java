/*
 * Abstract ContentProvider base that also implements PrefKeys and holds only a private initialized
 * flag, which starts as false.
 */
package yco.android.content;

import android.content.ContentProvider;

import app.android.PrefKeys;

public abstract class AContentProvider extends ContentProvider implements PrefKeys {
	
	@SuppressWarnings("unused")
	private boolean initialized = false;
	
}
