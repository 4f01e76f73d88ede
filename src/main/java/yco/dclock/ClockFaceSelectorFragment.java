/*
 * Lists clock faces and lets the user pick one or add one from a photo. startItemAction merges
 * image files in the shared dcface folder with bundled face assets into one sorted list. The list
 * is rebuilt when FaceDirObserver sees the folder change, or when ClockFaceReceiver gets a message
 * of a type other than 5. In select mode, tapping a face other than the current one sends its name
 * as a type 5 message. Adding a face runs camera or gallery, then the crop chooser, then the
 * naming screen, chained by request codes 111 to 114; tempInputFile, tempOutputFile and inputUri
 * carry state between the steps and across recreation.
 */
package yco.dclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.android.AppEnvironment;
import app.android.StringIdSource;
import yco.android.app.ItemListFragment;
import yco.android.app.ItemViewHolder;
import yco.android.app.TabActionReceiver;
import yco.android.menu.ContextMenuHandler;
import yco.android.menu.ItemFlags;
import yco.android.menu.OptionsMenuHandler;
import yco.android.util.PackageQuery;
import app.android.view.CDigitalClock;
import yco.lib.timezone.ItemList;
import yco.lib.timezone.ListItem;
import yco.lib.timezone.Utilities;
import app.lib.sys.TextBuffer;

/**
 * Clock face selector fragment
 */
