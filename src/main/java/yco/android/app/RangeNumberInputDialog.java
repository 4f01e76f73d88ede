/*
 * Text input dialog for whole numbers within an optional range. setRange stores the bounds,
 * swapping them if they are reversed. It also limits input to digits, with a sign allowed only
 * when negative values can be in range, and sets a hint describing the range. getValue converts
 * the entered text to an Integer and gives null for missing or unparsable text.
 */
package yco.android.app;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.DigitsKeyListener;
import android.widget.TextView;

import app.android.ResourceIds;

public class RangeNumberInputDialog
    extends TextInputDialog
{

  private Integer min, max;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  public RangeNumberInputDialog(Context context)
  {
    super(context, 0);
    return;
  }


  /***************************************************
   * Public Methods
   ***************************************************/

  /**
  * Sets permitted number range.
  *
  * @param minValue minimum value or NULL if no limit
  * @param maxValue maximum value or NULL if no limit
  */
  public void setRange(Integer minValue, Integer maxValue)
  {
    TextView textView;

    if ((minValue != null) && (maxValue != null))
    {
      // For example, setRange(10, 1) stores min 1 and max 10; when either bound is null, no swap
      // is made.
      if (minValue > maxValue)
      {
        Integer temp;

        temp = minValue;
        minValue = maxValue;
        maxValue = temp;
      }
    }

    min = minValue; max = maxValue;

    textView = (TextView)getFocusView();
    if (textView != null)
    {
      boolean isSigned;

      // A sign is allowed when there is no lower bound or it is negative: min -5 allows '-', min 0
      // does not.
      isSigned = ((min == null) ||
                  (min < 0)) ? true : false;
      // The second argument false means a decimal point is never accepted.
      textView.setKeyListener(new DigitsKeyListener(isSigned, false));
    }

    updateHint();
    return;
  }


  @Override
  public Object getValue()
  {
    Integer  value;
    String   text;

    text = (String)super.getValue();
    if (text == null)
      value = null;
    else
    {
      try
      {
        // Text such as "", "-" or a number beyond the int range fails to parse and gives null.
        value = Integer.parseInt(text);
      }
      catch(NumberFormatException e)
      {
        value = null;
      }
    }

    return (value);
  }


  @Override
  public void initViews()
  {
    super.initViews();
    return;
  }

  /***************************************************
   * View Manipulation Methods
   ***************************************************/

  private void updateHint()
  {
    Resources  res;
    String     hint;

    res = getContext().getResources();

    // For example, min null and max 50 picks the "up to" hint with 50; with both set, the
    // "from-to" hint shows both bounds.
    if ((min == null) && (max == null))
      hint = res.getString(
                  ResourceIds.yco_dialog_number_hint_any);
    else if (min == null)
      hint = res.getString(
                  ResourceIds.yco_dialog_number_hint_up_to,
                  max.intValue());
    else if (max == null)
      hint = res.getString(
                  ResourceIds.yco_dialog_number_hint_from,
                  min.intValue());
    else
      hint = res.getString(
                  ResourceIds.yco_dialog_number_hint_from_to,
                  min.intValue(), max.intValue());

    setHint(hint);
    return;
  }

}
