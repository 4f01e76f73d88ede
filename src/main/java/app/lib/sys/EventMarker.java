package app.lib.sys;

/**
* Event listener tagger interface. This interface is used to mark
* the event listener.
*/
public interface EventMarker
{
}
