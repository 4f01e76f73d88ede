package app.lib.sys;

import java.io.File;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* A wrapper of XML document to access elements of an XML file.
*/
public final class XmlDocument implements SystemConstants
{
	private String name;
	private Document document = null;
	private AccessMode mode = AccessMode.READ;
	private Node root = null;
	private Node current = null;
	private boolean loaded = false;
	private boolean quiet = false;

	/**
	* Create a hidden constructor for an XML document.
	*/
	protected XmlDocument()
	{
	}

	/**
	* Open an XML file.
	* @param name document name
	*/
	public static XmlDocument open(String name)
	{
		return open(name, null);
	}

	/**
	* Open an XML file.
	* @param name document name
	* @param resolver path resolver, or null for the default one
	*/
	public static XmlDocument open(String name, FilePathResolver resolver)
	{
		// An object is always returned, even when loading fails. Check isLoaded before use.
		XmlDocument object = new XmlDocument();
		object.name = name;
		object.load(name, resolver);
		return object;
	}

	/**
	* Open an XML file.
	* @param name document name
	* @param resolver path resolver, or null for the default one
	* @param quietMode true to suppress the not-found message
	*/
	public static XmlDocument open(String name, FilePathResolver resolver, 
		boolean quietMode)
	{
		XmlDocument object = new XmlDocument();
		object.quiet = quietMode;
		object.name = name;
		object.load(name, resolver);
		return object;
	}

	/**
	* Close an XML file.
	* @param doc XML document
	*/
	public static void close(XmlDocument doc)
	{
		// Does nothing. load has already closed the input stream.
		return;
	}

	/**
	* Return the file extension.
	*/
	public static final String getExtension()
	{
		return ".xml";
	}

	/**
	* Return true if the document is successfully loaded.
	*/
	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	* Returns <code>true</code> if given node is an element node.
	*/
	public boolean isElement(Node node)
	{
		return node != null && node.getNodeType() == Node.ELEMENT_NODE;
	}

	/**
	* Returns list of nodes with given name which matches.
	*/
	public NodeList getElementsByName(String name)
	{
		return document==null ? null : document.getElementsByTagName(name);
	}

	/**
	* Returns list of children nodes belonging to given parent node.
	*/
	public NodeList getChildren(Node parent)
	{
		return parent == null ? null : parent.getChildNodes();
	}

	/**
	* Returns the next sibling node.
	*/
	public Node getNextSibling(Node sibling)
	{
		return sibling == null ? null : sibling.getNextSibling();
	}

	/**
	* Get attribute list of node element.
	*/
	public NamedNodeMap getAttributes(Node node)
	{
		return node == null ? null : node.getAttributes();
	}

	/**
	* Returns root node.
	*/
	public Node getRoot()
	{
		return root;
	}

	/**
	* Returns string representation of this object.
	*/
	@Override
	public String toString()
	{
		return "XmlDocument(" + name + ")";
	}

	/**
	* Load XML document.
	* @param name document name
	*/
	private void load(String name, FilePathResolver resolver)
	{
		InputStream stream = null;
		Configurator configurator;
		Log logger;
		String schema;
		String fileName;

		loaded = false;
		// A null name leaves the document unloaded, with no root.
		if (name == null) return;
		configurator = Configurator.getInstance();
		// Names map to configuration keys. For "menu" these are "xml.menu.file", which can
		// redirect to another file, and "xml.menu.schema". Without a schema, no validation is
		// done.
		fileName = configurator.getConfigOr("xml." + name + ".file", name);
		schema = configurator.getConfig("xml." + name + ".schema");
		logger = TraceManager.getInstance();
		if (resolver == null) resolver = FilePathResolver.getInstance();
		do
		{
			// Append extension if no extension
			if (fileName.lastIndexOf('.') < 0)
				fileName += getExtension();

			try
			{
				stream = resolver.openStream(fileName);
				// A missing file is logged unless quiet mode is on. The document then stays
				// unloaded.
				if (stream == null) 
				{
					if (!quiet)
					{
						logger.tracef("Document [%s] not found in path [%s]", 
							fileName, resolver.toString());
					}
					break;
				}

				if (logger.isWarnEnabled())
					logger.tracef("Open document [%s] as input stream", fileName);
				parse2(stream, schema);
			}
			catch (Exception ex)
			{
				// Parse, schema and feature errors are logged at debug level and leave loaded
				// false.
				logger.debugf("Load data from document [%s] schema [%s] failed: %s", 
					fileName, schema, ex.getMessage());
				loaded = false;
				break;
			}
		}
		while (false);

		// The stream is closed after the loop on every path, including after a parse failure.
		if (stream != null)
		{
			try { stream.close(); }
			catch (Exception ex)
			{
				logger.debugf("Close document [%s] failed: %s",
					fileName, ex.getMessage());
			}
		}
	}

	/**
	* Parse the document from the stream, validating it against the schema
	* file if one is given.
	* @param stream input stream
	* @param schemaFile schema file path, or null
	*/
	private void parse2(InputStream stream, String schemaFile) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Block external entities and DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setIgnoringComments(true);
		factory.setIgnoringElementContentWhitespace(true);
		if (schemaFile != null)
		{
			// The schema is read as a plain file path and does not go through the resolver.
			File schema = new File(schemaFile);
			SchemaFactory schemFact = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema oSchema = schemFact.newSchema(schema);
			factory.setSchema(oSchema);
		}

		DocumentBuilder builder = factory.newDocumentBuilder();
		document = builder.parse(stream);
		root = document.getDocumentElement();
		// The document counts as loaded only when it has a root element.
		loaded = root == null ? false : true;
	}
}
