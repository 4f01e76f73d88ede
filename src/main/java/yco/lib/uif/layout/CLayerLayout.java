/*
 * Builds a layer layout from a definition node and caches child layouts by name in cache3, a
 * Config acquired at construction and released in finalize. initFromNode sends each child of a
 * "Widgets" section to findChildByNode and hands a "General" section to loadChildren. createLayout
 * creates CWidgetLayout children on demand. findChild and findNamedChild look in cache3 before
 * falling back to getBase().
 */
package yco.lib.uif.layout;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.lib.sys.Config;
import app.lib.sys.XmlDocument;

public final class CLayerLayout extends LayoutElement
{
	private Config cache3;

	public CLayerLayout (String name)
	{
		super(name);
		initCache();
	}

	protected void finalize() throws Throwable
	{
		if(cache3!=null)
			cache3.release2();
	}

	public void initFromNode (XmlDocument doc, Node pDefNode)
	{
		// Only the direct children of pDefNode are examined, and every "Widgets" or "General"
		// section is processed in document order, not just the first one.
		Node node = pDefNode.getFirstChild();
		String name;
		NodeList children;
		int i, widgetCount;
		while(node!=null)
		{
			name = node.getNodeName();
			// Section names match regardless of case, and other names are ignored.
			if("Widgets".equalsIgnoreCase(name))
			{
				children = doc.getChildren(node);
				widgetCount = children!=null ? children.getLength() : 0;

				for(i=0; i<widgetCount; i++)
					findChildByNode(doc, children, children.item(i));
			}
			else if("General".equalsIgnoreCase(name))
			{
				loadChildren(doc, doc.getChildren(node));
			}

			node = doc.getNextSibling(node);
		}
	}


	public LayoutElement findChild (String name)
	{
		// A name in cache3 wins; otherwise the base is asked, and null comes back when neither has
		// it.
		LayoutElement child = (LayoutElement )cache3.getProperty(name);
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
		// The first cached element whose getType() equals type, ignoring case, is returned before
		// the base is searched.
		for(String key: cache3.getKeys())
		{
			e = (LayoutElement )cache3.getProperty(key);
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
		// A repeated name returns the existing child instead of creating a second one.
		LayoutElement e = (LayoutElement )cache3.getProperty(name);
		if(e==null)
		{
			e = create(CWidgetLayout.class, name);
			e.setParent(this);
			cache3.setProperty(name, e);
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
		return (child instanceof CWidgetLayout) ? findChild(child.getElementName()) : null;
	}



	private void initCache()
	{
		cache3 = Config.acquire();
	}
}
