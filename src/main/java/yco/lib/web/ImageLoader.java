package yco.lib.web;

/**
 * Loader of an image from the web, as the image views hold it: pending work can be cancelled, and
 * the loader released when its view goes.
 */
public interface ImageLoader
{
	/**
	 * Stops a pending load.
	 */
	public void cancel();

	/**
	 * Cancels and frees what the loader holds.
	 */
	public void release();
}
