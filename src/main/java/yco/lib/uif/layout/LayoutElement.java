package yco.lib.uif.layout;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.lib.sys.CSystem;
import app.lib.sys.FilePathResolver;
import app.lib.sys.PooledInt;
import app.lib.sys.PooledLong;
import app.lib.sys.Config;
import app.lib.sys.XmlDocument;
import app.lib.sys.Log;
import app.lib.sys.TraceManager2;
import yco.lib.uif.ALayoutManager;
import yco.lib.uif.a.Color;
import yco.lib.uif.a.Font;
import yco.lib.uif.a.FontStyle;
import yco.lib.uif.a.Point2;
import yco.lib.uif.a.Rect2;
import yco.lib.uif.a.Size;
import yco.lib.uif.BitmapData;
import yco.lib.uif.MenuItem2;
import yco.lib.uif.Skin;
import yco.lib.uif.UifComponent;

/**
 * Represents an element of a screen layout. Each element can have a set of attributes, each
 * attribute consisting of a name and a value.
 */
abstract public class LayoutElement extends UifComponent {
	private String elementName;
	private Config attributes;
	private LayoutElement parent;
	private LayoutElement base;

	/**
	 * Creates a new instance for the specified name.
	 */
	protected LayoutElement(String name) {
		super(name);
		setup(name);
	}

	@Override
	protected void finalize() throws Throwable {
		if (attributes != null)
			attributes.release2();
	}

	private void setup(String name) {
		elementName = name;
		attributes = Config.acquire();
	}

	/**
	 * Helper method to create an instance for the specified class.
	 */
	static public LayoutElement create(Class cls, String name) {
		Log log = getSharedLogger();
		LayoutElement element;
		try {
			Object args[] = { name };
			Object retval = CSystem.createInstance(cls, args, log);
			element = (LayoutElement) retval;
		}
		catch (Exception ex) {
			log.severe(ex);
			element = null;
		}
		return element;
	}

	/**
	 * Initializes the layout element from the specified XML-document.
	 */
	public void initialize(XmlDocument doc) { }

	/**
	 * Helper method to load all child XML-nodes of the specified node.
	 */
	protected void loadChildren(XmlDocument doc, NodeList nodes) {
		if (nodes != null) {
			int cnt = nodes.getLength();
			// Nodes without an attribute map, such as text nodes, are skipped, and node names not
			// listed below are ignored. The attribute key is the node's Name, or the node name
			// itself when Name is absent or empty.
			for (int i = 0; i < cnt; i++) {
				Node node = nodes.item(i);
				String son = node.getNodeName();
				NamedNodeMap atMap = doc.getAttributes(node);
				if (atMap != null) {
					Node attNode = atMap.getNamedItem("Name");
					String atName = attNode != null ? attNode.getNodeValue() : null;
					if (atName == null || atName.length() == 0)
						atName = son;
					if ("Location".equalsIgnoreCase(son))
						setAttribute(atName, readLocation(atMap));
					else if ("Size".equalsIgnoreCase(son))
						setAttribute(atName, readSize(atMap));
					else if ("Bound".equalsIgnoreCase(son))
						setAttribute(atName, readBound(atMap));
					else if ("Trace".equalsIgnoreCase(son))
						setAttribute(atName, readTrace(atMap));
					else if ("Skin".equalsIgnoreCase(son))
						setAttribute(atName, readSkin(atMap));
					else if ("Form".equalsIgnoreCase(son))
						setAttribute(atName, readType(atMap));
					else if ("MenuItem".equalsIgnoreCase(son))
						setAttribute(atName, readMenuItem(atMap));
					else if ("Bitmap".equalsIgnoreCase(son))
						setAttribute(atName, readBitmap(atMap));
					else if ("Point".equalsIgnoreCase(son))
						setAttribute(atName, readLocation(atMap));
					else if ("Rect".equalsIgnoreCase(son))
						setAttribute(atName, readBound(atMap));
					else if ("Font".equalsIgnoreCase(son)) {
						Font font = readFont(atMap);
						// The font takes the attribute key as its name, replacing the face name
						// that readFont gave it.
						font.setName(atName);
						setAttribute(atName, font);
					}
					else if ("Color".equalsIgnoreCase(son))
						setAttribute(atName, readColor(atMap, "Value"));
					else if ("Align".equalsIgnoreCase(son))
						setAttribute(atName, readAlign(atMap));
					else if ("Int".equalsIgnoreCase(son))
						setAttribute(atName, readInt(atMap));
					else if ("String".equalsIgnoreCase(son) || "Param".equalsIgnoreCase(son)) {
						setAttribute(atName, readString(atMap));
					}
				}
			}
		}
	}