public final class ClockFaceSelectorFragment extends ItemListFragment 
	implements ClockConstants {
	
	// Data members
	private static final ImageFileFilter 
		 imageFilter = new ImageFileFilter();
	
	/**
	 * Title from the NAME argument; when it is missing or empty, the selector title string is used
	 * instead.
	 */
	private String name;
	/**
	 * Id of the face currently in use. The matching row gets the selected background, and tapping
	 * it again sends nothing.
	 */
	private String faceId;
	/**
	 * Target view id, forwarded with a selection only when above 0; it is 0 when the argument is
	 * absent.
	 */
	private long   viewId;
	/**
	 * True when the screen was opened to pick a face: taps then send the choice, and a type 5
	 * message finishes the activity.
	 */
	boolean selectMode;
	/**
	 * Set by ClockFaceItemMenu.prepareItems each time an item menu opens; it holds only for that item.
	 */
	boolean faceFileExists;

	/**
	 * Shared faces folder, set in onActivityCreated; the item menu, delete and rename resolve face
	 * names against it.
	 */
	File facesDir;
	
	/**
	 * Source image for cropping: the camera output file's URI, or the URI a gallery pick returned.
	 */
	Uri  inputUri;
	/**
	 * Temporary camera photo and crop output in the app data directory, both deleted by
	 * clearTempFiles.
	 */
	File tempInputFile, tempOutputFile;

	private FileObserver faceObserver;

	// Methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = this.getArgs();
		this.name 		 = args.getString("NAME");
		this.faceId 	 = args.getString("DC_CLOCK_FACE_ID");
		this.viewId 	 = args.getLong("VIEW_ID", 0);
		this.selectMode  = args.getBoolean("DC_CLOCK_FACE_SELECT", false);
		// A recreated fragment restores the temporary paths and URI saved by onSaveInstanceState,
		// so a result arriving after recreation still finds them.
		if (savedInstanceState != null) {
			String in  = savedInstanceState.getString("DC_TEMP_INPUT_FILE");
			String out = savedInstanceState.getString("DC_TEMP_OUTPUT_FILE");
			this.tempInputFile  = in != null ? new File(in) : null;
			this.tempOutputFile = out != null ? new File(out) : null;
			this.inputUri = savedInstanceState.getParcelable("DC_INPUT_URI");
		}
	
        super.onCreate(savedInstanceState);

        String text = this.name;
        if(TextBuffer.isNullOrEmpty(text)) {
        	text = getString(R.string.dc_clock_face_selector_title);
        }
        
        this.setTitle(text);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list is loaded before the folder watch starts; startItemAction builds its own folder
		// path, so it does not need facesDir yet.
		this.startItemAction();
		
		File dir = new File(AppEnvironment.getInstance()
				.resolveSharedPath("dcface"));
		this.facesDir	 = dir;
		// The observer keeps a reference to this fragment and stays active until onDestroy stops
		// it.
		this.faceObserver = new FaceDirObserver(this, dir.getAbsolutePath());
		this.faceObserver.startWatching();
	}

	@Override
	public void onDestroy() {
		if(this.faceObserver != null) {
			this.faceObserver.stopWatching();
		}
		// Leaving the screen partway through the add-face steps discards any temporary photo or
		// crop.
		this.clearTempFiles();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only non-null values are saved, so a restored null means that step had nothing pending.
		if (this.tempInputFile != null) {
			outState.putString("DC_TEMP_INPUT_FILE", this.tempInputFile.getAbsolutePath());
		}
		if (this.tempOutputFile != null) {
			outState.putString("DC_TEMP_OUTPUT_FILE", this.tempOutputFile.getAbsolutePath());
		}
		if (this.inputUri != null) {
			outState.putParcelable("DC_INPUT_URI", this.inputUri);
		}
	}

	@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request codes chain the add-face steps: 111 (camera) or 112 (gallery) leads to the
			// crop chooser, a successful 113 (crop) opens the naming screen, and 114 is the naming
			// screen's return. Any cancel or failure clears the temporary files.
			switch (requestCode) {
			case 112:
				if (resultCode == Activity.RESULT_OK) {
					// The gallery result carries the picked image's URI, which becomes the crop
					// source.
					this.inputUri = data.getData();
					this.launchCrop();
				} else {
					this.clearTempFiles();
				}
				break;
				
			case 111:
				if (resultCode == Activity.RESULT_OK) {
					// inputUri was already set to the camera's file in launchCamera.
					this.launchCrop();
				} else {
					this.clearTempFiles();
				}
				break;
				
			case 113:
				if (resultCode == Activity.RESULT_OK) {
					Intent intent = new Intent(this.getContext(), CClockFaceName.class);
					// The naming screen receives the cropped image file.
					Uri uri = Uri.fromFile(this.tempOutputFile);
					intent.setData(uri);
					
					this.startActivityForResult(intent, 114);
				} else {
					this.clearTempFiles();
				}
				break;
				
			case 114:
				// The naming screen's outcome does not matter here; the temporary files are no
				// longer needed either way.
				this.clearTempFiles();
				break;
				
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
				
			}
		}

	@Override
	protected OptionsMenuHandler createMenuHelper(Menu menu, ItemFlags flags) {
		return new ClockFaceSelectorMenu(this, this, menu, flags);
	}
	
	@Override
	protected boolean handleMenuItem(MenuItem item) {
		boolean handled = true;
		
		int itemId = item.getItemId();
		if (itemId == R.id.dc_clock_face_selector_option_camera) {
			this.launchCamera();
		} else if (itemId == R.id.dc_clock_face_selector_option_gallery) {
			this.pickFromGallery();
		} else if (itemId == R.id.dc_clock_face_selector_option_custom) {
			String title = this.getString(R.string.dc_clock_face_custom_title);
			// The message is formatted with the name of the shared folder the list reads faces
			// from.
			String msg	 
				= this.getString(R.string.dc_clock_face_custom_msg, "dcface");
			this.showInfo(title, msg);
		} else {
			handled = super.handleMenuItem(item);
		}
		
		return handled;
	}

	@Override
	protected ContextMenuHandler createContextMenu(Menu menu, 
			Object data, int selection) {
		return new ClockFaceItemMenu(this, this, menu, data, selection);
	}

	@Override
	protected boolean onItemMenuSelected(ListItem item, int selection, 
			MenuItem menuItem) {
		boolean handled = true;
		
		int itemId = menuItem.getItemId();
		// Rename opens the naming screen on the face's file in the shared folder with the rename
		// flag. Its return comes back under code 114, which also clears any temporary files.
		if (itemId == R.id.yco_option_rename) {
			Intent intent = new Intent(this.getContext(), CClockFaceName.class);
			String fileName = item.getName();
			Uri uri = Uri.fromFile(new File(this.facesDir, fileName));
			intent.setData(uri);
			intent.putExtra("DC_CLOCK_FACE_RENAME", true);
			this.startActivityForResult(intent, 114);

		} else if (itemId != R.id.yco_option_show) {
			handled = super.onItemMenuSelected(item, selection, menuItem);
		}
		
		return handled;
	}

	@Override
	protected Intent createItemIntent(ListItem item) {
		return null;
	}
	
	@Override
	protected void deleteSingle(ListItem item) {
		String fileName = item.getName();
		File file = new File(this.facesDir, fileName);
		// Bundled faces have no file in the folder, so deleting one changes nothing. A deleted
		// file is noticed by the folder observer, which reloads the list.
		if(file.exists()) {
			file.delete();
		}
	}

	@Override
	protected ItemViewHolder createHolder(View v) {
		return new ClockFaceViewHolder(v);
	}

	@Override
	protected void bindItemView(ItemViewHolder holder, ListItem item, int position) {
		if (holder != null && item != null) {
			ClockFaceViewHolder clockHolder = (ClockFaceViewHolder) holder;
			TextView nameView = clockHolder.nameView;
			CDigitalClock clockView = clockHolder.clockView;
			View root = holder.getRootView();
			String format = item.getValueAsString();
			
			int imgId = R.drawable.dc_clock_face_item_background;
			// Value and name are both the face file name, so the current face is matched
			// case-insensitively. For example, faceId "neon.png" highlights a row named
			// "Neon.PNG", and a null faceId highlights none.
			if (format.equalsIgnoreCase(this.faceId)) {
				imgId = R.drawable.dc_clock_face_selected_item_background;
			}
			
			root.setBackgroundResource(imgId);
			if (nameView != null) {
				String text = item.getName();
				nameView.setText(text);
			}
			
			if (clockView != null) {
				// The preview clock is given the face name as its format.
				clockView.setFormat(format);
			}
		}
	}
	
	@Override
	protected int getItemLayoutRes(int position) {
		return R.layout.dc_clock_face_list_item;
	}
	
	@Override
	protected int getEmptyTextRes() {
		return R.string.dc_clock_face_selector_none;
	}
	
	@Override
	protected void startItemAction() {
		// Get installed faces
		String[] faces = AppEnvironment.getInstance()
				.listAssets("face");
		
		// The folder path is resolved again rather than read from facesDir, which is still null on
		// the first call from onActivityCreated.
		File faceDir = new File(AppEnvironment.getInstance()
				.resolveSharedPath("dcface"));
		// Only .png and .jpg files are taken from the folder; asset names are not filtered. A
		// missing or unreadable folder gives null, which is handled as zero files.
		File[] files = faceDir.listFiles(imageFilter);
		
		List<String> list = new ArrayList<String>();
		
		// Fetch faces from the shared folder
		int len = files != null ? files.length : 0;
		for (int i = 0; i < len; i++) {
			String name = files[i].getName();
			// Folder files are added before assets, so a folder file wins over an asset whose name
			// differs only in case. For example, folder "Neon.png" with assets "neon.png" and
			// "wood.jpg" gives Neon.png and wood.jpg.
			this.addUniqueName(list, name);
		}
		
		// Fetch asset directory faces
		len = faces != null ? faces.length : 0;
		for (int i = 0; i < len; i++) {
			String name = faces[i];
			this.addUniqueName(list, name);
		}
		
		// Sort
		len = list.size();
		String[] items = new String[len];
		
		for (int i = 0; i < len; i++) {
			items[i] = list.get(i);
		}
		
		// The sort is called only when there are two or more names.
		if (len > 1) {
			Utilities.sortStrings(items, true);
		}
		
		// Populate items
		ItemList itemList = this.getItems();
		// The item list is cleared and rebuilt on each call, and onListUpdated is called once
		// after all items are added.
		itemList.clear2();
		
		for (int i = 0; i < len; i++) {
			String name = items[i];
			ListItem item = ListItem.create();
			
			// The face name serves as both value and label; it is the id compared with faceId and
			// sent on selection.
			item.setValue(name);
			item.setName(name);
			item.setIcon(0);
			item.setImage(0);
			
			itemList.add2(item);
		}

		this.onListUpdated();
	}
	
	/** Add unique file name to collection */
	private void addUniqueName(List<String> list, String name) {
		// Linear, case-insensitive scan that keeps the first spelling added, so the cost grows
		// with the square of the face count.
		boolean unique = true;
		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (list.get(i).equalsIgnoreCase(name)) {
				unique = false;
				break;
			}
		}
		
		if (unique) {
			list.add(name);
		}
	}
	
	@Override
	protected void editItem(ListItem item, int position) {
		String format = item.getValueAsString();
		
		// Outside select mode, or when the tapped face is already the current one, nothing is
		// sent.
		if (this.selectMode && !format.equalsIgnoreCase(this.faceId)) {
			Intent intent = this.createTabIntentWithId(".action.DC_CLOCK_FACE", 
					5, -1, -1);
			intent.putExtra("DC_CLOCK_FACE_ID", format);
			// VIEW_ID is left out when no target view was given, so receivers read their default
			// of 0.
			if (this.viewId > 0) {
				intent.putExtra("VIEW_ID", this.viewId);
			}
			
			this.startTabIntent(intent);
		}
	}

	@Override
	public String getDisplayName() {
		return "ClockFaceSelectorFragment";
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.dc_clock_face_list_view;
	}
	
	@Override
	protected TabActionReceiver createReceiver() {
		return new ClockFaceReceiver(this);
	}

	@Override
	public StringIdSource getMenuConfig() {
		return DcMenuBase.clockFaceMenu;
	}
	
	private void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		AppEnvironment system = AppEnvironment.getInstance();
		String tempPath = system.getDataDirectory();

		// The camera writes the photo to this file, in the data directory where the naming screen's
		// preview clock looks for it when cropping is skipped. inputUri is set now because the camera
		// result carries no URI.
		this.tempInputFile = new File(tempPath+FILE_SEPARATOR+
			"temp_input"+String.valueOf(System.currentTimeMillis())+".jpg");
		Uri iuri = Uri.fromFile(this.tempInputFile);
		this.inputUri = iuri;

		// The camera is told to write into the temporary file, and onActivityResult code 111 then
		// crops from inputUri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, iuri);
		try {
			intent.putExtra("return-data", true);
			this.startActivityForResult(intent, 111);
		} catch (ActivityNotFoundException ex) {
			// Without a camera app, the failure is only logged.
			this.getLogger().severe(ex);
		}
	}
	
	private void pickFromGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		Intent picker = Intent.createChooser(intent, 
			this.getString(R.string.dc_clock_face_select_chooser_title));
		// The chooser lists apps that provide image content; its result returns under code 112.
		this.startActivityForResult(picker, 112);
	}
	
	private void launchCrop() {
		final Context context = this.getContext();
		// Crop apps are found by resolving this action, and only activities that handle it become
		// options.
		final Intent intent   = new Intent("com.android.camera.action.CROP");
		
		intent.setDataAndType(this.inputUri, "image/*");

		// The output goes to the data directory, where the naming screen's preview clock looks for
		// the face it shows.
		AppEnvironment system = AppEnvironment.getInstance();
		String tempPath		 = system.getDataDirectory();
		
		// The crop writes to a new file named with the current time in milliseconds.
		this.tempOutputFile = new File(tempPath+FILE_SEPARATOR+
			"temp_output"+String.valueOf(System.currentTimeMillis())+".jpg");
		Uri ouri = Uri.fromFile(this.tempOutputFile);

		int X_SIZE = 960;
	    int Y_SIZE = 600;
		
		// The aspect extras ask for a 960:600 frame, which is an 8:5 ratio.
		intent.putExtra("aspectX", X_SIZE);
		intent.putExtra("aspectY", Y_SIZE);

		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// The crop result is written to the output file rather than returned in the intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, ouri);

		PackageManager packageManager = context.getPackageManager();
		ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,  0);
		int size = list.size();
		
		for (int i = 0; i < size; i++) {
			ResolveInfo res = list.get(i);
			
			CropOption option = new CropOption(this);
			option.label = packageManager.getApplicationLabel(res.activityInfo.applicationInfo);
			option.icon  = packageManager.getApplicationIcon(res.activityInfo.applicationInfo);

			// Each option gets its own copy of the crop intent aimed at one resolved activity, so
			// the user's choice decides which app runs.
			final Intent targetIntent = new Intent(intent);
			final ComponentName componentName = 
				new ComponentName(res.activityInfo.packageName, res.activityInfo.name);
			
			targetIntent.setComponent(componentName);
			option.intent = targetIntent;
			option.requestCode = 113;
			option.skipCropping = false;
			
			cropOptions.add(option);
		}

		// The skip option is always added last, so the dialog has at least one row even when no
		// crop app resolves; it opens the naming screen under code 114.
		CropOption option = new CropOption(this);
		option.label  = getString(R.string.dc_clock_face_skip_cropping_title);
		option.icon   = PackageQuery.getInstance().getAppIcon(this.getPackageName());
		option.intent = new Intent(context, CClockFaceName.class);
		option.requestCode = 114;
		option.skipCropping = true;
		cropOptions.add(option);

		CropOptionAdapter adapter = new CropOptionAdapter(this, context, cropOptions);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.dc_clock_face_crop_chooser_title));
		builder.setAdapter(adapter, new CropChooserClickListener(this, cropOptions));
		// Cancelling the dialog clears the temporary files; choosing a row is handled by
		// CropChooserClickListener.
		builder.setOnCancelListener(new CropChooserCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/** Copy uri to file */
	boolean copyUriToFile(Uri uri, File file) {
		boolean done = false;
		
		InputStream   input  = null;
		OutputStream  output = null;
		
		try {
       		ContentResolver resolver = getContext().getContentResolver();
            input = resolver.openInputStream(uri);
            output = new FileOutputStream(file);
            
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read reports the end of the stream.
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }

            // The result is true only when the full copy finished without an IOException. Errors
            // while closing are ignored and do not change the result.
            done = true;
        } catch (IOException ex) {
        	this.getLogger().severe(ex);
        } finally {
        	try {
        		if(input != null)
        			input.close();
        		
        		if(output != null)
        			output.close();
        	} catch (Exception ex) {
               	;
            }
        }
		
		return done;
	}
	
	/** Clear temporary files */
	final void clearTempFiles() {
		// Each temporary file is deleted if present and its field set to null, so a second call
		// finds nothing to do.
		if (this.tempInputFile != null) {
			File file = this.tempInputFile;
			
			if(file.exists()) {
				file.delete();
			}
			this.tempInputFile = null;
		}
		
		if (this.tempOutputFile != null) {
			File file = this.tempOutputFile;
			
			if(file.exists()) {
				file.delete();
			}
			
			this.tempOutputFile = null;
		}
		
		// inputUri is only forgotten, not deleted. A gallery URI points to content this fragment
		// does not own, and a camera URI points to the input file deleted above.
		this.inputUri 		= null;
	}
	
	/** Refresh clock faces data */
	final void refreshFaces() {
		// Posted through the fragment's handler so the reload runs there rather than on the
		// observer's thread.
		this.getHandler().post(new ReloadFacesTask(this));
	}
	
}
