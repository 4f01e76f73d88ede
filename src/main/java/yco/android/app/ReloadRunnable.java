/*
 * Runs refreshExternalFonts when posted by FontSelectorFragment.onFileChanged after a font
 * directory change.
 */
package yco.android.app;

class ReloadRunnable implements Runnable
{
   private final FontSelectorFragment fragment;
   
   ReloadRunnable(FontSelectorFragment fragment)
   {
      this.fragment = fragment;
   }
   
   public void run()
   {
      fragment.refreshExternalFonts();
   }
}
