/*
 * Binds IndexEntry objects to the items of a first-letter index strip, reusing convertView when
 * given. Each item shows the entry's text; the click position is handled by
 * FontSelectorFragment.onItemClick.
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

class IndexAdapter extends ArrayAdapter
{
   final FontSelectorFragment fragment;
   private int layoutResId;
   private ArrayList entries;

   public IndexAdapter(FontSelectorFragment fragment, Context context,
                       int textViewResourceId, ArrayList objects)
   {
      super(context, textViewResourceId, objects);

      this.fragment = fragment;

      layoutResId = textViewResourceId;
      entries = objects;
   }

   public View getView(int position, View convertView, ViewGroup parent)
   {
      TextView tv;
      View view = convertView;
      LayoutInflater inflater;
      IndexEntry entry;

      if (view == null)
      {
         inflater = LayoutInflater.from(getContext());
         view = inflater.inflate(layoutResId, parent, false);
      }

      tv = (TextView)view.findViewById(IdRes.yco_item_name);
      // This list is the one createIndexAdapter fills, so it can be empty for sections of 30 fonts
      // or fewer.
      entry = (IndexEntry)entries.get(position);

      if (tv != null)
         tv.setText(entry.getText());

      return view;
   }
}
