/*
 * Renders a home-screen clock widget onto a Canvas: an optional face image, the time as bitmap
 * digit tiles or typeface text, an AM/PM label in 12-hour mode, and an optional date line.
 * onSizeChanged reads the current layout skin, scales its sizes, rectangles and fonts to the pixel
 * size, and loads the digit and separator tiles. onDraw then sets the shared clock to now and runs
 * drawContents, which calls drawTime before drawAmPm because drawTime moves amPmRect onto the
 * separator column. Preference loaders and setters feed formats, typefaces and colors into three
 * TextRenderer objects and pass false to setNeedsRedraw; onDraw passes true, and isPeriodic reads
 * that flag. The pixel size lives in size, is refreshed from widget options in
 * onRestoreInstanceState, and is persisted through saveState and restoreState.
 */
package yco.android.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import app.android.IdRes;
import app.android.LayoutIds;
import yco.android.comp.CBitmap;
import yco.android.comp.FontBinding;
import yco.android.comp.FontEntry;
import yco.android.comp.FontManager;
import yco.android.comp.TextRenderer;
import yco.android.comp.ViewUtils;
import app.lib.sys.DateTime2;
import app.lib.sys.Log;
import app.lib.sys.TextBuffer;
import yco.lib.uif.BitmapData;
import yco.lib.uif.a.Bitmap2;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.ScaleFactor;
import yco.lib.uif.a.Size;
import yco.lib.uif.layout.LayoutElement;

/**
 * Digital clock widget.
 */
