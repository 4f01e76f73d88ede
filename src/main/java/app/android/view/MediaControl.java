package app.android.view;

/**
 * Marks the views that show time or media state and draw it themselves: the clock, calendar,
 * day-of-week and counting views.
 */
public interface MediaControl
{
}
