/*
 * Reads a form definition document in three steps. It registers each screen in the first "Screens"
 * element with the shared ALayoutManager. It loads the children of the first "General" element. It
 * then passes each child of the first "Widgets" element to findChildByNode. Child layouts are kept
 * by name in cache2, a Config acquired in the constructor and released in finalize, and
 * createLayout fills it with CWidgetLayout instances parented to this form. findChild and
 * findNamedChild search cache2 first and then the element returned by getBase().
 */
package yco.lib.uif.layout;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.lib.sys.Config;
import app.lib.sys.PooledInt;
import app.lib.sys.XmlDocument;
import yco.lib.uif.ALayoutManager;
import yco.lib.uif.Screen;

public final class CFormLayout extends LayoutElement
{
	private Config cache2;

	public CFormLayout (String name)
	{
		super(name);
		// cache2 must exist before any lookup or createLayout call, so it is acquired during
		// construction.
		initCache();
	}

	protected void finalize() throws Throwable
	{
		if(cache2!=null)
			cache2.release2();
	}

	public void initialize (XmlDocument doc)
	{
		int i;
		NodeList nodes = doc.getElementsByName("Screens");
		// Only the first "Screens" element counts, and its first child node starts the sibling
		// walk in registerScreens.
		if(nodes!=null && nodes.getLength()>=1)
			registerScreens(doc, nodes.item(0).getFirstChild());

		nodes = doc.getElementsByName("General");
		if(nodes!=null && nodes.getLength()>=1)
			loadChildren(doc, doc.getChildren(nodes.item(0)));

		nodes = doc.getElementsByName("Widgets");
		NodeList children;
		if(nodes!=null && nodes.getLength()>=1)
		{
			children = doc.getChildren(nodes.item(0));
			// A null child list is treated as empty, so no widgets are visited.
			int childCount = children!=null ? children.getLength() : 0;
			for(i=0; i<childCount; i++)
				findChildByNode(doc, children, children.item(i));
		}
	}


public LayoutElement findChild (String name)
	{
		// A cached entry wins over the base; only a miss goes to getBase(), and null comes back
		// when neither has the name.
		LayoutElement child = (LayoutElement )cache2.getProperty(name);
		if(child==null)
		{
			LayoutElement base = getBase();
			if(base!=null)
			{
				child = base.findChild(name);
				if(child!=null)
					return child;
			}

			return null;
		}

		return child;
	}

	public LayoutElement findNamedChild (String type)
	{
		LayoutElement e;
		// Matching on getType() ignores case, entries with a null type are skipped, and the first
		// hit in key order is returned.
		for(String key: cache2.getKeys())
		{
			e = (LayoutElement )cache2.getProperty(key);
			if(e!=null)
			{
				final String id = e.getType();
				if(id!=null && id.equalsIgnoreCase(type))
					return e;
			}
		}

		LayoutElement base = getBase();
		if(base!=null)
		{
			e = base.findNamedChild(type);
			if(e!=null)
				return e;
		}

		return null;
	}



	protected LayoutElement createLayout (String name)
	{
		// At most one CWidgetLayout is created per name, and a repeated name returns the cached
		// instance.
		LayoutElement e = (LayoutElement )cache2.getProperty(name);
		if(e==null)
		{
			e = create(CWidgetLayout.class, name);
			e.setParent(this);
			cache2.setProperty(name, e);
		}

		return e;
	}

	/**
	 * Finds layout element that is inherited by this element.
	 * @param child layout element lying in a layout 
	 * @return layout element inherited by this element
	 */
	protected LayoutElement findInherited (LayoutElement child)
	{
		// Only CWidgetLayout children have an inherited counterpart, found by element name through
		// findChild; any other child gives null.
		return (child instanceof CWidgetLayout) ? findChild(child.getElementName()) : null;
	}



	private void registerScreens (XmlDocument doc, Node pDefNode)
	{
		final ALayoutManager lm = ALayoutManager.getInstance();
		Node node = pDefNode;
		Node tempNode;
		NamedNodeMap attrs;
		int width, height;
		String portrait, landscape;
		while(node!=null)
		{
			// A node without attributes is skipped, but the walk still moves on to its next
			// sibling.
			attrs = doc.getAttributes(node);
			if(attrs!=null)
			{
				// A missing or unparsable Width or Height becomes 0 through parseIntOr.
				width = ((tempNode=attrs.getNamedItem("Width"))!=null) ? PooledInt.parseIntOr(tempNode.getNodeValue(), 0) : 0;
				height = ((tempNode=attrs.getNamedItem("Height"))!=null) ? PooledInt.parseIntOr(tempNode.getNodeValue(), 0) : 0;
				portrait = ((tempNode=attrs.getNamedItem("Portrait"))!=null) ? tempNode.getNodeValue() : "Default";
				// With Portrait="tall" and no Landscape attribute, both values are "tall"; with
				// neither attribute, both are "Default".
				landscape = ((tempNode=attrs.getNamedItem("Landscape"))!=null) ? tempNode.getNodeValue() : portrait;
				lm.addScreen(Screen.create(width, height, portrait, landscape));
			}

			node = doc.getNextSibling(node);
		}
	}

	private void initCache()
	{
		cache2 = Config.acquire();
	}
}
