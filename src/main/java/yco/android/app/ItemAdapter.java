/*
 * List adapter that takes all of its answers from its owning ItemListFragment: row count, item
 * lookup, view types, layouts, holders and section headers all come from owner methods. getView
 * inflates or reuses a row, then has the owner bind the image and the item data into it.
 */
package yco.android.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import app.android.view.SectionAdapterSource;
import app.android.view.SectionItem;
import yco.lib.timezone.ListItem;

public class ItemAdapter extends BaseAdapter
 implements SectionAdapterSource
{
  final ItemListFragment owner;

  public ItemAdapter(ItemListFragment owner)
  {
    this.owner = owner;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled row is reused unless the owner asks for rebuilding; a layout id of 0 makes
    // getView return null for that position.
    if(convertView == null || owner.shouldRebuildViews())
    {
      int itemType = owner.getItemViewTypeAt(position);
      int layoutId = owner.getItemLayoutRes(itemType);
      if(layoutId != 0)
      {
        convertView = LayoutInflater.from(owner.getContext()).inflate(
          layoutId, parent, false);
      }else
      {
        return null;
      }
    }
    // The holder is read from the row's tag; when none is there, a new one comes from the owner's
    // createHolder.
    ItemViewHolder holder = (ItemViewHolder)convertView.getTag();
    if(holder == null)
    {
      holder = owner.createHolder(convertView);
    }
    ListItem item = owner.getItemAt2(position);
    // A null item leaves the row unbound but still returns it.
    if(item != null)
    {
      item.setView(convertView);
      owner.bindImage(holder, item, position);
      owner.bindItemView(holder, item, position);
    }
    return convertView;
  }

  @Override
  public int getCount()
  {
    // The owner's display mode value serves as the row count, so 0 gives an empty list.
    return owner.getDisplayMode();
  }

  @Override
  public Object getItem(int position)
  {
    return owner.getItemAt2(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is the position itself, so it changes when rows shift.
    return position;
  }

  @Override
  public int getItemViewType(int position)
  {
    return owner.getItemViewTypeAt(position);
  }

  @Override
  public int getViewTypeCount()
  {
    return owner.getItemViewTypes();
  }

  @Override
  public SectionItem getSectionItem(int position)
  {
    ListItem entry = owner.getItemAt2(position);
    return owner.createItemHolder(entry, position);
  }

  @Override
  public View getHeaderView()
  {
    return owner.createSectionHeader();
  }

  @Override
  public boolean shouldBindHeader(View view, String key)
  {
    return owner.bindSectionHeader(view, key);
  }
}
