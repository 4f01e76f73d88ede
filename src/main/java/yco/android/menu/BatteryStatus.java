package yco.android.menu;

import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * Battery status.
 */

public final class BatteryStatus {
    private int level;
    private boolean charging;
    private boolean usb;
    private boolean ac;

    /**
     * Constructor
     */
    public BatteryStatus(int level, boolean charging, boolean usb, boolean ac) {
        this.level = level;
        this.charging = charging;
        this.usb = usb;
        this.ac = ac;
    }

    /**
     * Constructor
     */
    public BatteryStatus() {
        this(0, false, false, false);
    }

    /**
     * Update the battery info
     */
    public boolean update(int level, boolean charging, boolean usb, boolean ac) {
        // Returns true only when some field differs. All four are then replaced together.
        boolean modified = level != this.level || charging != this.charging || usb != this.usb || ac != this.ac;
        if (modified) {
            this.level = level;
            this.charging = charging;
            this.usb = usb;
            this.ac = ac;
        }
        return modified;
    }

    /**
     * Update the battery info
     */
    public boolean update(BatteryStatus batteryStatus) {
        // The argument must be non-null.
        return update(batteryStatus.level, batteryStatus.charging, batteryStatus.usb, batteryStatus.ac);
    }

    /**
     * Called to retrieve the battery level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Called to determine if the device is charging or plugged in
     */
    public boolean isPowered() {
        // Any one of charging, USB or AC counts as powered.
        boolean power = charging || usb || ac;
        return power;
    }

    /**
     * Called to determine if the level is at most 25
     */
    public boolean isLow() {
        // Level 20 is both low and critical. Level 30 is only critical.
        boolean lowBattery = level <= 25;
        return lowBattery;
    }

    /**
     * Called to determine if the level is at most 50
     */
    public boolean isCritical() {
        boolean criticalBattery = level <= 50;
        return criticalBattery;
    }

    @Override
    public String toString() {
        TextAppender writer = PooledTextBuilder.obtain();
        writer.appendText("BatteryStatus").appendChar('(');
        appendTo(writer);
        writer.appendChar(')');
        String s = writer.getText();
        writer.release2();
        return s;
    }

    // Callback support

    private TextAppender appendTo(TextAppender writer) {
        // Writes the level, then the three flags, comma separated, in constructor order.
        writer.appendInt(level).appendChar(',').appendBoolean(charging).appendChar(',').appendBoolean(usb).appendChar(',').appendBoolean(ac);
        return writer;
    }
}