	/**
	 * Initializes the layout element for the element of the specified node.
	 */
	public void initFromNode(XmlDocument doc, Node node) { }

	/**
	 * Finds the element with the specified name.
	 */
	public LayoutElement findChild(String name) {
		return null;
	}

	/**
	 * Helper method to find the child element with the specified name, using the specified
	 * node list.
	 */
	protected LayoutElement findChildByName(XmlDocument doc, NodeList nodes, String name) {
		Node node = findNodeByName(doc, nodes, name);
		// Each call builds a new element, so repeated lookups of the same name give distinct
		// instances.
		return node == null ? null : createChild(doc, nodes, node, name);
	}

	/**
	 * Finds the layout element for a child node.
	 */
	protected LayoutElement findChildByNode(XmlDocument doc, NodeList nodes, Node node) {
		LayoutElement elem = null;

		if (node != null) {
			NamedNodeMap map = doc.getAttributes(node);
			if (map != null) {
				Node nameNode = map.getNamedItem("Name");
				// A child node without a Name attribute yields no element.
				if (nameNode != null && nameNode.getNodeValue() != null)
					elem = createChild(doc, nodes, node, nameNode.getNodeValue());
			}
		}
		return elem;
	}

	/**
	 * Finds a named child element.
	 */
	public LayoutElement findNamedChild(String name) {
		return null;
	}

	private LayoutElement createChild(XmlDocument doc, NodeList nodes, Node node, String name) {
		LayoutElement elem = createLayout(name);
		NamedNodeMap map = doc.getAttributes(node);
		Node baseNode = map.getNamedItem("Extends");

		// Without Extends, the child inherits from the matching element of this element's base, if
		// there is one.
		if (baseNode == null) {
			LayoutElement base = getBase();
			if (base != null) {
				LayoutElement base2 = base.findInherited(elem);
				if (base2 != null)
					elem.setBase(base2);
			}
		}
		else {
			String baseName = baseNode.getNodeValue();
			// A node that extends its own name is skipped; otherwise findChildByName would find
			// this same node and recurse without end.
			if (!name.equalsIgnoreCase(baseName))
				elem.setBase(findChildByName(doc, nodes, baseName));
		}
		// The base is set before initFromNode so that inherited attributes can be read during
		// initialization.
		elem.initFromNode(doc, node);
		return elem;
	}

	/**
	 * Resolves the layout for the active screen.
	 */
	public LayoutElement resolveLayout() {
		ALayoutManager layouts = ALayoutManager.getInstance();
		String name = layouts.getScreenName();
		LayoutElement layout = findLayout(name);

		// When the active screen has no layout, "Default" is tried instead. The result is null
		// when neither exists, and also when the screen name is "Default" itself.
		if (layout == null) {
			if ("Default".equalsIgnoreCase(name))
				layout = null;
			else
				layout = findLayout("Default");
		}
		return layout;
	}
	
	/**
	 * Finds the top-level layout for the specified name.
	 */
	public LayoutElement findLayout(String name) {
		return null;
	}

	/**
	 * Creates the layout element for the specified name.
	 */
	protected LayoutElement createLayout(String name) {
		return null;
	}

	/**
	 * Returns the element a newly created child inherits from, if any.
	 */
	protected LayoutElement findInherited(LayoutElement layout) {
		return null;
	}

	/**
	 * Sets the parent.
	 */
	public void setParent(LayoutElement parent) {
		this.parent = parent;
	}

	/**
	 * Returns the specified attribute of this layout element. If attribute is not defined for this
	 * layout element, it is looked up in the base element, the defaults and the parent element.
	 */
	public Object getAttribute(String name2) {
		// Lookup order is local, then base, then lookupDefault, then parent. The base call runs
		// this same chain, so the base's defaults and parents win over this element's defaults.
		Object value = attributes.getProperty(name2);
		if (value == null) {
			if (base != null) {
				value = base.getAttribute(name2);
				if (value != null)
					return value;
			}
			value = lookupDefault(name2);
			if (value == null) {
				if (parent != null)
					value = parent.getAttribute(name2);
			}
		}
		return value;
	}

