package yco.android.widget;

//=============================================================================
// BatteryDisplay Widget Provider
//=============================================================================
/**
 * Implements the <em>BatteryDisplay</em> widget.
 */
public class CBatteryDisplayWidget extends AWidgetProvider
    implements WidgetListener
{
    //----------------------------------------------------------------------------
    // Abstract WidgetProvider methods
    //----------------------------------------------------------------------------
    /**
     * Returns the name of the widget.
     */
    @Override
    public String getWidgetName()
    {
        // Also used as the logger channel name by AWidgetProvider.getLogger.
        return "BatteryDisplayWidget";
    }

    /**
     * Returns the update service class.
     */
    @Override
    public Class getServiceClass()
    {
        // Every widget event starts this service; onDisabled stops it.
        return CBatteryDisplayUpdate.class;
    }

    /**
     * Returns the enable broadcast type suffix.
     */
    @Override
    public String getEnableAction()
    {
        // Each action string is appended to the package name, and must equal the suffix the update
        // service matches.
        return ".action.BDSP_ENABLE";
    }

    /**
     * Returns the widget update broadcast type suffix.
     */
    @Override
    public String getUpdateAction()
    {
        return ".action.BDSP_UPDATE";
    }

    /**
     * Returns the widget delete broadcast type suffix.
     */
    @Override
    public String getDeletedAction()
    {
        return ".action.BDSP_DELETED";
    }

    /**
     * Returns the widget resize broadcast type suffix.
     */
    @Override
    public String getResizedAction()
    {
        return ".action.BDSP_RESIZED";
    }

}
