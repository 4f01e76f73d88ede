/*
 * Holds one lazily created layout manager that loads the system layout document and chooses a
 * screen profile for the device size. getInstance builds the manager under a class lock, keeps the
 * half-built object in pending while InitSystemLayout runs, and publishes it through the volatile
 * instance field only afterwards. Screens registered through addScreen stay sorted in a TreeSet,
 * and getScreenName picks the first one that fits the device and caches it as activeScreen. The
 * layout document name is read from configuration when the class is initialized.
 */
package yco.lib.uif;

import java.util.Iterator;
import java.util.TreeSet;

import app.lib.sys.CSystem;
import app.lib.sys.Config;
import app.lib.sys.Configurator;
import app.lib.sys.XmlDocument;
import yco.lib.uif.layout.CFormLayout;
import yco.lib.uif.layout.LayoutElement;

/*
	Система управления общим макетом
 */
public final class ALayoutManager
	extends UifComponent
{
	/**
	 * Read without the lock on the fast path; being volatile, a thread that sees it non-null also
	 * sees the fully loaded layout.
	 */
	private static volatile ALayoutManager instance;
	/**
	 * Touched only inside the lock: a re-entrant call from the same thread during InitSystemLayout
	 * gets this half-built manager, while other threads wait on the lock.
	 */
	private static ALayoutManager pending;
	/**
	 * Default document name, replaced by the static block through loadLayoutName before any
	 * instance exists.
	 */
	private static String layoutName= "InitLayout";
	
	// Рабочее окружение
	private Config sysHandle;
	private LayoutElement systemLayout;
	/**
	 * Ordered by Screen.compareTo, so iteration runs from narrower to wider screens, then shorter
	 * to taller.
	 */
	private TreeSet screens;
	/**
	 * Chosen on the first getScreenName call and reused afterwards, even if the device size
	 * changes.
	 */
	private Screen activeScreen;

//! ***********************************************************************  
//! фабричные методы	
	public static ALayoutManager getInstance() {
		if (instance != null)
			return instance;
		
		synchronized(ALayoutManager.class) {
			if (instance != null)
				return instance;
			// The system layout's Screens register into the manager being built, on this thread.
			if (pending != null)
				return pending;
			
			ALayoutManager created= pending= new ALayoutManager("Layout.Manager");
			created.InitSystemLayout();
			instance= created;
			pending= null;
			return instance;
		}
	}
//! ***********************************************************************  
	
//! ***********************************************************************  
//! общие методы
	/** 
	 * Имя макета для текущего экрана: в книжной ориентации - имя
	 * подходящего экрана, в альбомной - его описание.
	 */
	public String getScreenName() {
		yco.lib.uif.a.Size sSize= getScreenSize();
		int w= sSize.width;
		int h= sSize.height;
		
		// The size is normalized so w is the shorter side: an 800x480 device is looked up as
		// 480x800 and reports the description instead of the name.
		boolean isPortrait= w <= h;
		if (! isPortrait) {
			w= sSize.height;
			h= sSize.width;
		}

		if (activeScreen == null) {
			Screen nearScreen= null;
			for(Iterator iter= screens.iterator(); iter.hasNext(); ) {
				Screen candidate= (Screen)iter.next();
	
				boolean matched= candidate.fitsSize(w, h);
				if (matched) {
					nearScreen= candidate;
					break;
				}
			}
			
			// With no fitting screen, the cached profile gets the device size and the name and
			// description "Default".
			activeScreen= Screen.create(w, h,
					nearScreen != null ? nearScreen.getName() : "Default", 
					nearScreen != null ? nearScreen.getDescription() : "Default");
		}
		
		return isPortrait ? activeScreen.getName() : activeScreen.getDescription();
	}
	
	/** 
	 * Регистрация экрана; ранее добавленный экран того же размера заменяется.
	 */
	public void addScreen(Screen screen) {
		if (screen == null)
			return;
		
		// TreeSet locates entries by compareTo, which treats rotated sizes as equal, so an 800x480
		// screen replaces a registered 480x800 one.
		if (screens.contains(screen))
			screens.remove(screen);
		
		screens.add(screen);
	}
	
	/** 
	 * Размер экрана устройства.
	 */
	public yco.lib.uif.a.Size getScreenSize() {
		int[] sSize= CSystem.getConfig().getSize();
		
		return new yco.lib.uif.a.Size(sSize[0], sSize[1]);
	}
	
	public LayoutElement getLayout(String path) {
		// Both lookups return null until the system layout has been assigned.
		return systemLayout == null ? null : systemLayout.findChild(path);
	}
	
	public LayoutElement findLayout(String path) {
		return systemLayout == null ? null : systemLayout.findNamedChild(path);
	}
	
	/** 
	 * Загрузка системного макета из документа.
	 */
	private void InitSystemLayout() {
		String docPath= layoutName;
		XmlDocument doc= XmlDocument.open(docPath);
		try {
			systemLayout= LayoutElement.create(CFormLayout.class, docPath);
			systemLayout.initialize(doc); 
		}
		
		finally {
			// The document is closed even when creating or initializing the layout throws.
			XmlDocument.close(doc);
		}
	}
	
	/** 
	 * Имя системного макета из конфигурации.
	 */
	private static void loadLayoutName() {
		layoutName= Configurator.getInstance().getConfigOr("uif.layout.system", "InitLayout");
	}
	
//! ***********************************************************************  
//! приватные методы экземпляра
	private ALayoutManager(String instName) {
		super(instName);
		initFields();
	}
	
	/** 
	 * освобождение системных ресурсов
	 */
	protected void finalize() 
		throws Throwable
	{
		// Releases the handle taken in initFields.
		if (sysHandle != null)
			sysHandle.release2();
	}
	
	/**
	 * Инициализация полей экземпляра
	*/
	private void initFields() {
		sysHandle= Config.acquire();
		screens= new TreeSet();
		activeScreen= null;
	}

//! ***********************************************************************  
	static {
		loadLayoutName();
	}
}