	/**
	 * Supplies a default value for an attribute not set on this element or its base.
	 */
	protected Object lookupDefault(String name) {
		return null;
	}

	/**
	 * Sets the specified attribute to the specified value.
	 */
	public void setAttribute(String name2, Object value) {
		attributes.setProperty(name2, value);
	}
	
	/**
	 * Returns the previously installed base element.
	 */
	public LayoutElement getBase() {
		return base;
	}

	/**
	 * Sets the base element of this layout element.
	 */
	public void setBase(LayoutElement base) {
		this.base = base;
	}

	/**
	 * Returns the name of this layout element.
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * Returns the number of attributes set for this layout element.
	 */
	public int getAttributeCount() {
		return attributes.countProperties();
	}

	/**
	 * Returns the alignment specified for this layout element.
	 */
	public Alignment getAlign(String name) {
		Object value = getAttribute(name);
		Alignment align;
		if (value != null && value instanceof Alignment)
			align = (Alignment) value;
		else {
			// The generic "Align" attribute is the fallback for any other name, and TOP_LEFT is
			// the fallback for "Align" itself, which ends the recursion.
			if ("Align".equalsIgnoreCase(name))
				align = Alignment.TOP_LEFT;
			else {
				align = getAlign("Align");
			}
		}
		return align;
	}

	/**
	 * Returns the font for this layout element.
	 */
	public Font getFont(String name) {
		Object value = getAttribute(name);
		Font font;
		if (value != null && value instanceof Font)
			font = (Font) value;
		else {
			// Same two-step fallback as getAlign: a named font falls back to "Font", and "Font"
			// falls back to the default font.
			if ("Font".equalsIgnoreCase(name))
				font = Font.createDefault();
			else {
				font = getFont("Font");
			}
		}
		return font;
	}

	/**
	 * Returns the color for this layout element.
	 */
	public Color getColor(String name) {
		Object value = getAttribute(name);
		Color color;
		if (value != null && value instanceof Color)
			color = (Color) value;
		else {
			if ("Color".equalsIgnoreCase(name))
				color = Color.createDefault();
			else {
				color = getColor("Color");
			}
		}
		return color;
	}

	/**
	 * Returns the bitmap data for this layout element.
	 */
	public BitmapData getBitmap(String name) {
		Object value = getAttribute(name);
		BitmapData data;
		if (value != null && value instanceof BitmapData)
			data = (BitmapData) value;
		else
			data = null;
		return data;
	}

	/**
	 * Returns the bounding rectangle for this layout element.
	 */
	public Rect2 getRect(String name) {
		Object value = getAttribute(name);
		Rect2 bound;
		// The rectangle is scaled by SizeFactor on every read. With a factor of 2, a 10,10,100,40
		// bound becomes 20,20,200,80.
		if (value != null && value instanceof Rect2)
			bound = scaleRect((Rect2) value);
		else {
			if ("Rect".equalsIgnoreCase(name))
				bound = new Rect2();
			else {
				bound = getRect("Rect");
			}
		}
		return bound;
	}

	/**
	 * Returns the size for this layout element.
	 */
	public Size getSize(String name) {
		// Size.ZERO serves as the not-found marker and is checked by reference below. A Rect2
		// value is converted to its width and height.
		Size size = Size.ZERO;
		Object value = getAttribute(name);
		if (value != null) {
			if (value instanceof Size)
				size = (Size) value;
			else if (value instanceof Rect2) {
				Rect2 rect = (Rect2) value;
				size = new Size(rect.width, rect.height);
			}
		}

		// A found size is scaled by SizeFactor, so 100x40 with a factor of 2 gives 200x80. A
		// missing named size falls back to "Size", and "Size" falls back to a new Size.
		if (size != Size.ZERO)
			size = scaleSize(size);
		else {
			if ("Size".equalsIgnoreCase(name))
				size = new Size();
			else
				size = getSize("Size");
		}
		return size;
	}

	/**
	 * Returns the specified string attribute of this layout element.
	 */
	public String getString(String name) {
		Object value = getAttribute(name);
		return value != null && value instanceof String ? (String) value : null;
	}

	/**
	 * Returns the specified integer attribute of this layout element.
	 */
	public int getInt(String name) {
		Object value = getAttribute(name);
		return value != null && value instanceof PooledInt ? ((PooledInt) value).getValue() : 0;
	}

