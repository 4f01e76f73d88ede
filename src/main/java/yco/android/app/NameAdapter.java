/*
 * Binds font name strings to grid rows for the internal and system sections, reusing convertView
 * when given. The row layout is shared with FileFontAdapter.
 */
package yco.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.android.IdRes;

class NameAdapter extends ArrayAdapter
{
   final FontSelectorFragment fragment;
   private int layoutResId;
   private ArrayList items;

   public NameAdapter(FontSelectorFragment fragment, Context context,
                      int textViewResourceId, ArrayList objects)
   {
      super(context, textViewResourceId, objects);
      
      this.fragment = fragment;

      layoutResId = textViewResourceId;
      items = objects;
   }
   
   public View getView(int position, View convertView, ViewGroup parent)
   {
      TextView tv;
      View view = convertView;
      LayoutInflater inflater;

      if (view == null)
      {
         inflater = LayoutInflater.from(getContext());
         view = inflater.inflate(layoutResId, parent, false);
      }
      
      tv = (TextView)view.findViewById(IdRes.yco_item_name);
      
      if (tv != null)
         tv.setText((CharSequence)items.get(position));

      tv = (TextView)view.findViewById(IdRes.yco_item_font_info);
      
      // Name items have no file size, so the info field is always cleared, and a recycled row
      // never keeps earlier text.
      if (tv != null)
         tv.setText(null);
      
      return view;
   }
}
