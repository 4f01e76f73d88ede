/*
 * A leaf layout element whose initFromNode copies the definition node's attributes and loads its
 * children once; getSizeFactor is fixed at 1.
 */
package yco.lib.uif.layout;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import app.lib.sys.XmlDocument;

public final class CSkinLayout extends LayoutElement
{
	public CSkinLayout (String name)
	{
		super(name);
	}

	public final int getSizeFactor()
	{
		return 1;
	}

	public void initFromNode (XmlDocument doc, Node pDefNode)
	{
		int i, attrCount;
		Node node;
		NamedNodeMap attrs;
		// A nonzero attribute count means the element is already loaded, so later calls do
		// nothing.
		if(getAttributeCount()<=0)
		{
			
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
		}
	}
}