	/**
	 * Returns the Opacity of this layout element.
	 */
	public int getOpacity() {
		return getInt("Opacity");
	}

	/**
	 * Returns the background Opacity of this layout element.
	 */
	public int getBackOpacity() {
		Object value = getAttribute("BackOpacity");
		// Without its own BackOpacity, the background uses the element's Opacity.
		return value != null && value instanceof PooledInt ? ((PooledInt) value).getValue() : getOpacity();
	}

	public Size getLayoutSize() {
		// Size is preferred over Bound. Unlike getSize there is no fallback to another name, and
		// Size.ZERO is returned unscaled when neither is set.
		Size size = Size.ZERO;
		Object value = getAttribute("Size");
		if (value != null && value instanceof Size)
			size = (Size) value;
		else {
			value = getAttribute("Bound");
			if (value != null && value instanceof Rect2) {
				Rect2 rect = (Rect2) value;
				size = new Size(rect.width, rect.height);
			}
		}
		if (size != Size.ZERO)
			size = scaleSize(size);
		return size;
	}

	public String getType() {
		Object value = getAttribute("Type");
		return value != null && value instanceof String ? (String) value : null;
	}
	
	public int getSizeFactor() {
		PooledInt val = (PooledInt) getAttribute("SizeFactor");
		// Without a SizeFactor, the factor is 1 and sizes stay as given.
		return val != null ? val.getValue() : 1;
	}

	public Skin getSkin() {
		Object value = getAttribute("Skin");
		return value != null && value instanceof Skin ? (Skin) value : null;
	}

	@Override
	public int getLogLevel() {
		Object value = getAttribute("Trace");
		// Without a Trace attribute the level is -1.
		return value != null && value instanceof PooledInt ? ((PooledInt) value).getValue() : -1;
	}
	
	/**
	 * Compares the specified object with this one for equality. Returns true if object names
	 * are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if (obj != this) {
			if (!(obj instanceof LayoutElement))
				result = false;
			else {
				LayoutElement elem = (LayoutElement) obj;
				// Only element names are compared, so elements of different subclasses with the
				// same name are equal.
				if (!elementName.equals(elem.elementName))
					result = false;
			}
		}
		return result;
	}

	/**
	 * Returns a pretty-print of this layout element.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getElementName());
		sb.append("(");
		sb.append(getClass().getName());
		sb.append(")");
		return sb.toString();
	}

	protected Object getLocal(String name) {
		return attributes.getProperty(name);
	}

	/**
	 * Scales the specified rectangle by the current layout size factor.
	 */
	private Rect2 scaleRect(Rect2 rect) {
		// A scaled copy is returned, so the stored rectangle keeps its value.
		int fact = getSizeFactor();
		rect = new Rect2(rect.x, rect.y, rect.width, rect.height);
		rect.x *= fact;
		rect.y *= fact;
		rect.width *= fact;
		rect.height *= fact;
		return rect;
	}

	/**
	 * Scales the specified size by the current layout size factor.
	 */
	private Size scaleSize(Size size) {
		int fact = getSizeFactor();
		size = new Size(size.width, size.height);
		size.width *= fact;
		size.height *= fact;
		return size;
	}

	/**
	 * Finds the named node in the specified child node list.
	 */
	private Node findNodeByName(XmlDocument doc, NodeList ndList, String name) {
		Node node;
		int cnt = ndList.getLength();
		for (int i = 0; i < cnt; i++) {
			node = ndList.item(i);
			NamedNodeMap map = doc.getAttributes(node);
			if (map != null) {
				Node nameNode = map.getNamedItem("Name");
				String nodeName = nameNode != null ? nameNode.getNodeValue() : null;
				// The name match ignores case, and the first match wins.
				if (name.equalsIgnoreCase(nodeName))
					return node;
			}
		}
		node = null;
		return node;
	}

	/**
	 * Helper method to read a Size from XML-attributes.
	 */
	private Size readSize(NamedNodeMap nmap) {
		Node node;
		int width = 0;
		if ((node = nmap.getNamedItem("Width")) != null)
			width = PooledInt.parseIntOr(node.getNodeValue(), 0);
		int height = 0;
		if ((node = nmap.getNamedItem("Height")) != null)
			height = PooledInt.parseIntOr(node.getNodeValue(), 0);
		return new Size(width, height);
	}