public final class ADigitalClock
    extends AWidget
{
    //
    //  Consts
    //

    // Style indexes
    //
    private static final int STYLE_DIGITS   =  0;
    /**
     * Only this index selects the date renderer and the date preference keys; every other index
     * falls through to the digit renderer in the getters and in loadTypeface and loadColor.
     */
    private static final int STYLE_DATE     =  1;
    /**
     * In setTypeface, setColor and applyStyle this index matches its own empty case, so the AM/PM
     * renderer changes only through STYLE_DIGITS or through an index outside 0 to 2.
     */
    private static final int STYLE_AMPM     =  2;

    // Defaults
    //
    private static final Paint.Align DEFAULT_ALIGN = Paint.Align.CENTER;
    private static final Color DEFAULT_COLOR = Color.WHITE;
    private static final Color DEFAULT_SHADOW_COLOR = Color.BLACK;
    /**
     * Default for loadColor when no color preference is stored, so a missing entry yields white
     * text.
     */
    private static final int DEFAULT_ARGB = DEFAULT_COLOR.toArgb();

    // Preferences
    //
    private static final String PREFKEY_DCLOCK_WPIXELS  = "dclock_wpixels";
    /**
     * Both keys go through prefKey in saveState and clearState, and restoreState reads them back
     * with the current size as the fallback.
     */
    private static final String PREFKEY_DCLOCK_HPIXELS  = "dclock_hpixels";

    //
    //  Fields
    //

    // Context
    private Context context2;

    // Size
    private Size size;

    // Dynamic parameters
    private boolean noDate;
    /**
     * File name that loadFaceBitmap looks up in the data directory, then the shared dcface path,
     * then assets; null or empty means the layout's Face bitmap is used instead.
     */
    private String faceVariant;

    // Face image
    private Bitmap background;

    // Time digits
    private Bitmap[] digitBitmaps;
    /**
     * Decoded from tile index 10 of the Digits image, narrowed to TimeSepTileSize when that is
     * narrower; drawn only while the digit renderer has no typeface.
     */
    private Bitmap timeSepBitmap;

    // Sizes
    //
    private Size digitSize;
    /**
     * Scaled separator size; its width goes into the time width used for centering, and its height
     * aligns the separator's bottom with the digits.
     */
    private Size timeSepSize;

    // Boundaries
    //
    private Rect2 faceRect;
    /**
     * Stays null until a layout with a non-empty skin size has been applied; drawContents skips
     * time, AM/PM and date while it is null.
     */
    private Rect2 timeRect;
    private Rect2 dateRect;
    /**
     * Its x and width are overwritten by every drawTime call to match the separator column; y and
     * height stay as scaled from AMPMRect.
     */
    private Rect2 amPmRect;

    // Fonts
    //
    private Font dateFont;
    private Font amPmFont;

    // Current time
    private DateTime2 clock;

    // Text renderers
    //
    private TextRenderer digitStyle;
    /**
     * Renderer for the date line; onSizeChanged gives it the layout's DateText alignment and
     * ShadowColor.
     */
    private TextRenderer dateStyle;
    private TextRenderer amPmStyle;

    // Text labels
    //
    private String dateFormat;
    /**
     * Pattern used when the system is in 24-hour mode, with timeFormat12 used otherwise; if either
     * is null, drawTime and onSizeChanged reset both to the unpadded defaults.
     */
    private String timeFormat24;
    private String timeFormat12;

    // Text paint parameters
    //
    private Paint.Align dateAlign;
    private Paint.Align amPmAlign;
    /**
     * Taken from the layout's ShadowColor and pushed into the date and AM/PM renderers; the digit
     * renderer keeps the shadow color it was constructed with.
     */
    private Color shadowColor;

    //
    //  Methods
    //

    /**
     * Constructor.
     */
    public ADigitalClock(Context context)
    { this(context, "DigitalClock"); } // use standard widget config.

    /**
     * Constructor.
     *
     */
    public ADigitalClock(Context context, String widget)
    {
        // The base class is set up first because init reads getSize() from it to seed this
        // widget's pixel size.
        super(context, widget);
        init(context, widget);
    }

    /**
     * Finalizer.
     */
    @Override
    protected void finalize()
        throws Throwable
    {
        // Hands back the clock that init obtained with DateTime2.obtain2.
        if (clock != null)
            clock.release2();
    }

    /**
     * Creates instance.
     */
    public static final ADigitalClock create(
        Context context,
        String widget)
    { return new ADigitalClock(context, widget); }

    /**
     * Returns the widget name.
     */
    @Override
    public String getWidgetName()
    { return "DigitalClock"; }

    /**
     * Sets date format.
     *
     * @param dateFormat
     * Date format.
     *
     * @return
     * {@code true} if changed.
     */
    public boolean setDateFormat(String dateFormat)
    {
        // A null argument stands for the default pattern, so passing null after a custom pattern
        // reports a change and schedules a redraw.
        if (dateFormat == null)
            dateFormat = "EEE, MMM dd";

        // check if changed
        boolean changed = !dateFormat.equals(this.dateFormat);

        // update fields
        this.dateFormat = dateFormat;

        // update redraw list
        if (changed)
            setNeedsRedraw(false);

        return changed;
    }

    /**
     * Sets time formats.
     *
     * @param timeFormats
     * Comma separated 24 and 12 hour formats.
     *
     * @return
     * {@code true} if changed.
     */
    public boolean setTimeFormats(String timeFormats)
    {
        // Defaults used when the argument is null or has fewer than two comma-separated parts; for
        // example, "HH:mm" alone yields "H:mm" and "h:mm".
        String timeFormat24 = "H:mm";
        String timeFormat12 = "h:mm";

        // parse time formats
        if (timeFormats != null)
        {
            String[] timeFormatArr = timeFormats.split(",");

            // Only the first two parts are used: "HH:mm,hh:mm,x" sets HH:mm for 24-hour mode and
            // hh:mm for 12-hour mode and ignores x.
            if (timeFormatArr != null && timeFormatArr.length >= 2)
            {
                timeFormat24 = timeFormatArr[0];
                timeFormat12 = timeFormatArr[1];
            }
        }

        // check for change
        boolean changed =
            !timeFormat24.equals(this.timeFormat24) ||
            !timeFormat12.equals(this.timeFormat12) ;

        // update fields
        //
        this.timeFormat24 = timeFormat24;
        this.timeFormat12 = timeFormat12;

        // schedule redraw
        if (changed)
            setNeedsRedraw(false);

        return changed;
    }

    /**
     * Gets widget typeface for specified style.
     */
    public Typeface getTypeface(int style)
    {
        // STYLE_DATE reads the date renderer; digits, AM/PM and any other index report the digit
        // renderer's typeface.
        switch (style)
        {
        case STYLE_DATE:
            return dateStyle.resolveTypeface();
        default:
            return digitStyle.resolveTypeface();
        }
    }

    /**
     * Sets widget typeface for specified style.
     */
    public void setTypeface(int style, Typeface typeface)
    {
        // An index outside 0 to 2 updates all three renderers, and STYLE_DIGITS also updates the
        // AM/PM renderer so it follows the digits.
        switch (style)
        {
        default:
            digitStyle.setTypeface(typeface);
            dateStyle.setTypeface(typeface);
            amPmStyle.setTypeface(typeface);
            break;
        case STYLE_DIGITS:
            digitStyle.setTypeface(typeface);
            amPmStyle.setTypeface(typeface);
            break;
        case STYLE_DATE:
            dateStyle.setTypeface(typeface);
            break;
        case STYLE_AMPM:
            break;
        }

        // Runs on every call, even when the typeface is unchanged, so isPeriodic reports true
        // until the next onDraw.
        setNeedsRedraw(false);
    }

    /**
     * Gets widget color for specified style.
     */
    public Color getColor(int style)
    {
        switch (style)
        {
        case STYLE_DATE:
            return dateStyle.resolveColor();
        default:
            return digitStyle.resolveColor();
        }
    }

    /**
     * Sets widget color for specified style.
     */
    public void setColor(int style, Color color)
    {
        switch (style)
        {
        default:
            digitStyle.setColor(color);
            dateStyle.setColor(color);
            amPmStyle.setColor(color);
            break;
        case STYLE_DIGITS:
            digitStyle.setColor(color);
            amPmStyle.setColor(color);
            break;
        case STYLE_DATE:
            dateStyle.setColor(color);
            break;
        case STYLE_AMPM:
            break;
        }

        setNeedsRedraw(false);
    }

    /**
     * Sets "no date" flag.
     */
    public void setNoDate(boolean value)
    {
        // Only a real change triggers updateSize; while the flag is set, getSkinName appends
        // "_no_date", so the skin name differs after the change.
        if (value != noDate)
        {
            // update field
            noDate = value;

            // force resize update
            updateSize();
        }
    }

    /**
     * Sets paint size.
     */
    public void setSize(int width, int height)
    { size.set(width, height); }

    /**
     * Sets face variant.
     *
     * @param faceVariant
     * Image name in preferences directory.
     */
    public void setFaceVariant(String faceVariant)
    {
        // Unlike setNoDate, there is no equality check, so updateSize runs on every call.
        this.faceVariant = faceVariant;
        updateSize();
    }

    /**
     * Returns face variant.
     */
    public String getFaceVariant()
    { return faceVariant; }

    /**
     * Applies typeface.
     */
    public void applyTypeface(int style, Typeface typeface)
    {
        // All bindings are cleared before getColor is evaluated, so the new binding pairs the
        // typeface with the renderer's color as it resolves without any earlier binding; the other
        // styles lose their bindings.
        clearStyles();
        applyStyle(style, new FontBinding(typeface, getColor(style)));
    }

    /**
     * Applies color.
     */
    public void applyColor(int style, Color color)
    {
        clearStyles();
        applyStyle(style, new FontBinding(getTypeface(style), color));
    }

    /**
     * Applies style.
     */
    private void applyStyle(int style, FontBinding binding)
    {
        // Uses the same index mapping as setTypeface and setColor: STYLE_DIGITS covers digits and
        // AM/PM, and an unknown index covers all three.
        switch (style)
        {
        default:
            digitStyle.setFontBinding(binding);
            dateStyle.setFontBinding(binding);
            amPmStyle.setFontBinding(binding);
            break;
        case STYLE_DIGITS:
            digitStyle.setFontBinding(binding);
            amPmStyle.setFontBinding(binding);
            break;
        case STYLE_DATE:
            dateStyle.setFontBinding(binding);
            break;
        case STYLE_AMPM:
            break;
        }

        setNeedsRedraw(false);
    }

    /**
     * Clears styles.
     */
    private void clearStyles()
    {
        digitStyle.setFontBinding(null);
        dateStyle.setFontBinding(null);
        amPmStyle.setFontBinding(null);
    }

    /**
     * Returns date format preference key.
     */
    public int getDateFormatKey()
    { return 501; }

    /**
     * Returns time format preference key.
     */
    public int getTimeFormatKey()
    { return 502; }

    /**
     * Returns digit typeface preference key.
     */
    public int getDigitTypefaceKey()
    { return 503; }

    /**
     * Returns digit color preference key.
     */
    public int getDigitColorKey()
    { return 504; }

    /**
     * Returns date typeface preference key.
     */
    public int getDateTypefaceKey()
    { return 505; }

    /**
     * Returns date color preference key.
     */
    public int getDateColorKey()
    { return 506; }

    /**
     * Returns AM/PM typeface preference key.
     */
    public int getAmPmTypefaceKey()
    { return 507; }

    /**
     * Returns AM/PM color preference key.
     */
    public int getAmPmColorKey()
    { return 508; }

    /**
     * Returns hide-date preference key.
     */
    public int getHideDateKey()
    { return 509; }

    /**
     * Loads date format preference.
     */
    public void loadDateFormat()
    {
        // A missing preference leaves the current format as it is, unlike setDateFormat(null),
        // which resets it to the default.
        String dateFormat =
            getPrefs().getString(getDateFormatKey(), (String) null);
        if (dateFormat != null)
            setDateFormat(dateFormat);
    }

    /**
     * Loads time formats preference.
     */
    public void loadTimeFormats()
    {
        String timeFormats;

        // The flag selects zero-padded hours; with HH or hh the time text always has five
        // characters, so drawTime always takes its two-digit-hour path.
        if (getPrefs().getFlag(getTimeFormatKey()))
            timeFormats = "HH:mm,hh:mm";
        else
            timeFormats = "H:mm,h:mm";

        setTimeFormats(timeFormats);
    }

    /**
     * Loads typeface preference.
     */
    public void loadTypeface(int style)
    {
        // get preference key
        int key =
            style == STYLE_DATE ?
                getDateTypefaceKey() :
                getDigitTypefaceKey() ;

        // find font
        String fontName = getPrefs().getString(key, (String) null);

        // set typeface or use default if null
        if (fontName == null || fontName.length() == 0)
            setTypeface(style, (Typeface) null);
        else
        {
            FontEntry entry =
                FontManager.getInstance().findFont(fontName);

            // An unknown font name leaves the current typeface unchanged, while a missing or empty
            // name sets null on the renderers.
            if (entry != null)
                setTypeface(style, entry.getTypeface());
        }
    }

    /**
     * Loads color preference.
     */
    public void loadColor(int style)
    {
        // get preference key
        int key =
            style == STYLE_DATE ?
                getDateColorKey() :
                getDigitColorKey() ;

        // get color
        int argb = getPrefs().getInt(key, DEFAULT_ARGB);

        // set color
        setColor(style, new Color(argb));
    }

    /**
     * Loads styles.
     */
    public void loadStyles()
    {
        // Indexes 0 to 2 cover digits, date and AM/PM; index 2 is not STYLE_DATE, so it reads the
        // digit typeface and color keys.
        for (int i = 0; i < 3; i++)
        {
            loadTypeface(i);
            loadColor(i);
        }
    }

    /**
     * Loads preferences.
     */
    public void loadPreferences()
    {
        // Formats are loaded before styles; each setter reached here passes false to
        // setNeedsRedraw.
        loadDateFormat();
        loadTimeFormats();
        loadStyles();
    }

    /**
     * Initializes the layout for the specified dimensions.
     */
    @Override
    public void onSizeChanged(int width, int height)
    {
        Log log = getLogger();

        invalidateLayout();

        LayoutElement layout = getLayout();

        // With no layout or an empty skin size, every layout-derived field keeps its previous
        // value, and on first use timeRect stays null, so nothing but the face is drawn.
        if (layout != null)
        {
            Size skinSize = layout.getLayoutSize();

            if (skinSize != null && !skinSize.isEmpty())
            {
                updateLayoutId(layout);

                // Factor from the skin's design size to the pixel size; every size, rectangle and
                // font read below is scaled by it.
                ScaleFactor scale = skinSize.factorTo(width, height);

                if (log.isDebugEnabled())
                {
                    log.debugf(
                        "Initialize layout (%d,%d) using skin [%s], size [%s] and scale [%s]",
                        Integer.valueOf(width),
                        Integer.valueOf(height),
                        layout.getElementName(),
                        skinSize,
                        scale);
                }

                // face image
                background = loadFaceBitmap(width, height);

                // A face file named by the face variant takes precedence; the skin's Face bitmap
                // is only the fallback.
                if (background == null)
                {
                    BitmapData faceData = layout.getBitmap("Face");
                    background =
                        faceData != null ?
                            (Bitmap) Bitmap2.createData(faceData) :
                            null;
                }

                // faceRect spans the whole widget, so drawContents stretches the face to width by
                // height.
                if (background != null)
                    faceRect = new Rect2(0, 0, width, height);

                // digit tiles
                Bitmap2 digits = Bitmap2.create(layout.getBitmap("Digits"));

                if (digits != null)
                {
                    // Tiles 0 to 9 of the Digits image become the digit bitmaps, indexed by digit
                    // value; tile 10 holds the separator.
                    digitBitmaps = new Bitmap[10];

                    for (int i = 0; i < digitBitmaps.length; i++)
                        digitBitmaps[i] = (Bitmap) digits.getData(i);

                    Size tileSize = digits.getSize();
                    Size sepTileSize = layout.getSize("TimeSepTileSize");
                    Rect2 sepRect = digits.getRect(10);

                    // center narrower separator within its tile
                    if (sepTileSize.width < tileSize.width)
                    {
                        // Example: a 40 px tile and a 16 px separator move x by (40 - 16) / 2 = 12
                        // and cut the width to 16, so only the middle of the tile is decoded.
                        sepRect.x += (tileSize.width - sepTileSize.width) / 2;
                        sepRect.width = sepTileSize.width;
                    }

                    timeSepBitmap = (Bitmap) digits.decode(sepRect);
                }

                // scaled sizes and boundaries
                //
                digitSize = layout.getSize("DigitSize").scale(scale);
                timeSepSize = layout.getSize("TimeSepSize").scale(scale);
                timeRect = layout.getRect("TimeRect").scale(scale);
                dateRect = layout.getRect("DateRect").scale(scale);
                amPmRect = layout.getRect("AMPMRect").scale(scale);
                dateFont = layout.getFont("DateFont").scale(scale);
                amPmFont = layout.getFont("AMPMFont").scale(scale);
                dateAlign = TextRenderer.alignOf(layout.getAlign("DateText"));
                amPmAlign = TextRenderer.alignOf(layout.getAlign("AMPMText"));

                // A format already set from preferences is kept; only a null format takes the
                // skin's DateFormat, then the built-in default.
                if (dateFormat == null)
                {
                    dateFormat = layout.getString("DateFormat");
                    if (dateFormat == null)
                        dateFormat = "EEE, MMM dd";
                }

                if (timeFormat24 == null || timeFormat12 == null)
                {
                    timeFormat24 = "H:mm";
                    timeFormat12 = "h:mm";
                }

                // Only the date and AM/PM renderers receive this shadow color and the layout
                // alignments.
                shadowColor = layout.getColor("ShadowColor");

                dateStyle.setAlign(dateAlign);
                dateStyle.setShadowColor(shadowColor);
                amPmStyle.setAlign(amPmAlign);
                amPmStyle.setShadowColor(shadowColor);
            }
        }
    }

    /**
     * Draws the clock at the current time.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        // The shared clock is moved to now just before drawing, so the time, AM/PM and date of one
        // frame all use the same instant.
        clock.setToNow();
        drawContents(canvas, clock);
        // true is stored after drawing, while the setters store false; isPeriodic combines this
        // flag with the clock check.
        setNeedsRedraw(true);
    }

    /**
     * Tells if the widget is periodic.
     */
    public boolean isPeriodic()
    {
        // True when a setter has stored false since the last onDraw, or when
        // clock.differsFromNowTime() reports a difference from the instant drawn last.
        return
            !isNeedsRedraw() ||
            clock.differsFromNowTime();
    }

    /**
     * Returns the computed underlying layout.
     */
    @Override
    public int getLayoutId()
    { return LayoutIds.yco_widget_dclock; }

    /**
     * Returns image view id.
     */
    @Override
    public int getImageViewId()
    { return IdRes.yco_widget_content; }

    /**
     * Extra Id.
     */
    @Override
    public int getExtraId()
    { return IdRes.yco_widget_dclock; }

    /**
     * Size callback.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRestoreInstanceState(Bundle options)
    {
        int minWidth = 0;
        int minHeight = 0;
        int maxWidth = 0;
        int maxHeight = 0;
        int wpixels = 0;
        int hpixels = 0;

        maxWidth =
            options.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
        minWidth =
            options.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
        maxHeight =
            options.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);
        minHeight =
            options.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);

        // Widget option sizes are in dp. Width takes the minimum and height takes the maximum, and
        // both must be positive; otherwise the stored size is kept.
        if (minWidth > 0 && maxHeight > 0)
        {
            Context context = getContext();

            wpixels = ViewUtils.dpToPx(context, minWidth);
            hpixels = ViewUtils.dpToPx(context, maxHeight);

            // update dimensions
            if (!size.matches(wpixels, hpixels))
            {
                // Only a real change resizes and sends an update intent, so repeated option
                // callbacks carrying the same size do nothing.
                size.set(wpixels, hpixels);
                updateSize();
                sendUpdateIntent();
            }
        }
    }

    /**
     * Widget update handler.
     */
    @Override
    public void onPrefChanged(AppPrefs prefs, String key, int id)
    {
        // Each recognized id reloads only its own setting and then sends an update intent; ids not
        // matched here go to the base class.
        if (id == getDateFormatKey())
        {
            loadDateFormat();
            sendUpdateIntent();
        }
        else
        if (id == getTimeFormatKey())
        {
            loadTimeFormats();
            sendUpdateIntent();
        }
        else
        if (id == getDateTypefaceKey())
        {
            loadTypeface(STYLE_DATE);
            sendUpdateIntent();
        }
        else
        if (id == getDateColorKey())
        {
            loadColor(STYLE_DATE);
            sendUpdateIntent();
        }
        else
        if (id == getDigitTypefaceKey())
        {
            loadTypeface(STYLE_DIGITS);
            sendUpdateIntent();
        }
        else
        if (id == getDigitColorKey())
        {
            loadColor(STYLE_DIGITS);
            sendUpdateIntent();
        }
        else
        if (id == getAmPmTypefaceKey())
        {
            // loadTypeface and loadColor use the digit keys for any style but STYLE_DATE, so the
            // AM/PM ids reload from the digit preferences.
            loadTypeface(STYLE_AMPM);
            sendUpdateIntent();
        }
        else
        if (id == getAmPmColorKey())
        {
            loadColor(STYLE_AMPM);
            sendUpdateIntent();
        }
        else
        if (id == getHideDateKey())
        { }
        else
            super.onPrefChanged(prefs, key, id);
    }

    /**
     * Returns the actual dimensions in pixels.
     */
    @Override
    public Size getDimensions()
    { return size; }

    /**
     * Returns resolved skin name.
     */
    @Override
    public String getSkinName()
    {
        String skin = super.getSkinName();
        // The suffix selects a separate skin whenever the date line is hidden.
        if (noDate)
            skin += "_no_date";
        return skin;
    }

    /**
     * Restores state.
     */
    @Override
    public void restoreState(AppPrefs prefs)
    {
        super.restoreState(prefs);

        // Stored values fall back to the current size, so missing entries leave size unchanged.
        int wpixels = loadInt(prefs, PREFKEY_DCLOCK_WPIXELS, size.width);
        int hpixels = loadInt(prefs, PREFKEY_DCLOCK_HPIXELS, size.height);
        size.set(wpixels, hpixels);
    }

    /**
     * Saves state.
     */
    @Override
    public void saveState(AppPrefs prefs)
    {
        super.saveState(prefs);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(prefKey(PREFKEY_DCLOCK_WPIXELS), size.width);
        editor.putInt(prefKey(PREFKEY_DCLOCK_HPIXELS), size.height);

        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * Clears state.
     */
    @Override
    public void clearState(AppPrefs prefs)
    {
        super.clearState(prefs);

        SharedPreferences.Editor editor = prefs.edit();

        editor.remove(prefKey(PREFKEY_DCLOCK_WPIXELS));
        editor.remove(prefKey(PREFKEY_DCLOCK_HPIXELS));

        editor.commit();
    }

    /**
     * Draws contents.
     */
    private void drawContents(Canvas canvas, DateTime2 now)
    {
        // One Paint is shared by the face and bitmap-tile draws; text draws get their own Paint
        // from the renderers.
        Paint imagePaint = new Paint();

        // draw face image
        //
        if (background != null)
        {
            // A null source rectangle draws the whole bitmap scaled into dst.
            Rect src = null;
            Rect dst = ViewUtils.toRect(faceRect);

            canvas.drawBitmap(background, src, dst, imagePaint);
        }

        // draw time
        //
        if (timeRect != null)
        {
            // draw time
            drawTime(canvas, now, imagePaint);

            // draw am/pm
            if (!is24Hour())
                drawAmPm(canvas, now, imagePaint);

            // draw date
            if (!noDate)
                drawDate(canvas, now, imagePaint);
        }
    }

    /**
     * Draws time.
     */
    private void drawTime(Canvas canvas, DateTime2 now, Paint workPaint)
    {
        String timeFormat;
        // Read once, so the format choice here matches the decision drawContents makes about
        // AM/PM.
        boolean is24Hour = is24Hour();

        // get time format
        if (timeFormat24 == null || timeFormat12 == null)
        {
            timeFormat24 = "H:mm";
            timeFormat12 = "h:mm";
        }
        // A new formatter is built from the context's long date format on each draw; applyPattern
        // then replaces its pattern, so only its locale data remains in effect.
        timeFormat = is24Hour ? timeFormat24 : timeFormat12;

        // create formatters
        SimpleDateFormat formatter  =
            (SimpleDateFormat) DateFormat.getLongDateFormat(context2);

        // apply time format
        formatter.applyPattern(timeFormat);

        // format current time
        String timeText = formatter.format(now.toDate());

        // index of the first minute digit
        int nextSepIndex = 2;

        // two-digit hour ?
        if (timeText.length() - 1 > 3)
        {
            // Example: "9:05" has length 4, so the minutes are at indexes 2 and 3; "10:05" or
            // "09:05" has length 5, so they are at 3 and 4. The text is expected to hold one
            // separator character and digits elsewhere.
            nextSepIndex = 3;
        }

        // draw text
        {
            // compute time width
            int timeWidth =
                (timeText.length() - 1) * digitSize.width +
                timeSepSize.width;

            // compute starting X coordinate
            int dstx;

            // Example: four 40 px digits plus a 20 px separator give 180 px; in a timeRect 200 px
            // wide at x 10, dstx is 10 + (200 - 180) / 2 = 20. Text as wide as the rectangle or
            // wider starts at timeRect.x without shrinking.
            if (timeWidth >= timeRect.width)
                dstx = timeRect.x;
            else
            {
                dstx =
                    timeRect.x +
                    (timeRect.width - timeWidth) / 2;
            }

            int dsty = timeRect.y;
            int digitWidth = digitSize.width;
            // Digit boxes use the full time-rectangle height, while digitSize.height serves only
            // to align the separator.
            int digitHeight = timeRect.height;
            int xstep = digitSize.width;

            // separator width and height
            int sepWidth = timeSepSize.width;
            int sepHeight = timeSepSize.height;

            // boundaries for first two digits
            Rect dst = ViewUtils.makeRect(
                dstx,
                dsty,
                digitWidth,
                digitHeight);

            // draw first digit
            drawDigit(canvas, dst, timeText.charAt(0), workPaint);

            // second hour digit present ?
            if (timeText.length() - 1 > 3)
            {
                dstx += xstep;
                dst = ViewUtils.makeRect(
                    dstx,
                    dsty,
                    digitWidth,
                    digitHeight);

                drawDigit(canvas, dst, timeText.charAt(1), workPaint);
            }

            dstx += xstep;
            // The separator box uses the separator size, not the full time height. When it is
            // shorter than a digit, the box is moved down so the bottoms line up. For example, a
            // 60 px digit and a 20 px separator give a 40 px shift.
            dst = ViewUtils.makeRect(
                dstx,
                dsty,
                sepWidth,
                sepHeight);

            // adjust separator position
            if (digitSize.height > timeSepSize.height)
                dst.offset(0, digitSize.height - timeSepSize.height);

            // save boundaries for AM/PM
            amPmRect.x = dstx;
            // drawAmPm reads these values, so drawTime must run before it in the same frame.
            amPmRect.width = sepWidth;

            // advance X coordinate
            dstx += sepWidth;

            drawSeparator(canvas, dst, workPaint);

            // boundaries for last two digits
            dst = ViewUtils.makeRect(
                dstx,
                dsty,
                digitWidth,
                digitHeight);

            // Minute digits follow the separator box directly, at the index worked out from the
            // text length.
            drawDigit(canvas, dst, timeText.charAt(nextSepIndex), workPaint);

            dstx += xstep;
            dst = ViewUtils.makeRect(
                dstx,
                dsty,
                digitWidth,
                digitHeight);

            drawDigit(canvas, dst, timeText.charAt(nextSepIndex + 1), workPaint);
        }
    }

    /**
     * Draws digit bitmap.
     */
    private void drawDigit(
        Canvas canvas,
        Rect dst,
        char digit,
        Paint workPaint)
    {
        // When a typeface is set on the digit renderer, the tiles are ignored and each character
        // is drawn as text fitted into its box.
        if (!digitStyle.hasTypeface())
        {
            // bitmap style
            int digitIndex = Character.digit(digit, 10);
            // In bitmap mode every drawn character must be a decimal digit. Its value is used
            // directly as an index into the ten-entry digitBitmaps array, and digitBitmaps is only
            // filled when the layout has a "Digits" image.
            Bitmap digitBitmap = digitBitmaps[digitIndex];

            // source boundaries
            Rect src = null;

            // draw digit
            canvas.drawBitmap(digitBitmap, src, dst, workPaint);
        }
        else
        {
            PointF drawPoint = new PointF();
            float drawWidth = dst.right - dst.left;
            float drawHeight = dst.bottom - dst.top;
            String text = new String(new char[] {digit});
            // createPaint receives the box size and the text and writes the draw origin into
            // drawPoint, which is then added to the box's top-left corner.
            Paint paint = digitStyle.createPaint(
                drawWidth,
                drawHeight,
                text,
                drawPoint,
                null);

            canvas.drawText(
                text,
                dst.left + drawPoint.x,
                dst.top + drawPoint.y,
                paint);
        }
    }

    /**
     * Draws separator.
     */
    private void drawSeparator(
        Canvas canvas,
        Rect dst,
        Paint workPaint)
    {
        // In typeface mode the separator is a ':' drawn by drawDigit, which takes its text branch
        // because the same hasTypeface test holds there, so Character.digit never sees ':'.
        if (!digitStyle.hasTypeface())
        {
            // source boundaries
            Rect src = null;

            // draw separator
            canvas.drawBitmap(timeSepBitmap, src, dst, workPaint);
        }
        else
            drawDigit(canvas, dst, ':', workPaint);
    }

    /**
     * Draws date.
     */
    private void drawDate(Canvas canvas, DateTime2 now, Paint workPaint)
    {
        String dateFormat;
        PointF drawPoint = new PointF();
        Paint paint;

        // get date format
        if (this.dateFormat == null)
            this.dateFormat = "EEE, MMM dd";
        // As in drawTime, a fresh formatter from the context's long date format has its pattern
        // replaced, and the text is fitted into the full scaled dateRect.
        dateFormat = this.dateFormat;

        // create formatter
        SimpleDateFormat formatter  =
            (SimpleDateFormat) DateFormat.getLongDateFormat(context2);

        // apply date format
        formatter.applyPattern(dateFormat);

        // format current date
        String dateText = formatter.format(now.toDate());

        // update font size
        paint = dateStyle.createPaint(
            dateRect.width,
            dateRect.height,
            dateText,
            drawPoint,
            null);

        // draw text
        canvas.drawText(
            dateText,
            dateRect.x + drawPoint.x,
            dateRect.y + drawPoint.y,
            paint);
    }

    /**
     * Draws AM/PM.
     */
    private void drawAmPm(Canvas canvas, DateTime2 now, Paint workPaint)
    {
        // create symbols
        DateFormatSymbols symbols = new DateFormatSymbols();

        // get text
        String[] amPmStrings = symbols.getAmPmStrings();
        // The AM/PM text comes from the default locale's symbols. Index 0 is AM and index 1 is PM.
        // The instant is read in the current zone, as time and date are.
        Calendar zoned = Calendar.getInstance();
        zoned.setTime(now.toDate());
        String amPmText = amPmStrings[zoned.get(Calendar.AM_PM)];

        // create paint
        PointF drawPoint = new PointF();
        // The label is fitted into the separator-wide column that drawTime set, at the y and
        // height scaled from AMPMRect.
        Paint paint = amPmStyle.createPaint(
            amPmRect.width,
            amPmRect.height,
            amPmText,
            drawPoint,
            null);

        // draw AM or PM
        canvas.drawText(
            amPmText,
            amPmRect.x + drawPoint.x,
            amPmRect.y + drawPoint.y,
            paint);
    }

    /**
     * Tells if the 24hrs preference is selected.
     */
    private boolean is24Hour()
    { return DateFormat.is24HourFormat(getContext()); }

    /**
     * Loads face bitmap.
     */
    private Bitmap loadFaceBitmap(int wpixels, int hpixels)
    {
        String fileName = getFaceVariant();
        Bitmap bitmap;

        // A null or empty variant returns null, and onSizeChanged then uses the skin's Face
        // bitmap.
        if (TextBuffer.isNullOrEmpty(fileName))
            bitmap = null;
        else
        {
            // Each source is decoded for the widget's pixel size, and the first non-null result
            // wins: the data directory, then the shared dcface directory, then assets under face.
            bitmap = CBitmap.decodeFile(
                AppEnvironment.getInstance().getDataDirectory() +
                FILE_SEPARATOR +
                fileName,
                wpixels,
                hpixels);

            if (bitmap == null)
            {
                bitmap = CBitmap.decodeFile(
                    AppEnvironment.getInstance().resolveSharedPath(
                        "dcface") +
                        FILE_SEPARATOR +
                        fileName,
                    wpixels,
                    hpixels);

                if (bitmap == null)
                {
                    bitmap = CBitmap.loadAsset(
                        "face" + FILE_SEPARATOR + fileName,
                        wpixels,
                        hpixels);
                }
            }
        }

        return bitmap;
    }

    /**
     * Initializes.
     */
    private void init(Context context, String widget)
    {
        // create time holder
        clock = DateTime2.obtain2();
        noDate = false;
        // Kept for building the date formatters in drawTime and drawDate.
        context2 = context;
        // The pixel size starts from the base class size and later changes through setSize,
        // onRestoreInstanceState and restoreState.
        size = getSize().copy();

        // The digit and AM/PM renderers are built with identical arguments; the date renderer gets
        // smaller fourth and fifth arguments.
        digitStyle =
            new TextRenderer(
                DEFAULT_COLOR, // text color
                DEFAULT_SHADOW_COLOR, // shadow color
                DEFAULT_ALIGN, // text alignment
                1.2F,
                1.0F,
                0.05F);

        dateStyle =
            new TextRenderer(
                DEFAULT_COLOR, // text color
                DEFAULT_SHADOW_COLOR, // shadow color
                DEFAULT_ALIGN, // text alignment
                0.75F,
                0.8F,
                0.05F);

        amPmStyle =
            new TextRenderer(
                DEFAULT_COLOR, // text color
                DEFAULT_SHADOW_COLOR, // shadow color
                DEFAULT_ALIGN, // text alignment
                1.2F,
                1.0F,
                0.05F);
    }
}
