package app.android;

/**
 * This class provides a complete implementation of string resource ID
 * provider.
 */
final class DefaultStringIdProvider extends StringIdProvider {

}//DefaultStringIdProvider