	/**
	 * Helper method to read a Location from XML-attributes.
	 */
	private Point2 readLocation(NamedNodeMap nmap) {
		Node node;
		int x = 0;
		if ((node = nmap.getNamedItem("X")) != null)
			x = PooledInt.parseIntOr(node.getNodeValue(), 0);
		int y = 0;
		if ((node = nmap.getNamedItem("Y")) != null)
			y = PooledInt.parseIntOr(node.getNodeValue(), 0);
		return new Point2(x, y);
	}

	/**
	 * Helper method to read a Bound from XML-attributes.
	 */
	private Rect2 readBound(NamedNodeMap nmap) {
		Node node;
		int x = 0;
		if ((node = nmap.getNamedItem("X")) != null)
			x = PooledInt.parseIntOr(node.getNodeValue(), 0);
		int y = 0;
		if ((node = nmap.getNamedItem("Y")) != null)
			y = PooledInt.parseIntOr(node.getNodeValue(), 0);
		int width = 0;
		if ((node = nmap.getNamedItem("Width")) != null)
			width = PooledInt.parseIntOr(node.getNodeValue(), 0);
		int height = 0;
		if ((node = nmap.getNamedItem("Height")) != null)
			height = PooledInt.parseIntOr(node.getNodeValue(), 0);
		return new Rect2(x, y, width, height);
	}

	private PooledInt readTrace(NamedNodeMap nmap) {
		String str;
		Node node;
		if ((node = nmap.getNamedItem("TraceLevel")) != null)
			str = node.getNodeValue().toLowerCase();
		else
			str = null;
		// Without TraceLevel, or when parseTraceLevel returns -1, the level becomes 1.
		int level = str != null ? TraceManager2.levelMask(str) : -1;
		if (level == -1)
			level = 1;
		if ((node = nmap.getNamedItem("TraceTime")) != null)
			str = node.getNodeValue().toLowerCase();
		else
			str = null;
		int timeMode = str != null ? TraceManager2.timeModeMask(str) : -1;
		if (timeMode == -1)
			timeMode = 65536;
		// Level and time mode are OR-ed into one int. With no attributes this gives 1 | 65536 =
		// 65537.
		return PooledInt.obtainWithValue(level | timeMode);
	}

	private String readType(NamedNodeMap nmap) {
		Node node;
		String str;
		if ((node = nmap.getNamedItem("Type")) != null)
			str = node.getNodeValue();
		else
			str = null;
		// A missing or empty Type gives "Standard".
		return str == null || str.length() == 0 ? "Standard" : str;
	}
	
	private Skin readSkin(NamedNodeMap nmap) {
		Node node;
		String path;
		if ((node = nmap.getNamedItem("Path")) != null)
			path = node.getNodeValue();
		else
			path = null;
		String icon;
		if ((node = nmap.getNamedItem("Index")) != null)
			icon = node.getNodeValue();
		else
			icon = null;
		return Skin.create(path, icon);
	}

	private MenuItem2 readMenuItem(NamedNodeMap nmap) {
		Node node;
		String name;
		if ((node = nmap.getNamedItem("Name")) != null)
			name = node.getNodeValue();
		else
			name = getElementName();
		int icon;
		// The icon index is 100 when missing or unparsable. The text falls back to the name, which
		// in turn falls back to the element name.
		if ((node = nmap.getNamedItem("IconIndex")) != null)
			icon = PooledInt.parseIntOr(node.getNodeValue(), 100);
		else
			icon = 100;
		String action;
		if ((node = nmap.getNamedItem("Action")) != null)
			action = node.getNodeValue();
		else
			action = null;
		String text;
		if ((node = nmap.getNamedItem("Text")) != null)
			text = node.getNodeValue();
		else
			text = name;
		return MenuItem2.create(icon, action, name, text); 
	}

	private BitmapData readBitmap(NamedNodeMap nmap) {
		Node node;
		String image;
		if ((node = nmap.getNamedItem("Image")) != null)
			image = node.getNodeValue();
		else
			image = getElementName();
		String mask;
		if ((node = nmap.getNamedItem("Mask")) != null)
			mask = node.getNodeValue();
		else
			mask = getElementName();
		int tileW;
		if ((node = nmap.getNamedItem("TileWidth")) != null)
			tileW = PooledInt.parseIntOr(node.getNodeValue(), 0);
		else
			tileW = 0;
		int tileH;
		if ((node = nmap.getNamedItem("TileHeight")) != null)
			tileH = PooledInt.parseIntOr(node.getNodeValue(), 0);
		else
			tileH = 0;

		BitmapData bm = BitmapData.create(image, mask);
		// A tile size is set only when both tile dimensions are positive.
		if (tileW > 0 && tileH > 0)
			bm.setTile(new Size(tileW, tileH));
		// FilePath is resolved through the full attribute chain, so a resolver set on a parent or
		// base is used.
		FilePathResolver resolver = (FilePathResolver) getAttribute("FilePath");
		bm.setStreamSource(resolver);
		return bm;
	}

