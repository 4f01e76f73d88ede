/*
 * Represents a user session's credentials, rights, validity and result code, and converts it to
 * and from a small XML document whose root is session and whose children carry one field each.
 * fromString and toXmlString wrap readFrom and writeTo over UTF-8 bytes, logging failures and
 * returning null. query and update start a session at result code 0 when the database offers a
 * query executor and hand it on with the callback; otherwise they report result code 1 to the
 * callback at once. Because the constructors are private, instances come only from these factories
 * and copy.
 */
package app.lib.db;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.lib.sys.PooledInt;
import app.lib.sys.TextBuffer;

/**
 * User session information.
 */
public final class Session extends DbObject
{
    /**
     * Returns null for null or empty text, for any exception while reading, which is logged, and
     * for a document whose root is not session.
     */
    public static final Session fromString(String xml)
    {
        Session session = null;

        if (!TextBuffer.isNullOrEmpty(xml))
        {
            session = new Session();
            InputStream is = null;
            boolean ok;

            try
            {
                byte[] buf = xml.getBytes("UTF-8");
                is = new BufferedInputStream(new ByteArrayInputStream(buf));
                ok = session.readFrom(is);
            }
            catch (Exception x)
            {
                session.getLogger().logException(x);
                ok = false;
            }
            finally
            {
                if (is != null)
                {
                    try { is.close(); } catch (Exception x) { }
                }
            }

            // A read that returns false discards the partly filled session.
            if (!ok)
            {
                session = null;
            }
        }

        return session;
    }

    /**
     * Returns null for a null session or when writing fails, after logging the failure.
     */
    public static final String toXmlString(Session session)
    {
        String data = null;

        if (session != null)
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(512);

            try
            {
                session.writeTo(bos);
                bos.flush();
                data = bos.toString("UTF-8");
            }
            catch (Exception x)
            {
                session.getLogger().logException(x);
            }
            finally
            {
                try { bos.close(); } catch (Exception x) { }
            }
        }

