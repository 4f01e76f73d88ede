/*
 * Edits a color as four 0 to 255 channels (red, green, blue and alpha) and returns it to the
 * caller. The mutable selectedColor holds the working channels and currentColor holds its ARGB
 * int, while colorValue keeps the starting color for the old-color swatch and for reset. Seek
 * bars, number spinners and a palette grid all write into selectedColor, mirror the value into the
 * other controls and refresh the new-color swatch through updatePreviewColor. Select acts only
 * after a change and asks for confirmation in dialog 23, whose OK sends the color and finishes.
 * Preview opens ColorPreviewFragment for the current color.
 */
package yco.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import app.android.Drawables;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import app.android.view.CNumberSpinner;
import app.android.view.ItemBinder;
import app.lib.sys.Log;
import yco.lib.uif.a.Color;

/**
 * The color selector fragment.
 */
public final class ColorSelectorFragment
    extends BaseFragment
    implements
	View.OnClickListener,
	AdapterView.OnItemClickListener,
	SeekBar.OnSeekBarChangeListener,
	TitleContentHost,
	ItemBinder {

    /**
     * 34 fixed colors shown in the grid, in this order.
     */
    private static final Color[] paletteColors = {
	Color.RED, Color.GREEN, Color.BLUE,
	Color.BLACK, Color.WHITE, Color.IVORY, Color.BEIGE, Color.SILVER,
	Color.ORANGE, Color.ORANGE_RED, Color.YELLOW, Color.GOLD, Color.INDIAN_RED,
	Color.CHOCOLATE, Color.DARK_RED, Color.BROWN, Color.LIGHT_GREEN, Color.PALE_GREEN,
	Color.OLIVE, Color.SEA_GREEN, Color.LAVENDER, Color.LIGHT_BLUE, Color.SKY_BLUE,
	Color.CYAN, Color.SLATE_BLUE, Color.DARK_BLUE, Color.PINK, Color.MAGENTA,
	Color.INDIGO, Color.VIOLET, Color.PURPLE, Color.LIGHT_GRAY, Color.GRAY,
	Color.DARK_GRAY
    };

    /**
     * Static list that every instance uses as the grid adapter's data; it is filled once when the
     * class loads.
     */
    private static final ArrayList gridColors = new ArrayList();

    static {
	// Static initializers run in source order, so this block must stay after paletteColors and
	// gridColors are initialized, or initPalette would find them null.
	initPalette();
    }

    private String name;
    private String appAction;
    private int position;
    /**
     * The color the screen was opened with; it is not changed here and is the target of
     * resetColor.
     */
    private int colorValue;
    private boolean noPreview;
    /**
     * The working color as an int, kept equal to selectedColor.toArgb() by updatePreviewColor;
     * this is the value that is saved, previewed and sent.
     */
    private int currentColor;
    /**
     * Built from currentColor in onActivityCreated and in restoreState; every control edits this
     * one instance in place.
     */
    private Color selectedColor;

    private TextView oldColorView;
    private TextView newColorView;

    private GridView colorGrid;
    private ColorGridAdapter gridAdapter;

    private ViewGroup redBar;
    private TextView redTitle;
    private CNumberSpinner redSpinner;
    private SeekBar redSeek;

    private ViewGroup greenBar;
    private TextView greenTitle;
    private CNumberSpinner greenSpinner;
    private SeekBar greenSeek;

    private ViewGroup blueBar;
    private TextView blueTitle;
    private CNumberSpinner blueSpinner;
    private SeekBar blueSeek;

    private ViewGroup alphaBar;
    private TextView alphaTitle;
    private CNumberSpinner alphaSpinner;
    private SeekBar alphaSeek;
    private Drawable alphaDrawable;

    private Button selectButton;
    private Button previewButton;
    private Button closeButton;

    /**
     * Instantiates a new color selector fragment.
     */
    public ColorSelectorFragment() {
	super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

	Bundle bundle = getArgs();
	name = bundle.getString("NAME");
	appAction = bundle.getString("APP_ACTION");
	position = bundle.getInt("POSITION", -1);
	// Defaults to opaque black
	colorValue = bundle.getInt("COLOR_VALUE", 0xFF000000);
	noPreview = bundle.getBoolean("COLOR_NO_PREVIEW", false);

	// Because it starts equal to colorValue, select does nothing until the user changes something.
	currentColor = colorValue;

	super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(LayoutIds.yco_color_selector, null);
	setContentView(view);
	return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);

	String title = getString(ResourceIds.yco_color_selector_title);
	if (name != null) {
	    title = getString(ResourceIds.yco_title_subtitle, name, title);
	}
	setTitle(title);

	selectedColor = new Color(currentColor);
	initViews();
	updateViews();
    }

    @Override
    public void saveState(Bundle outState) {
	super.onSaveInstanceState(outState);

	// Only the working color is saved; colorValue is read again from the arguments in onCreate.
	outState.putInt("BN_COLOR_NEW", currentColor);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
	super.restoreState(savedInstanceState);

	int savedColor = savedInstanceState.getInt("BN_COLOR_NEW");
	// selectedColor is rebuilt from the restored value so that it stays in step with currentColor.
	currentColor = savedColor;
	selectedColor = new Color(currentColor);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public void onClick(View view) {
	Log logger = getLogger();
	if (logger.isDebugEnabled()) {
	    logger.warn("View [" + view + "] clicked");
	}
	if (view == selectButton) {
	    // Choosing the unchanged starting color is ignored: no dialog opens and no result is sent.
	    if (currentColor != colorValue) {
		openColorOptions();
	    }
	} else if (view == previewButton) {
	    openPreview();
	} else if (view == closeButton) {
	    finishWithCancel();
	} else if (view == oldColorView) {
	    resetColor();
	} else if (view == newColorView) {
	}
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	// Only user drags count; setProgress calls from bindItem and syncSeekBars report fromUser as
	// false and are skipped, which keeps the seek bar and spinner from updating each other in a
	// loop.
	if (fromUser) {
	    if (seekBar == redSeek) {
		selectedColor.setRed(progress);
		redSpinner.moveSelection(progress);
		updatePreviewColor();
	    } else if (seekBar == greenSeek) {
		selectedColor.setGreen(progress);
		greenSpinner.moveSelection(progress);
		updatePreviewColor();
	    } else if (seekBar == blueSeek) {
		selectedColor.setBlue(progress);
		blueSpinner.moveSelection(progress);
		updatePreviewColor();
	    } else if (seekBar == alphaSeek) {
		selectedColor.setAlpha(progress);
		alphaSpinner.moveSelection(progress);
		updatePreviewColor();
		// Alpha also retints the alpha title so its background shows the chosen opacity.
		updateAlpha();
	    }
	}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	Object item = parent.getItemAtPosition(position);
	if (item instanceof Color) {
	    Color color = (Color) item;
	    // The palette entry's values go into selectedColor, then the spinners and seek bars move
	    // to match before the swatch and alpha title are refreshed.
	    selectedColor.copyFrom(color);
	    syncSpinners(selectedColor);
	    syncSeekBars(selectedColor);
	    updatePreviewColor();
	    updateAlpha();
	}
    }

    @Override
    public void bindItem(View view, Object object) {

	// Spinner values arrive as Integer objects; anything else, including null, is ignored.
	if (object == null || !(object instanceof Integer)) {
	    return;
	}
	int value = (Integer) object;

	if (view == redSpinner) {
	    selectedColor.setRed(value);
	    // This progress is set from code, so onProgressChanged skips it and the value is not
	    // written back to the spinner.
	    redSeek.setProgress(value);
	    updatePreviewColor();
	} else if (view == greenSpinner) {
	    selectedColor.setGreen(value);
	    greenSeek.setProgress(value);
	    updatePreviewColor();
	} else if (view == blueSpinner) {
	    selectedColor.setBlue(value);
	    blueSeek.setProgress(value);
	    updatePreviewColor();
	} else if (view == alphaSpinner) {
	    selectedColor.setAlpha(value);
	    alphaSeek.setProgress(value);
	    updatePreviewColor();
	    updateAlpha();
	}
    }

    @Override
    public String getDisplayName() {
	return "ColorSelectorFragment";
    }

    @Override
    public Dialog createDialog(Context context, int id, Bundle args) {
	Dialog dialog = null;
	switch (id) {
	case 23:
	    ColorConfirmDialog ccd = new ColorConfirmDialog(context);
	    dialog = ccd;
	    ccd.setTitleRes2(ResourceIds.yco_color_option_select);
	    // The dialog previews currentColor as it stands when the dialog is built.
	    ccd.setPreviewColor(currentColor);
	    ccd.showOkCancelButtons();
	    ccd.setClickListener(new ColorSelectorClickListener(this));
	    break;
	default:
	    dialog = super.createDialog(context, id, args);
	}
	return dialog;
    }

    @Override
    protected TabActionReceiver createReceiver() {
	ColorMessageReceiver cmr = new ColorMessageReceiver(this);
	return cmr;
    }

    private void openPreview() {
	Intent intent = createActivityIntent(ColorPreviewFragment.class);
	// The preview receives the action this fragment would use, so a color confirmed there goes out
	// under the same action.
	intent.putExtra("APP_ACTION", getActionName());
	if (name != null) {
	    intent.putExtra("NAME", name);
	}
	intent.putExtra("COLOR_VALUE", currentColor);
	intent.putExtra("POSITION", position);
	// Request code 25; only the preview button leads here, and COLOR_NO_PREVIEW hides that button.
	startActivityForResult(intent, 25);
    }

    private void openColorOptions() {
	showDialogById(23);
    }

    final void sendResult() {
	// Falls back to ".action.COLOR" when no APP_ACTION argument was given, as getActionName does.
	String theAction = (appAction != null) ? appAction : ".action.COLOR";
	Intent intent = createTabIntent(theAction, 5, 24);
	intent.putExtra("COLOR_VALUE", currentColor);
	intent.putExtra("POSITION", position);
	startTabIntent(intent);
    }

    private void initViews() {
	oldColorView = (TextView) findViewById(IdRes.yco_color_old_color);
	newColorView = (TextView) findViewById(IdRes.yco_color_new_color);
	if (oldColorView != null) {
	    oldColorView.setOnClickListener(this);
	}
	if (newColorView != null) {
	    newColorView.setOnClickListener(this);
	}
	redBar = (ViewGroup) findViewById(IdRes.yco_color_red_bar);
	greenBar = (ViewGroup) findViewById(IdRes.yco_color_green_bar);
	blueBar = (ViewGroup) findViewById(IdRes.yco_color_blue_bar);
	alphaBar = (ViewGroup) findViewById(IdRes.yco_color_alpha_bar);
	if (redBar != null) {
	    // All four bars share one child layout, so the same ids are looked up inside each bar
	    // rather than in the whole view.
	    redTitle = (TextView) redBar.findViewById(IdRes.yco_color_title);
	    redSpinner = (CNumberSpinner) redBar.findViewById(IdRes.yco_color_value_spinner);
	    redSeek = (SeekBar) redBar.findViewById(IdRes.yco_color_select_bar);
	    if (redTitle != null) {
		redTitle.setBackgroundResource(Drawables.yco_color_selector_title_red);
	    }
	    if (redSpinner != null) {
		// Spinner and seek bar both span 0 to 255 in steps of 1, so a value taken from one always
		// fits the other.
		redSpinner.setRange(0, 255, 1);
		redSpinner.addListener(this);
	    }
	    if (redSeek != null) {
		redSeek.setMax(255);
		redSeek.setKeyProgressIncrement(1);
		redSeek.setOnSeekBarChangeListener(this);
	    }
	}
	if (greenBar != null) {
	    greenTitle = (TextView) greenBar.findViewById(IdRes.yco_color_title);
	    greenSpinner = (CNumberSpinner) greenBar.findViewById(IdRes.yco_color_value_spinner);
	    greenSeek = (SeekBar) greenBar.findViewById(IdRes.yco_color_select_bar);
	    if (greenTitle != null) {
		greenTitle.setBackgroundResource(Drawables.yco_color_selector_title_green);
	    }
	    if (greenSpinner != null) {
		greenSpinner.setRange(0, 255, 1);
		greenSpinner.addListener(this);
	    }
	    if (greenSeek != null) {
		greenSeek.setMax(255);
		greenSeek.setKeyProgressIncrement(1);
		greenSeek.setOnSeekBarChangeListener(this);
	    }
	}
	if (blueBar != null) {
	    blueTitle = (TextView) blueBar.findViewById(IdRes.yco_color_title);
	    blueSpinner = (CNumberSpinner) blueBar.findViewById(IdRes.yco_color_value_spinner);
	    blueSeek = (SeekBar) blueBar.findViewById(IdRes.yco_color_select_bar);
	    if (blueTitle != null) {
		blueTitle.setBackgroundResource(Drawables.yco_color_selector_title_blue);
	    }
	    if (blueSpinner != null) {
		blueSpinner.setRange(0, 255, 1);
		blueSpinner.addListener(this);
	    }
	    if (blueSeek != null) {
		blueSeek.setMax(255);
		blueSeek.setKeyProgressIncrement(1);
		blueSeek.setOnSeekBarChangeListener(this);
	    }
	}
	if (alphaBar != null) {
	    alphaTitle = (TextView) alphaBar.findViewById(IdRes.yco_color_title);
	    alphaSpinner = (CNumberSpinner) alphaBar.findViewById(IdRes.yco_color_value_spinner);
	    alphaSeek = (SeekBar) alphaBar.findViewById(IdRes.yco_color_select_bar);
	    if (alphaTitle != null) {
		Resources res = getResources();
		alphaDrawable = res.getDrawable(Drawables.yco_color_selector_title_alpha);
		// mutate gives this drawable its own state, so the setAlpha in updateAlpha does not change
		// other drawables loaded from the same resource.
		alphaDrawable = alphaDrawable.mutate();
		alphaTitle.setBackground(alphaDrawable);
	    }
	    if (alphaSpinner != null) {
		alphaSpinner.setRange(0, 255, 1);
		alphaSpinner.addListener(this);
	    }
	    if (alphaSeek != null) {
		alphaSeek.setMax(255);
		alphaSeek.setKeyProgressIncrement(1);
		alphaSeek.setOnSeekBarChangeListener(this);
	    }
	}
	colorGrid = (GridView) findViewById(IdRes.yco_color_grid);
	if (colorGrid != null) {
	    // The adapter reads the static palette list, and taps on grid items come back to
	    // onItemClick.
	    gridAdapter = new ColorGridAdapter(this, getContext(), LayoutIds.yco_color_grid_item, gridColors);
	    colorGrid.setAdapter(gridAdapter);
	    colorGrid.setOnItemClickListener(this);
	}
	selectButton = (Button) findViewById(IdRes.yco_select_button);
	previewButton = (Button) findViewById(IdRes.yco_preview_button);
	closeButton = (Button) findViewById(IdRes.yco_close_button);
	if (selectButton != null) {
	    selectButton.setOnClickListener(this);
	}
	if (previewButton != null) {
	    previewButton.setOnClickListener(this);
	}
	if (closeButton != null) {
	    closeButton.setOnClickListener(this);
	}
	// COLOR_NO_PREVIEW removes the preview button from the layout entirely.
	if (noPreview && previewButton != null) {
	    previewButton.setVisibility(View.GONE);
	}
    }

    /**
     * Runs once after initViews to paint both swatches and set every control from selectedColor.
     */
    private void updateViews() {
	if (oldColorView != null) {
	    oldColorView.setBackgroundColor(colorValue);
	}
	if (newColorView != null) {
	    newColorView.setBackgroundColor(currentColor);
	}
	updateAlpha();
	syncSpinners(selectedColor);
	syncSeekBars(selectedColor);
    }

    final String getActionName() {
	String action = (appAction != null) ? appAction : ".action.COLOR";
	return action;
    }

    private void resetColor() {
	// Setting selectedColor back and then calling updatePreviewColor makes currentColor equal
	// colorValue again, so select stays inert until the next change.
	selectedColor.setArgb(colorValue);
	updatePreviewColor();
	updateAlpha();
	syncSpinners(selectedColor);
	syncSeekBars(selectedColor);
    }

    /**
     * Each bar present in the layout takes its channel from the given color; bars that were not
     * found are skipped.
     */
    private void syncSeekBars(Color color) {
	if (redSeek != null) {
	    redSeek.setProgress(color.getRed());
	}
	if (greenSeek != null) {
	    greenSeek.setProgress(color.getGreen());
	}
	if (blueSeek != null) {
	    blueSeek.setProgress(color.getBlue());
	}
	if (alphaSeek != null) {
	    alphaSeek.setProgress(color.getAlpha());
	}
    }

    private void syncSpinners(Color color) {
	if (redSpinner != null) {
	    redSpinner.moveSelection(color.getRed());
	}
	if (greenSpinner != null) {
	    greenSpinner.moveSelection(color.getGreen());
	}
	if (blueSpinner != null) {
	    blueSpinner.moveSelection(color.getBlue());
	}
	if (alphaSpinner != null) {
	    alphaSpinner.moveSelection(color.getAlpha());
	}
    }

    private void updatePreviewColor() {
	// Apart from onCreate and restoreState, this is the only place currentColor changes; after red
	// is dragged to 128, for example, the int is recomputed from all four channels of
	// selectedColor.
	currentColor = selectedColor.toArgb();
	if (newColorView != null) {
	    newColorView.setBackgroundColor(currentColor);
	}
    }

    private void updateAlpha() {
	if (alphaTitle != null) {
	    // alphaDrawable is set exactly when alphaTitle is found, so the check on alphaTitle also
	    // covers it.
	    int alpha = selectedColor.getAlpha();
	    alphaDrawable.setAlpha(alpha);
	    alphaTitle.setBackground(alphaDrawable);
	}
    }

    private static void initPalette() {
	// Copies the array into the list in order, so grid position i shows paletteColors[i].
	int limit = paletteColors.length;
	for (int ii = 0; ii < limit; ii++) {
	    gridColors.add(paletteColors[ii]);
	}
    }
}
