package yco.dclock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.android.AppEnvironment;
import app.android.AppPrefs;
import yco.android.comp.CBitmap;
import app.android.view.ALabeledView;
import app.lib.sys.TextBuffer;

/**
 * An edit control for digital clock face names.
 * The value is a string naming the face.
 **/

public class CLabeledClockFace extends ALabeledView
                               implements ClockConstants
{

  /** the face name shown on the edit button */
  private String faceName;

  /** get notified when the face changes */
  private LabeledClockFaceReceiver faceLoader;

  /** width we assume for the face */
  private int faceWidth;
  /** height we assume for the face */
  private int faceHeight;
  /** bounds of the face drawable */
  private Rect faceBounds;

  /** the label view */
  private TextView labelText;

  /** the edit button */
  private Button  editButton;

  /** the clear value button */
  private ImageView clearButton;

  /** if set, a separate clear button is next to the edit button */
  private boolean clearEnabled;

  /** the value applied when the face is cleared */
  private Object faceValue = null;
  
  // Constructor

  /**
   * Create a labeled edit field for digital clock faces.
   *
   * @param    context
   *                      the creating context
   */

  public CLabeledClockFace(Context context)
  {
    super(context);
    
    // setText needs both editButton and faceBounds, so it must not be called before these two
    // steps.
    initViews(null);
    initFace(context);
    
  } // CLabeledClockFace

  /**
   * Create a labeled edit field from inflated attributes.
   *
   * @param    context    the context
   * @param    attribs    the attributes
   */
  public CLabeledClockFace(Context context, AttributeSet attribs)
  {
    super(context, attribs);
    
    initViews(attribs);
    initFace(context);
    
  } // CLabeledClockFace

  /**
   * @return type name for this view
   */
  @Override
  public String getTypeName()
  {
    return "LabeledClockFace" ;
  }
  
  @Override
  public String getText()
  {
    return faceName;
  }

  @Override
  public void setText(String faceName)
  {
    this.faceName = faceName;
    
    Drawable drw = loadFaceDrawable(faceName);
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to the face size
    // first.
    if (drw != null)
      drw.setBounds(faceBounds);
    
    // A null drawable removes any previous face from the button.
    editButton.setCompoundDrawables(drw, null, null, null);
    
    super.setText(faceName);
  } // setText

  /**
   * Check whether an edit result is considered empty.
   * <code>null</code> and empty strings are empty.
   *
   * @param result   the value entered
   *
   * @return true if it should be considered empty
   */
  @Override
  public boolean isEmpty(Object result)
  {
    // Any value whose toString is empty counts as empty, not only Strings.
    return result == null || result.toString().length() == 0;
  }
  
  /**
   * Apply the stored face value to the views
   */
  public void reapplyFace()
  {
    setValue(faceValue);
  }
  
  /**
   * called when vanishing.
   * This implementation de-registers the face loader
   */
  @Override
  public void release()
  {
    // Pairs with register in initFace; a released view gets no further face notifications.
    if (faceLoader != null)
      faceLoader.unregister();
  }
  
  /**
   * Get the assigned label view.
   *
   * @return the label view.
   */
  @Override
  public TextView getLabelView()
  {
    return labelText;
  }

  /**
   * Get the assigned edit view.
   * This is the button used to launch the clock face selector.
   *
   * @return the edit button
   */
  @Override
  public View getEditView()
  {
    return editButton;
  }

  /**
   * Load the value from the specified prefs key.
   *
   * @param   prefs   the prefs to use for loading
   * @param   key     the prefs storage key
   */
  @Override
  public void addItem(AppPrefs prefs, String key)
  {
    // A missing key loads null.
    setInitialValue(prefs.getString(key, null));
      
  } // addItem

  /**
   * Store the value to the specified prefs key.
   * A <code>null</code> value removes the key.
   *
   * @param   prefs   the prefs to use for storing
   * @param   key     the prefs storage key
   *
   * @return  whether the value has been stored
   */
  @Override
  public boolean containsItem(AppPrefs prefs, String key)
  {
    boolean ret = false   ;

    Object value = getValue()   ;
    // A null value removes the key and a String is stored; any other type is not saved and false
    // is returned.
    if (value == null)
    {
      prefs.removeKey(key)                                 ;
      ret = true                                           ;
    }  
    if (value instanceof String)
    {
      prefs.putString(key,(String)value);
      ret = true                                           ;
    }

    return ret                                     ;

  } // containsItem


  @Override
  public void onClick(View view)
  {
    int viewId = view.getId();
    
    // The label is not focusable, so a click on it moves focus to the edit button.
    if (viewId == R.id.yco_label_text)
    {
      editButton.requestFocus();
    }
    else if (viewId == R.id.yco_edit_button)
    {
      boolean isEnabled = isEditable();
      if (isEnabled)
      {
        final Context context = getContext() ;

        final Class defaultFrame  = CClockFaceSelector.class ;
        
        Intent intent = new Intent(context, defaultFrame);
        intent.putExtra("NAME", getName());
        // getValue must return a String or null, or this cast throws.
        intent.putExtra("DC_CLOCK_FACE_ID", (String)getValue());
        intent.putExtra("VIEW_ID", getViewId())       ;
        intent.putExtra("DC_CLOCK_FACE_SELECT", true);
        context.startActivity(intent);
      }
    }
    else if (viewId == R.id.yco_edit_clear_button)
    {
      // apply the stored value to clear the view
      boolean isEnabled = isEditable();
      if (isEnabled)
      {
        // Clearing works only while editing is enabled, like the edit button.
        reapplyFace();
      }
    }
    else 
      super.onClick(view);
    
  } // onClick


  private Drawable loadFaceDrawable(String name)
  {
    Drawable drw = null;
    
    // Null or empty names give no drawable.
    if (!TextBuffer.isNullOrEmpty(name))
    {
      String root = AppEnvironment.getInstance().resolveSharedPath("dcface");      

      // first try user file, then asset
      Bitmap small = CBitmap.decodeFile(root + FILE_SEPARATOR + name, faceWidth, faceHeight);
      // A user file in the shared dcface folder wins over the bundled asset of the same name under
      // face.
      if (small == null)
        small = CBitmap.loadAsset("face" + FILE_SEPARATOR +name, faceWidth, faceHeight);
      
      if (small != null)
      {
        Resources res = getContext().getResources();
        // Passing the resources lets the drawable use the display density.
        drw = new BitmapDrawable(res, small);
      }
    }

    return drw;
  }
  
  private void initFace(Context context)
  {
    faceLoader = new LabeledClockFaceReceiver(this);
    // Registered for the view's lifetime; release unregisters it.
    faceLoader.register();
    
    Resources r = context.getResources();
    faceWidth  = r.getDimensionPixelSize(R.dimen.dc_clock_face_drawable_width);
    faceHeight = r.getDimensionPixelSize(R.dimen.dc_clock_face_drawable_height);
    // These bounds span the dimension-resource size from 0,0 and are used by setText.
    faceBounds = new Rect(0, 0, faceWidth,faceHeight);
  }
  
  
  // Implementation


  /**
   * Create the view.
   * This implementation inflates the labeled
   * clock face view.
   *
   * @param    attribs
   *                      the attributes, or <code>null</code>
   */

  @Override
  protected void initViews(AttributeSet attribs)
  {
    LayoutInflater inf =
     (LayoutInflater)getContext()
     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     
    // With attachToRoot set, the inflated children belong to this view, so the lookups below find
    // them.
    inf.inflate(R.layout.dc_label_clock_face, this, true);

    editButton  = (Button)   findViewById(R.id.yco_edit_button)  ;
    clearButton = (ImageView)   findViewById(R.id.yco_edit_clear_button)  ;
    labelText   = (TextView) findViewById(R.id.yco_label_text)   ;

    // Each child is optional; a missing view is simply not set up.
    if (editButton != null)
      setupEditView()                                       ;

    // nothing to do for a clear button, but watch out for clicks
    if (clearButton != null)
    {
      clearButton.setOnClickListener(this) ;
    }

    
    if (labelText != null)
    {
      setupLabel()                                      ;
      // disable focussing on the label text
      labelText.setFocusable(false)                   ;
    }

    // whether to show the extra clear button
    if (attribs != null)
    {
      TypedArray a = getContext()
                              .obtainStyledAttributes(attribs, R.styleable.yco);
      // Styleable index 2 switches on the extra clear button; false hides it.
      clearEnabled   = a.getBoolean(2, false) ;
      
      // Without attributes, as from the Context-only constructor, this block is skipped and the
      // clear button keeps its layout visibility.
      if (!clearEnabled && clearButton != null)
        clearButton.setVisibility(View.GONE);
        
      // A TypedArray must be recycled after use.
      a.recycle() ;
    }

    
    // Base setup runs after the children are found.
    super.initViews(attribs)                              ;
    
  } // initViews


} // CLabeledClockFace
