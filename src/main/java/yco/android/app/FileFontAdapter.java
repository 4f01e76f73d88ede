/*
 * Binds each File in the list to one grid row, reusing convertView when given and inflating the
 * layout otherwise. The row shows the font name from FontManager.getFontName and the file size
 * from FileManager.formatSize. FontSelectorFragment uses it for the external font section.
 */
package yco.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.android.IdRes;
import yco.android.comp.FontManager;
import yco.lib.data.FileManager;

class FileFontAdapter extends ArrayAdapter
{
   final FontSelectorFragment fragment;
   private int layoutResId;
   private ArrayList items;
   
   public FileFontAdapter(FontSelectorFragment fragment, Context context,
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
      File item;

      if (view == null)
      {
         inflater = LayoutInflater.from(getContext());
         view = inflater.inflate(layoutResId, parent, false);
      }
      
      tv = (TextView)view.findViewById(IdRes.yco_item_name);
      // The item at this position must be a File; this list is the fragment's externalFiles.
      item = (File)items.get(position);
      
      if (tv != null)
         tv.setText(FontManager.getFontName(item));

      tv = (TextView)view.findViewById(IdRes.yco_item_font_info);
      
      if (tv != null)
      {
         long length = item.length();
         
         // File.length is 0 for an empty or missing file, so the size text is cleared in that case
         // rather than showing a zero size.
         tv.setText(length > 0 ? FileManager.formatSize(length) : null);
      }
      
      return view;
   }
}
