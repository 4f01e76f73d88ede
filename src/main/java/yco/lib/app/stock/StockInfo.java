/*
 * Holds one stock quote whose fields the field handlers fill through the setters, and formats
 * numbers for display. Instances are borrowed from a pool that getInstance looks up lazily, and
 * release2 clears every field and hands the object back while it is marked active. Listeners live
 * in a pooled list whose own monitor guards it; dispatch copies it under that lock and notifies
 * the StockListener entries outside it. Patterns and size thresholds come from the configurator
 * once, when the class loads.
 */
package yco.lib.app.stock;

import java.text.DecimalFormat;
import java.util.EventListener;

import app.lib.sys.CalendarDate;
import app.lib.sys.Configurator;
import app.lib.sys.DateTime2;
import app.lib.sys.ObjectPool;
import app.lib.sys.PoolManager;
import app.lib.sys.PooledList;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.Recyclable;
import app.lib.sys.TextAppender;
import yco.lib.app.AppComponent;

/**
 * The stock trade info
 */
public final class StockInfo extends AppComponent
    implements Recyclable {
    
    /**
     * Shared by all calls with its pattern switched each time, so formatNumber holds its lock from
     * applyPattern to format; DecimalFormat itself is not synchronized.
     */
    private static final DecimalFormat formatter =
        new DecimalFormat ();
   
    /**
     * Initial values match the loadConfig fallbacks and are replaced by the static block, which
     * runs after these initializers.
     */
    private static String valueFormat =
        "#0.000";
    private static String volumeFormat =
        "#0.000";
    private static String largeValueFormat =
        "#0.00";
    private static String vlargeValueFormat =
        "#0.0";
    
    /**
     * Magnitude bounds: below largeThreshold uses valueFormat, below vlargeThreshold
     * largeValueFormat, anything else vlargeValueFormat.
     */
    private static int largeThreshold =
        100;
    private static int vlargeThreshold =
        1000;
    
    /**
     * Null until getInstance finds a registered default pool; release2 returns objects only while
     * this is set.
     */
    private static ObjectPool instance =
        null;
    
    private long refId;
    
    //status indicator
    private boolean ready;
    /**
     * Returned by isReusable; while false, release2 neither clears nor returns the object.
     */
    private boolean active;
    
    //buffer
    private CalendarDate pendingA;
    private CalendarDate pendingB;
    
    //info fields
    private String symbol;
    private String name2;
    /**
     * Created once in initialize and kept for the object's life; setTime and reset2 change it in
     * place rather than replacing the reference.
     */
    private DateTime2 time;
    private double last;
    private double open;
    private double high;
    private double low;
    private double change;
    private double changePercent;
    private long volume;
    private double previousClose;
    private double high52Week;
    private double low52Week;
    private double extra;
    private String marketCap;
    
    //listeners
    private PooledList listeners;
    
    static {
        // Runs after the field initializers above, so configured values win over the defaults.
        loadConfig ();
    }
    
    /**
     * Reached only from getInstance, which calls it directly just when no pool can be found.
     */
    private StockInfo () {
        super ("StockInfo");
        initialize ();
    }

    /**
     * Returns the owned time, listener list and pending buffers to their pools when the object is
     * collected.
     */
    @Override
    @SuppressWarnings("FinalizeDeclaration")
    protected void finalize () {
        if (time != null) {
            time.release2 ();
            time = null;
        }

        if (listeners != null) {
            listeners.release2 ();
            listeners = null;
        }
        
        releaseBuffers ();
    }

    /**
     * The pool lookup happens under the class lock and only while the cached pool is null. With a
     * pool, an instance is borrowed; without one, a plain new instance is returned and the next
     * call looks again.
     */
    public static StockInfo getInstance () {
        Object ins =
            instance;
        StockInfo dt =
            null;
        
        if (ins == null) {
            synchronized (StockInfo.class) {
                ins = PoolManager.getInstance ().
                    getDefaultPool (StockInfo.class);
                instance = (ObjectPool) ins;
                
                //if still can not get
                if (ins == null) {
                    dt = new StockInfo ();
                }
            }
        }

        if (dt == null) {
            dt = (StockInfo) ((ObjectPool) ins).borrow ();
        }
        
        return dt;
    }

    /**
     * Picks the pattern by absolute value. With defaults, 12.3456 gives 12.346, 123.456 gives
     * 123.46, and -1234.56 gives -1,234.6, using grouping in threes and the default locale's
     * separators.
     */
    public static String formatValue (double value) {
        String fs;
        double sv;
        
        sv = Math.abs (value);
        if (sv < vlargeThreshold) {
            fs = sv < largeThreshold ?
                valueFormat :
                largeValueFormat;
        } else {
            fs = vlargeValueFormat;
        }

        return formatNumber (value, fs);
    }

    /**
     * Same pattern choice as formatValue; zero and positives get a plus sign while negatives keep
     * the formatter's minus, so 0.5 gives +0.500.
     */
    public static String formatSignedValue (double value) {
        String fs;
        String vs;
        double sv;
        
        sv = Math.abs (value);
        if (sv < vlargeThreshold) {
            fs = sv < largeThreshold ?
                valueFormat :
                largeValueFormat;
        } else {
            fs = vlargeValueFormat;
        }
        
        vs = formatNumber (value, fs);
        return value >= 0 ? "+"+ vs : vs;
    }

    /**
     * Always two decimals whatever the magnitude: 1.234 gives +1.23% and -0.5 gives -0.50%.
     */
    public static String formatSignedPercent (double value) {
        String ps;
        
        ps = formatNumber (value, "#0.00") + '%';
        return value >= 0 ? "+" + ps : ps;
    }

    /**
     * Zero prints as a dash; other counts are shown in millions, so 2500000 gives 2.500M with the
     * default pattern.
     */
    public static String formatVolume (long value) {
        String vs;
        String M;
        
        if (value == 0) {
            return "-";
        }

        vs = String.valueOf (formatNumber (value / 1000000.0, volumeFormat));
        M = "M";
        
        return vs + M;
    }

    public String getSymbol () {
        return symbol;
    }
    public void setSymbol (String symbol) {
        this.symbol = symbol;
    }

    public String getName9 () {
        return name2;
    }
    public DateTime2 getTime () {
        return time;
    }
    public void setTime (DateTime2 time) {
        // Writes through setTo on the owned time instead of keeping the argument; the date
        // handlers release their parsed object right after this call.
        this.time.setTo (time);
    }

    public double getLast () {
        return last;
    }
    public void setLast (double last) {
        this.last = last;
    }

    public double getOpen () {
        return open;
    }
    public void setOpen (double open) {
        this.open = open;
    }

    public double getHigh () {
        return high;
    }
    public void setHigh (double high) {
        this.high = high;
    }

    public double getLow () {
        return low;
    }
    public void setLow (double low) {
        this.low = low;
    }

    public double getChange () {
        return change;
    }
    public void setChange (double change) {
        this.change = change;
    }

    public double getChangePercent () {
        return changePercent;
    }
    public void setChangePercent (double changePercent) {
        this.changePercent = changePercent;
    }

    public long getVolume () {
        return volume;
    }
    public void setVolume (long volume) {
        this.volume = volume;
    }

    public double getPreviousClose () {
        return previousClose;
    }
    public void setPreviousClose (double previousClose) {
        this.previousClose = previousClose;
    }

    public double getHigh52Week () {
        return high52Week;
    }
    public void setHigh52Week (double high52Week) {
        this.high52Week = high52Week;
    }

    public double getLow52Week () {
        return low52Week;
    }
    public void setLow52Week (double low52Week) {
        this.low52Week = low52Week;
    }

    public void setExtra (double extra) {
        this.extra = extra;
    }

    public String getMarketCap () {
        return marketCap;
    }
    public void setMarketCap (String marketCap) {
        this.marketCap = marketCap;
    }
    
    public void setRefId (long id) {
        refId = id;
    }
    
    public boolean isReady () {
        return ready;
    }
    public void setReady (boolean ready) {
        this.ready = ready;
    }

    /**
     * A listener already in the list is not added again, so it is called once per dispatch.
     */
    public void addListener (EventListener listener) {
        PooledList listeners = this.listeners;
        
        synchronized (listeners) {
            if (listeners.indexOf (listener) < 0) {
                listeners.add (listener);
            }
        }
    }

    public void removeListener (EventListener listener) {
        PooledList listeners = this.listeners;
        
        synchronized (listeners) {
            listeners.remove (listener);
        }
    }

    public void clearListeners () {
        PooledList listeners = this.listeners;
        
        synchronized (listeners) {
            listeners.clearAll ();
        }
    }

    /**
     * Notifying a snapshot lets listeners add or remove themselves during a callback without
     * changing this round; entries that are not StockListener are skipped, and the copy is
     * released in finally even when a listener throws.
     */
    public void dispatch (Object data) {
        PooledList listeners;
        
        synchronized (this.listeners) {
            if (this.listeners.size () == 0) {
                return;
            }
            
            listeners = this.listeners.copy ();
        }
        
        StockListener listener;
        Object entry;
        int i, c;

        listener = null;
        c = listeners.size ();
        //the first failing listener stops the dispatch
        try {
            for (i = 0; i < c; ++i) {
                entry = listeners.get (i);
                if (!(entry instanceof StockListener)) {
                    continue;
                }
                
                listener = (StockListener) entry;
                if (listener == null) {
                    continue;
                }
                
                listener.quoteUpdated (data, this);
            }
        } catch (Exception e) {
            // The failure is only traced, never rethrown to the caller.
            trace ("Handle stock info at [" +
               listener + "] error:" + e);
        } finally {
            listeners.release2 ();
        }
    }

    public boolean hasNoListeners () {
        synchronized (listeners) {
            return listeners.size () == 0;
        }
    }
    
    /**
     * Nulls each buffer after releasing it, so a second call does nothing; used by initialize and
     * finalize.
     */
    void releaseBuffers () {
        if (pendingA != null) {
            pendingA.release2 ();
            pendingA = null;
        }
        
        if (pendingB != null) {
            pendingB.release2 ();
            pendingB = null;
        }
    }

    /**
     * Clears in place instead of reallocating: the time goes back to epoch and the listener list
     * is emptied but both stay owned; active and the pending buffers are left unchanged.
     */
    public void reset2 () {
        symbol = null;
        name2 = null;
        time.setToEpoch ();
        last = 0;
        open = 0;
        high = 0;
        low = 0;
        change = 0;
        changePercent = 0;
        volume = 0;
        previousClose = 0;
        high52Week = 0;
        low52Week = 0;
        extra = 0;
        marketCap = null;
        listeners.clearAll ();
        refId = -1;
        ready = false;
    }

    @Override
    public boolean isReusable () {
        return active;
    }

    /**
     * Left empty; clearing is done by reset2, which release2 calls before handing the object back.
     */
    @Override
    @SuppressWarnings("EmptyMethod")
    public void reset () {
    }

    /**
     * The next borrower gets epoch time, zeros, null texts and no listeners; when no pool was
     * found the cleared object is not handed anywhere.
     */
    @Override
    public void release2 () {
        if (!isReusable ()) {
            return;
        }

        reset2 ();

        if (instance != null) {
            instance.release (this);
        }
    }

    /**
     * Produces a one-line summary such as SYM(Y,Time=...,Last=12.346,...,RefId=-1), using getName7
     * when no symbol is set and including Name only when it is non-null; the text is read before
     * the pooled builder is released.
     */
    @Override
    public String toString () {
        TextAppender sb;
        String fs;
        
        sb = PooledTextBuilder.obtain ();
        fs = getSymbol ();
        sb.appendText (fs == null ? getName7 () : fs).appendChar ('(');//opening
        sb.appendText (isReady () ? "Y" : "N").appendChar (',');
        fs = getName9 ();
        if (fs != null) {
            sb.appendText ("Name=").appendText (fs).appendChar (',');
        }
        
        sb.appendText ("Time=");
        time.format (sb);
        sb.appendChar (',');
        sb.appendText ("Last=").appendText (formatValue (getLast ())).appendChar (',');
        sb.appendText ("Open=").appendText (formatValue (getOpen ())).appendChar (',');
        sb.appendText ("High=").appendText (formatValue (getHigh ())).appendChar (',');
        sb.appendText ("Low=").appendText (formatValue (getLow ())).appendChar (',');
        sb.appendText ("Chg=").appendText (formatSignedValue (getChange ())).appendChar (',');
        sb.appendText ("Chg%=").appendText (formatSignedPercent (getChangePercent ())).appendChar (',');
        sb.appendText ("Vol=").appendText (formatVolume (getVolume ())).appendChar (',');
        sb.appendText ("P.Close=").appendText (formatValue (getPreviousClose ())).appendChar (',');
        sb.appendText ("HighW52=").appendText (formatValue (getHigh52Week ())).appendChar (',');
        sb.appendText ("LowW52=").appendText (formatValue (getLow52Week ())).appendChar (',');
        sb.appendText ("MktCap=").appendText (getMarketCap ()).appendChar (',');
        sb.appendText ("RefId=").appendLong (refId);
        sb.appendChar (')');//closing
        
        fs = sb.getText ();
        sb.release2 ();
        
        return fs;
    }
    
    /**
     * Pattern and grouping are set on every call because the shared formatter keeps whatever the
     * previous caller left; grouping in threes is forced on even when the pattern has no
     * separator.
     */
    private static String formatNumber (double value, String format) {
        synchronized (formatter) {
            formatter.applyPattern (format);
            formatter.setGroupingSize (3);
            formatter.setGroupingUsed (true);
            return formatter.format (value);
        }
    }
    
    /**
     * While false, release2 keeps this object's data and does not return it to the pool.
     */
    void setActive (boolean active) {
        this.active = active;
    }

    /**
     * The listener methods, setTime and reset2 use the list and the time without null checks, so
     * both must be allocated here before any of them is called.
     */
    private void initialize () {
        
        //create listeners
        this.listeners = PooledList.obtain ();
        
        this.time = DateTime2.obtain2 ();
        this.time.setToEpoch ();
        
        this.refId = -1;
        releaseBuffers ();
        
        this.ready = false;
        this.active = true;
    }
    
    /**
     * Passes the built-in defaults as fallbacks; setting app.stock.value.large to 50, for example,
     * makes 75.25 use largeValueFormat and print as 75.25.
     */
    private static void loadConfig () {
        Configurator config;
        String prefix;
        
        config = Configurator.getInstance ();
        prefix = "app.stock." + "format.";
        
        valueFormat = config.getConfigOr (prefix + "value",
                "#0.000");
        largeValueFormat = config.getConfigOr (prefix + "value.large",
                "#0.00");
        vlargeValueFormat = config.getConfigOr (prefix + "value.vlarge",
                "#0.0");
        volumeFormat = config.getConfigOr (prefix + "volume",
                "#0.000");
        
        largeThreshold = config.getConfigInt ("app.stock." + 
                "value.large", 100);
        vlargeThreshold = config.getConfigInt ("app.stock." + 
                "value.vlarge", 1000);
    }
}
