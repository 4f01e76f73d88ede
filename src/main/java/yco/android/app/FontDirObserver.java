package yco.android.app;

import android.os.FileObserver;

import app.lib.sys.Log;

/**
 * Only creation, deletion and moves in the font directory are reported. Writes to existing files
 * do not trigger a reload.
 */
class FontDirObserver extends FileObserver
{
   private final FontSelectorFragment fragment;

   public FontDirObserver(FontSelectorFragment fragment, String path)
   {
      super(path, FileObserver.DELETE | FileObserver.CREATE |
                  FileObserver.MOVED_TO | FileObserver.MOVED_FROM);
      
      this.fragment = fragment;
   }

   /**
    * Reports to the observer that something has happened to a monitored file
    * or directory.
    * 
    * @param event
    *           Type of file event
    * @param path
    *           Name of file or directory affected by the event
    */
   public void onEvent(int event, String path)
   {
      // onEvent runs on FileObserver's thread, so it only signals the fragment, which posts the
      // reload.
      Log logger = fragment.getLogger();

      switch (event)
      {
         case FileObserver.CREATE:
         case FileObserver.MOVED_TO:
            if (logger.isDebugEnabled())
               logger.warn("File [" + path + "] created");

            fragment.onFileChanged();
            break;
         case FileObserver.DELETE:
         case FileObserver.MOVED_FROM:
            if (logger.isDebugEnabled())
               logger.warn("File [" + path + "] deleted");

            fragment.onFileChanged();
            break;
      }
   }
}
