/*
 * Loads a widget layout from its definition node, then opens a second layout document chosen
 * through the skin and Configurator settings. The Element children of that document's first
 * "SkinItems" element are passed to findChildByNode. Children are cached by name in cache4 as
 * CSkinLayout instances parented to this widget. lookupDefault takes attribute fallbacks from
 * another layout registered with ALayoutManager.
 */
package yco.lib.uif.layout;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.lib.sys.Config;
import app.lib.sys.Configurator;
import app.lib.sys.FilePathResolver;
import app.lib.sys.XmlDocument;
import yco.lib.uif.ALayoutManager;
import yco.lib.uif.Skin;

public final class CWidgetLayout extends LayoutElement
{
	private Config cache4;

	public CWidgetLayout (String name)
	{
		super(name);
		initCache();
	}

	protected void finalize() throws Throwable
	{
		if(cache4!=null)
			cache4.release2();
	}

	public void initFromNode (XmlDocument doc, Node pDefNode)
	{
		// Attributes already present mean the node was loaded, so a repeat call returns at once.
		if(getAttributeCount()>0)
			return;

		int i, attrCount;
		Node node;
		NamedNodeMap attrs;
		
		attrs = doc.getAttributes(pDefNode);
		if(attrs!=null)
		{
			attrCount = attrs.getLength();
			for(i=0; i<attrCount; i++)
			{
				node = attrs.item(i);
				if(node.getNodeName()!=null && node.getNodeValue()!=null)
					setAttribute(node.getNodeName(), node.getNodeValue());
			}
		}

		loadChildren(doc, doc.getChildren(pDefNode));

		final String name = getElementName();
		final Skin skin = getSkin();
		// Without a skin, no path is set and the entry key is built from "index".
		String filePath = skin!=null ? skin.getName17() : null;
		String entryFileName = skin!=null ? skin.getEntryPage() : "index";

		Configurator config = Configurator.getInstance();

		XmlDocument layoutDoc;
		FilePathResolver pResolver = null;

		if(filePath!=null)
		{
			// For element "main" the key is "uif.layout.main.path", and the skin's getName17 value
			// stays when that key is unset.
			filePath = config.getConfigOr("uif.layout."+name+".path", filePath);
			pResolver = FilePathResolver.createWithPath(filePath);
			setAttribute("FilePath", pResolver);
		}
		
		// For element "main" and entry page "home" the key is "uif.layout.main.home", giving
		// "index" when unset.
		entryFileName = config.getConfigOr("uif.layout."+name+"."+entryFileName, "index");

		if(pResolver==null)
			pResolver = FilePathResolver.getInstance();

		layoutDoc = XmlDocument.open(entryFileName, pResolver);

		// A missing or unloaded document ends initialization after the node's own attributes and
		// children are in place.
		if(layoutDoc==null || !layoutDoc.isLoaded())
			return;


		NodeList skinNodes = layoutDoc.getElementsByName("SkinItems");
		if(skinNodes==null || skinNodes.getLength()<1)
			return;

		NodeList children = doc.getChildren(skinNodes.item(0));
		int childCount = children!=null ? children.getLength() : 0;

		for(i=0; i<childCount; i++)
		{
			node = children.item(i);
			// Only Element nodes are passed on; text and comment nodes are skipped.
			if(node instanceof Element)
				findChildByNode(doc, children, node);
		}
	}

	protected Object lookupDefault (String name)
	{
		final ALayoutManager lm = ALayoutManager.getInstance();

		// The search tries the layout registered under this element's name, then the one named by
		// "Extends", then findLayout on "Type".
		LayoutElement layout = lm.getLayout(getElementName());
		if(layout==null)
		{
			String fileName = (String )getLocal("Extends");
			if(fileName!=null)
				layout = lm.getLayout(fileName);

			if(layout==null)
			{
				fileName = (String )getLocal("Type");
				if(fileName!=null)
					layout = lm.findLayout(fileName);
			}
		}
		
		// The layout!=this check stops the element from taking defaults from itself.
		return (layout!=null && layout!=this) ? layout.getAttribute(name) : null;
	}


	public LayoutElement findLayout (String layoutName)
	{
		// cache4 is checked first, then the base's findLayout; null comes back when neither has
		// the name.
		LayoutElement child = (LayoutElement )cache4.getProperty(layoutName);
		if(child==null)
		{
			LayoutElement base = getBase();
			if(base!=null)
			{
				child = base.findLayout(layoutName);
				if(child!=null)
					return child;
			}

			return null;
		}

		return child;
	}

	protected LayoutElement createLayout (String name)
	{
		LayoutElement e = (LayoutElement )cache4.getProperty(name);
		if(e==null)
		{
			e = create(CSkinLayout.class, name);
			e.setParent(this);
			cache4.setProperty(name, e);
		}

		return e;
	}



	private void initCache()
	{
		cache4 = Config.acquire();
	}
}