        return data;
    }

    /**
     * A null callback throws IllegalArgumentException. A null database, or one without a query
     * executor, yields a session with result code 1, which fails isSuccess and is passed to the
     * callback directly instead of running the query.
     */
    public static final void query(Database db, QueryBuilder query, SessionCallback callback)
    {
        if (callback == null)
        {
            throw new IllegalArgumentException("No session callback");
        }

        QueryExecutor qe = (db != null ? db.getQueryExecutor() : null);
        Session session = new Session(qe != null ? 0 : 1);

        if (session.isSuccess())
        {
            qe.executeQuery(db, query, session, callback);
        }
        else
        {
            callback.onSession(session);
        }
    }

    /**
     * Same flow as query, calling executeUpdate instead of executeQuery.
     */
    public static final void update(Database db, QueryBuilder update, SessionCallback callback)
    {
        if (callback == null)
        {
            throw new IllegalArgumentException("No session callback");
        }

        QueryExecutor qe = (db != null ? db.getQueryExecutor() : null);
        Session session = new Session(qe != null ? 0 : 1);

        if (session.isSuccess())
        {
            qe.executeUpdate(db, update, session, callback);
        }
        else
        {
            callback.onSession(session);
        }
    }

    @Override
    public String getName()
    {
        return "Session";
    }

    public String getUsername()
    {
        return openSession;
    }

    public String getKeyCode()
    {
        return keyCode;
    }

    public String getPasscode()
    {
        return passcode;
    }

    public void setPasscode(String passcode)
    {
        this.passcode = passcode;
    }

    public int getSessionTimeout()
    {
        return sessionTimeout;
    }

    public Right findRight(String rightCode)
    {
        return (rightList != null ? rightList.findRight(rightCode) : null);
    }

    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    public boolean isSuccess()
    {
        return resultCode == 0;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }

    public boolean isValid()
    {
        return validFlag;
    }

    /**
     * Carries every field, including flags and passcode, with a copied right list. rightList is
     * never null here, because init creates one and readFrom only replaces it with a parsed list.
     */
    public Session copy()
    {
        Session clone = new Session(this.resultCode);

        clone.openSession = this.openSession;
        clone.attachSession = this.attachSession;
        clone.keyCode = this.keyCode;
        clone.sessionTimeout = this.sessionTimeout;
        clone.rightList = this.rightList.copy();
        clone.validFlag = this.validFlag;
        clone.flags = this.flags;
        clone.passcode = this.passcode;

        return clone;
    }

    /**
     * Fills fields from the children of a session root, matching tag names case-insensitively and
     * ignoring non-element nodes and unknown tags. Returns false only for another root tag; a root
     * with no children still returns true. Parser and SAX failures come out as IOException.
     */
    public boolean readFrom(InputStream is) throws IOException
    {
        boolean ok = false;

        try
        {
            DocumentBuilderFactory factory;
            DocumentBuilder builder;
            Document doc;
            Element root;

            factory = DocumentBuilderFactory.newInstance();

            try
            {
                // Refuses documents with a DOCTYPE when the parser supports the feature; otherwise
                // parsing continues without it.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (ParserConfigurationException x)
            {
                // parser does not support this feature
            }

            builder = factory.newDocumentBuilder();
            doc = builder.parse(is);
            root = doc.getDocumentElement();
            // The root tag check ignores case, so SESSION is accepted.
            ok = ("session".equalsIgnoreCase(root.getTagName()));

            if (ok)
            {
                NodeList items = root.getChildNodes();
                Element em;
                String name;
                String value;
                int itemCount = (items != null ? items.getLength() : 0);

                for (int ii = 0; ii < itemCount; ++ii)
                {
                    if (!(items.item(ii) instanceof Element))
                    {
                        continue;
                    }

                    em = (Element)items.item(ii);
                    name = em.getTagName();
                    value = em.getTextContent();

                    if ("username".equalsIgnoreCase(name))
                    {
                        openSession = value;
                    }
                    else if ("session_code".equalsIgnoreCase(name))
                    {
                        attachSession = value;
                    }
                    else if ("key_code".equalsIgnoreCase(name))
                    {
                        keyCode = value;
                    }
                    else if ("passcode".equalsIgnoreCase(name))
                    {
                        passcode = value;
                    }
                    else if ("session_tmo".equalsIgnoreCase(name))
                    {
                        // Text that parseIntOr cannot read falls back to 0.
                        sessionTimeout = PooledInt.parseIntOr(value, 0);
                    }
                    else if ("right_list".equalsIgnoreCase(name))
                    {
                        RightList rl = new RightList();

                        // A right list that fails to parse leaves the current one in place, which
                        // for a fresh session is the empty list from init.
                        if (rl.parseFrom(value))
                        {
                            rightList = rl;
                        }
                    }
                    else if ("valid_flag".equalsIgnoreCase(name))
                    {
                        // Only the value 1 makes the session valid; 0, 2 or unreadable text leave
                        // it invalid.
                        validFlag = (1 == PooledInt.parseIntOr(value, 0));
                    }
                    else if ("result_code".equalsIgnoreCase(name))
                    {
                        // Unreadable result text falls back to 6, so isSuccess turns false.
                        resultCode = PooledInt.parseIntOr(value, 6);
                    }
                }
            }
        }
        catch (ParserConfigurationException x)
        {
            throw new IOException(x);
        }
        catch (SAXException x)
        {
            throw new IOException(x);
        }

        return ok;
    }

    /**
     * Writes each string field only when non-empty, session_tmo only when positive and right_list
     * whenever a list exists, while valid_flag and result_code are always written. flags are not
     * written, so they do not survive a round trip through toXmlString and fromString. Example:
     * username u, timeout 0, valid, result 0 yields username, right_list, valid_flag 1 and
     * result_code 0 under session.
     */
    public void writeTo(OutputStream os) throws IOException
    {
        try
        {
            DocumentBuilderFactory factory;
            DocumentBuilder builder;
            Document doc;

            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            doc = builder.newDocument();

            Element root = doc.createElement("session");
            doc.appendChild(root);

            if (!TextBuffer.isNullOrEmpty(openSession))
            {
                Element el = doc.createElement("username");
                el.appendChild(doc.createTextNode(openSession));
                root.appendChild(el);
            }

            if (!TextBuffer.isNullOrEmpty(attachSession))
            {
                Element el = doc.createElement("session_code");
                el.appendChild(doc.createTextNode(attachSession));
                root.appendChild(el);
            }

            if (!TextBuffer.isNullOrEmpty(keyCode))
            {
                Element el = doc.createElement("key_code");
                el.appendChild(doc.createTextNode(keyCode));
                root.appendChild(el);
            }

            if (!TextBuffer.isNullOrEmpty(passcode))
            {
                Element el = doc.createElement("passcode");
                el.appendChild(doc.createTextNode(passcode));
                root.appendChild(el);
            }

            if (sessionTimeout > 0)
            {
                Element el = doc.createElement("session_tmo");
                el.appendChild(doc.createTextNode(String.valueOf(sessionTimeout)));
                root.appendChild(el);
            }

            if (rightList != null)
            {
                Element el = doc.createElement("right_list");
                el.appendChild(doc.createTextNode(rightList.serialize()));
                root.appendChild(el);
            }

            Element el = doc.createElement("valid_flag");
            el.appendChild(doc.createTextNode(validFlag ? "1" : "0"));
            root.appendChild(el);

            el = doc.createElement("result_code");
            el.appendChild(doc.createTextNode(String.valueOf(resultCode)));
            root.appendChild(el);

            writeDocument(os, doc);
        }
        catch (TransformerException x)
        {
            throw new IOException(x);
        }
        catch (ParserConfigurationException x)
        {
            throw new IOException(x);
        }
    }

    /**
     * Serializes the document to the stream with the default transformer, leaving out the XML
     * declaration.
     */
    private static void writeDocument(OutputStream os, Document doc) throws TransformerException
    {
        Transformer tf = TransformerFactory.newInstance().newTransformer();

        tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

        StreamResult sr = new StreamResult(os);
        DOMSource source = new DOMSource(doc);

        tf.transform(source, sr);
    }

    /**
     * Shared by both constructors: an empty right list, invalid, no flags and the given result
     * code; the string fields and timeout keep their Java defaults of null and 0.
     */
    private void init(int resultCode)
    {
        this.rightList = new RightList();
        this.validFlag = false;
        this.resultCode = resultCode;
        this.flags = 0;
    }

    private Session(int resultCode)
    {
        init(resultCode);
    }

    /**
     * Used by fromString, starting at result code 0 so a parsed document without result_code
     * succeeds.
     */
    private Session()
    {
        this(0);
    }

    /**
     * Holds the username, returned by getUsername and written as the username element.
     */
    private String openSession;
    /**
     * Written and read as the session_code element; copy carries it too.
     */
    private String attachSession;
    private String keyCode;
    private int sessionTimeout;
    private RightList rightList;
    private boolean validFlag;
    private int resultCode;
    /**
     * Set through setFlags and kept by copy, but never serialized.
     */
    private int flags;

    private String passcode;
}//Session
