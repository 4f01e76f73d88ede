/*
 * Declares an empty final class with no fields or methods.
 */
package app.android;

public final class AppUtils
{
}