	private Font readFont(NamedNodeMap nmap) {
		Node node;
		String name;
		if ((node = nmap.getNamedItem("FontFace")) != null)
			name = node.getNodeValue();
		else
			name = "Tahoma";
		int size;
		if ((node = nmap.getNamedItem("FontSize")) != null)
			size = PooledInt.parseIntOr(node.getNodeValue(), 12);
		else
			size = 12;
		FontStyle style;
		if ((node = nmap.getNamedItem("FontStyle")) != null)
			style = Font.parseStyle(node.getNodeValue());
		else
			style = Font.DEFAULT_STYLE;
		Color color;
		color = readColor(nmap, "Color");
		return Font.create(name, name, size, style, color);
	}

	private Color readColor(NamedNodeMap nmap, String name) {
		Color color = null;
		Node node = nmap.getNamedItem(name);
		if (node != null) {
			String str = node.getNodeValue();
			// A numeric value takes precedence over ColorName. The cast keeps the low 32 bits, so
			// "#FF8000" gives 0xFF8000 and "#FFFFFFFF" gives -1.
			if (str != null && str.length() > 0) {
				long value = parseNumber(str, 0);
				color = new Color((int) value);
			}
		}
		if (color == null) {
			node = nmap.getNamedItem("ColorName");
			if (node != null) {
				String str = node.getNodeValue();
				color = Color.parseOrDefault(str, Color.DEFAULT);
			}
			else
				color = Color.DEFAULT;
		}
		return color;
	}

	private Alignment readAlign(NamedNodeMap nmap) {
		Node node = nmap.getNamedItem("Value");
		String str = node != null ? node.getNodeValue() : null;
		// Unrecognized values keep TOP_LEFT, and matching ignores case.
		Alignment align = Alignment.TOP_LEFT;
		if (str != null) {
			if ("TopCenter".equalsIgnoreCase(str))
				align = Alignment.TOP_CENTER;
			else if ("MiddleCenter".equalsIgnoreCase(str))
				align = Alignment.MID_CENTER;
			else if ("BottomCenter".equalsIgnoreCase(str))
				align = Alignment.BOT_CENTER;
			else if ("TopRight".equalsIgnoreCase(str))
				align = Alignment.TOP_RIGHT;
			else if ("MiddleRight".equalsIgnoreCase(str))
				align = Alignment.MID_RIGHT;
			else if ("BottomRight".equalsIgnoreCase(str))
				align = Alignment.BOT_RIGHT;
			else if ("TopLeft".equalsIgnoreCase(str))
				align = Alignment.TOP_LEFT;
			else if ("MiddleLeft".equalsIgnoreCase(str))
				align = Alignment.MID_LEFT;
			else if ("BottomLeft".equalsIgnoreCase(str))
				align = Alignment.BOT_LEFT;
		}
		return align;
	}

	private PooledInt readInt(NamedNodeMap nmap) {
		Node node = nmap.getNamedItem("Value");
		long lval = node != null ? parseNumber(node.getNodeValue(), 0) : 0;
		// A missing Value gives 0, and values wider than 32 bits are truncated by the cast.
		return PooledInt.obtainWithValue((int) lval);
	}

	private String readString(NamedNodeMap nmap) {
		String value;
		Node node = nmap.getNamedItem("Value");
		if (node != null)
			value = node.getNodeValue();
		else
			value = "";
		return value;
	}

	/**
	 * Parses a decimal number, or a hexadecimal one when prefixed with '#'.
	 */
	private long parseNumber(String s, long defval) {
		if (s != null && s.length() > 0) {
			// '#' selects hexadecimal, so "#1F" gives 31, while "42" is read as decimal. Null or
			// empty input returns defval.
			if (s.charAt(0) == '#')
				defval = PooledLong.parseHexLong(s.substring(1), defval);
			else
				defval = PooledLong.parseLong(s, defval);
		}
		return defval;
	}
}
