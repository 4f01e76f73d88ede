package yco.android.app;

/**
 * Index entry.
 */
class IndexEntry
{
   final FontSelectorFragment fragment;
   private String text;
   private int position;
   
   /**
    * The position is the grid index of the first font that starts with this text.
    */
   public IndexEntry(FontSelectorFragment fragment, String text, int position)
   {
      this.fragment = fragment;
      this.text = text;
      this.position = position;
   }

   /**
    * Returns the entry text.
    * 
    * @return Text to show.
    */
   public String getText()
   {
      return text;
   }
   
   /**
    * Returns the position of the item.
    * 
    * @return Position.
    */
   public int getPosition()
   {
      return position;
   }
}
