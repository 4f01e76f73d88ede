package yco.lib.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.lib.sys.CAttributeNameException;
import app.lib.sys.CSystem;
import app.lib.sys.Configurator;
import app.lib.sys.FilePathResolver;
import app.lib.sys.SystemConstants;
import app.lib.sys.TextBuffer;
import app.lib.sys.TraceManager2;
import app.lib.sys.XmlDocument;
import yco.lib.timezone.Language;

/**
 *
 * Abstract container of resource values (strings, integers and arrays)
 * loaded from XML resource files under the values path, with references
 * between values, included files and an optional parent for fallback.
 *
 */

public abstract class AResourceValues implements ResourceSource, SystemConstants {

	/**
	 * Created lazily by GetDefault and then shared.
	 */
	private static volatile ResourceSource defaultValues = null;
	static String systemValuesName = "system_values";

	static {
		// Runs after the field initializer, so the configured name replaces "system_values" when
		// one is set.
		initSystemValuesName();
	}

    private TraceManager2 log;
	private String name;
	private Map values;				// map by names
	private List includedFiles;		// file names
	private ResourceSource parent;	// fallback values

	//region public constructors
	// #####          Public Constructors          ######



	public AResourceValues(String name){
		this.name = name;
		this.values = new HashMap(32);
		this.includedFiles = new ArrayList();
		this.parent = null;
	}

	public AResourceValues(){
		this("ResourceValues");
	}

	@Override
	protected void finalize() throws Throwable {
		values.clear();
	}

	//endregion public constructors
	//region public get methods
	// #####             Get Methods               ######

	public static final ResourceSource GetDefault(){
		if(defaultValues != null){
			return defaultValues;
		} else {
			synchronized (AResourceValues.class) {
				if(defaultValues != null){
					return defaultValues;
				} else {
					String dfcn = AResourceValues$System.class.getName();
					// The implementation class comes from the configuration and defaults to
					// AResourceValues$System.
					String rlcn = Configurator.getInstance().getConfigOr("res.values.class", dfcn);
					TraceManager2 rlt = TraceManager2.readSystemProperties();
					ResourceSource kdef;
					try {
						kdef = (ResourceSource) CSystem.createPrivilegedDefaultInstance(
								Class.forName(rlcn),
								rlt
							);
					} catch (Exception raux) {
						String smsg = raux.toString();
						rlt.trace((Object) ("Initialize resource values failed:" + LINE_SEPARATOR + smsg));
						// Any creation failure, including an unknown class name, is logged and
						// ends as InternalError, so GetDefault never returns null.
						throw new InternalError(smsg);
					}
					// The system implementation builds its parent defaults. Any other
					// implementation only reloads itself.
					if(kdef instanceof AResourceValues$System){
						((AResourceValues$System) kdef).loadDefaults();
					} else {
						kdef.reset();
					}
					defaultValues = kdef;
					return defaultValues;
				}
			}
		}
	}

	public String getName10(){
		return this.name;
	}

	public final TraceManager2 getLog(){
		if (log == null) {
			// The log is named by defaultName(), not by the resource name.
			String lname = defaultName();
			log = TraceManager2.createManager(lname, lname);
		}
		return log;
	}

	public String defaultName(){
		return "ResourceValues";
	}

	public String getValuesPath(){
		return CSystem.getConfig().getBaseDirectory() + FILE_SEPARATOR + "values";
	}

	//endregion public get methods
	//region public common methods
	// #####             Common  Methods           ######

	@Override
	public String readText(String key){
		String result = null;
		if(!TextBuffer.isNullOrEmpty(key)){
			// Names are stored lower-cased with Locale.US in parseResources, so lookups must
			// lower-case the same way.
			String lkey = key.toLowerCase(Locale.US);
			Object value = findValue(lkey);
			if(value == null){
				// result = null
			} else if(value instanceof String){
				result = (String) value;
			} else if(value instanceof NumberTag){
				// string reference
				String kloc = ((NamedTag) value).getValue();
				// A reference to its own key, or one that leads into a loop, gives null. Any other
				// reference is resolved again through readText, so chains are followed.
				if(lkey.equals(kloc) || isTextCycle(lkey)){
					result = null;
				} else {
					result = readText(kloc);
				}
			} else {
				// Integer, integer-reference and array entries throw here instead of returning
				// null.
				throw new IllegalArgumentException("Key [" + key + "] not string");
			}
		}
		return result;
	}

	@Override
	public InputStream openStream(String name){
		// The name is a key whose string value is the file name. The resolver is given the
		// language folder followed by the plain values folder.
		InputStream iks = null;
		String kname = readText(name);
		if(!TextBuffer.isNullOrEmpty(kname)){
			String npath = getValuesPath();
			Language rlang = Language.getCurrent();
			FilePathResolver kloc = FilePathResolver.createWithPath(
				npath
				+ FILE_SEPARATOR + rlang.getCode()
				+ PATH_SEPARATOR + npath);
			try {
				iks = kloc.openStream(kname);
			} catch(IOException ekx){
				// stream stays null
			} finally {
				// Released on every path. An IOException yields null.
				kloc.release();
			}
		}
		return iks;
	}

	// clears all values and reloads them for the current language
	@Override
	public void reset(){
		values.clear();
		// Clearing includedFiles lets include elements load again. The parent is not reloaded;
		// only its included file names are reused.
		includedFiles.clear();
		loadFiles(
			Language.getCurrent(),
			(parent != null && parent instanceof AResourceValues)
				? ((AResourceValues) parent).getIncludedFiles()
				: null
			);
	}

	// defined by name
	@Override
	public boolean equals(Object rvalue){
		// Equality depends only on the resource name.
		boolean result = true;
		if(rvalue != this){
			if(rvalue != null && rvalue instanceof AResourceValues){
				AResourceValues kxvalue = (AResourceValues) rvalue;
				if(!getName10().equals(kxvalue.getName10())){
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public String toString(){
		return getName10() + "(" + getClass().getName() + ")";
	}

	//endregion public common methods
	//region private common methods
	// #####           Private Methods             ######

	private void parseResources(XmlDocument xdoc, FilePathResolver fpkr){
		if(xdoc.isLoaded()){
			Node kroot = xdoc.getRoot();
			String kloc = kroot.getNodeName();
			if(!"resources".equalsIgnoreCase(kloc)){
				// The root element must be "resources" in any letter case, otherwise the whole
				// file is rejected.
				throw new CAttributeNameException("Invalid root name");
			}
			String elemName;
			String valuesName;
			NodeList kitems = xdoc.getChildren(kroot);
			int size = (kitems != null) ? kitems.getLength() : 0;
			Node x0;
			for(int kari = 0; kari < size; kari++){
				x0 = kitems.item(kari);
				if(xdoc.isElement(x0)){
					elemName = x0.getNodeName();
					NamedNodeMap kauxi = xdoc.getAttributes(x0);
					Node xa = (kauxi != null) ? kauxi.getNamedItem("name") : null;
					valuesName = (xa != null) ? xa.getNodeValue() : null;
					if(TextBuffer.isNullOrEmpty(valuesName)){
						throw new CAttributeNameException(
							"Invalid node [" + elemName + "] attribute [name] not present");
					}
					// A later entry with the same name replaces an earlier one. This includes
					// entries from files included earlier in the same document.
					valuesName = valuesName.toLowerCase(Locale.US);
					if("string".equalsIgnoreCase(elemName)){
						// add string value (may be a string reference)
						putString(valuesName, x0.getTextContent());
					} else if("integer".equalsIgnoreCase(elemName)){
						// add integer value (may be an integer reference)
						putInteger(valuesName, x0.getTextContent());
					} else if("string-array".equalsIgnoreCase(elemName)){
						// add array values as strings
						putArray(xdoc, valuesName, xdoc.getChildren(x0), 2);
					} else if("integer-array".equalsIgnoreCase(elemName)){
						// add array values as integers
						putArray(xdoc, valuesName, xdoc.getChildren(x0), 1);
					} else if("array".equalsIgnoreCase(elemName)){
						// add array (any) values
						putArray(xdoc, valuesName, xdoc.getChildren(x0), 0);
					} else if("include".equalsIgnoreCase(elemName)){
						// include another resource file once
						if(markIncluded(valuesName)){
							// Included files are parsed where they appear, so later entries in
							// this file override theirs. markIncluded skips files already loaded,
							// which also breaks include cycles.
							includeResource(valuesName, fpkr);
						}
					} else {
						// The exception ends parsing of this file in includeResource. Entries
						// stored before it remain.
						throw new CAttributeNameException("Invalid node name [" + elemName + "]");
					}
				} else {
					// comment or other informational nodes
				}
			}
		}
	}

	private void putString(String valuesName, String kvalue){
		Object kpln = parseStringValue(kvalue);
		values.put(valuesName, kpln);
	}

	private void putInteger(String valuesName, String kvalue){
		Object kpln = parseIntegerValue(kvalue);
		values.put(valuesName, kpln);
	}

	private void putArray(XmlDocument xdoc, String valuesName, NodeList kitems, int kopr){
		String elemName;
		int size = (kitems != null) ? kitems.getLength() : 0;
		// An array element with no child nodes is not stored, so lookups fall back to the parent.
		// An array holding only comments stores an empty list.
		if(size == 0){
			return;
		}
		List kitems2 = new ArrayList();
		Node x0;
		String kloc;
		for(int kari = 0; kari < size;kari++){
			x0 = kitems.item(kari);
			if(xdoc.isElement(x0)){
				elemName = x0.getNodeName();
				if(!"item".equalsIgnoreCase(elemName)){
					throw new CAttributeNameException("Invalid array item name [" + elemName + "]");
				}
				kloc = x0.getTextContent();
				// 2 parses items as strings, 1 as integers, anything else as untyped values.
				switch(kopr){
					case 2: {
						kitems2.add(parseStringValue(kloc));
					}; break;
					case 1: {
						kitems2.add(parseIntegerValue(kloc));
					}; break;
					default: {
						kitems2.add(parseValue(kloc));
					}; break;
				}
			} else {
				// comment or other info node
			}
		}
		values.put(valuesName, kitems2);
	}

	private Object parseStringValue(String kloc){
		Object kpln = kloc;
		if(!TextBuffer.isNullOrEmpty(kloc)){
			// checking embedded reference notation
			if(kloc.startsWith("@string/")){
				// reference to string in value (@string/name)
				String rloc = kloc.substring("@string/".length());
				if(TextBuffer.isNullOrEmpty(rloc)){
					throw new CAttributeNameException("Invalid string value [" + kloc + "]");
				}
				// "@string/title" becomes a reference to "title". A bare "@string/" throws.
				kpln = new NumberTag(rloc);
			}
		}
		return kpln;
	}

	private Object parseIntegerValue(String kloc){
		Object kpln = null;
		if(!TextBuffer.isNullOrEmpty(kloc)){
			// checking embedded reference notation
			if(kloc.startsWith("@integer/")){
				// reference to integer in value (@integer/name)
				String rloc = kloc.substring("@integer/".length());
				if(TextBuffer.isNullOrEmpty(rloc)){
					throw new CAttributeNameException("Invalid integer value [" + kloc + "]");
				}
				return new TextTag(rloc);
			} else {
				try {
					// Long.parseLong rejects surrounding whitespace, so text like " 42" with
					// newlines fails. Empty text becomes 0L.
					kpln = Long.parseLong(kloc);
				} catch(NumberFormatException nfx){
					throw new CAttributeNameException("Invalud integer value [" + kloc + "]");
				}
			}
		}
		if(kpln == null){
			kpln = 0L;
		}
		return kpln;
	}

	private Object parseValue(String kloc){
		Object kpln = kloc;
		String rloc;
		if(!TextBuffer.isNullOrEmpty(kloc)){
			// checking embedded reference notation
			if(kloc.startsWith("@string/")){
				// reference to string in value (@string/name)
				rloc = kloc.substring("@string/".length());
				if(TextBuffer.isNullOrEmpty(rloc)){
					throw new CAttributeNameException("Invalid string value [" + kloc + "]");
				}
				kpln = new NumberTag(rloc);
			} else if(kloc.startsWith("@integer/")){
				// reference to integer in value (@integer/name)
				rloc = kloc.substring("@integer/".length());
				if(TextBuffer.isNullOrEmpty(rloc)){
					throw new CAttributeNameException("Invalid integer value [" + kloc + "]");
				}
				kpln = new TextTag(rloc);
			} else if(kloc.startsWith("@array/")){
				// reference to array in value (@array/name)
				rloc = kloc.substring("@array/".length());
				if(TextBuffer.isNullOrEmpty(rloc)){
					throw new CAttributeNameException("Invalid array value [" + kloc + "]");
				}
				// Only untyped items accept array references.
				kpln = new TypeTag(rloc);
			}
		}
		return kpln;
	}

	private boolean isTextCycle(String lkey){
		List kseen = new ArrayList();
		String kcur = lkey;
		Object value = findValue(kcur);
		while(value instanceof NumberTag){
			if(kseen.contains(kcur)){
				return true;
			}
			kseen.add(kcur);
			kcur = ((NamedTag) value).getValue().toLowerCase(Locale.US);
			value = findValue(kcur);
		}
		return false;
	}

	private Object findValue(String key){
		Object result = null;	
		if(values.containsKey(key)){
			result = values.get(key);
		} else {
			// fall back to the parent values
			if(parent != null && parent instanceof AResourceValues){
				result = ((AResourceValues) parent).findValue(key);
			}
		}
		return result;
	}

	// loads and parses one resource file, logging any failure
	private void includeResource(String name, FilePathResolver kpkr){
		// A parse failure is logged, not thrown. The document is closed in every case.
		XmlDocument xdoc = XmlDocument.open(name, kpkr, true);
		try {
			parseResources(xdoc, kpkr);
		} catch(Exception kx){
			getLog().logException(kx);
			return;
		} finally {
			XmlDocument.close(xdoc);
		}
	}

	private void loadFiles(Language running, String[] loadedFiles){
		String name = getName10();
		String rpath = getValuesPath();
		FilePathResolver kpkr = FilePathResolver.createWithPath(
			(running != null) ? (rpath + FILE_SEPARATOR + running.getCode()) : rpath);
		try {
			includeResource(name, kpkr);
			int size = (loadedFiles != null) ? loadedFiles.length : 0;
			for(int kari = 0; kari < size; kari++){
				// Listed files load after this resource's own file, so their entries override
				// same-named ones.
				includeResource(loadedFiles[kari], kpkr);
			}
		} finally {
			kpkr.release();
		}
	}

	//endregion private common methods
	//region protected default methods
	// #####        Protected Default Methods      ######
	
	protected void loadDefaults(){
		AResourceValues defvalues = new DefaultResource();
		// The parent must load first so its included file names are known.
		defvalues.loadFiles((Language) null, (String[]) null);
		// Set before loading, so missing keys fall back to the language-neutral defaults.
		this.parent = defvalues;
		this.values.clear();
		loadFiles(Language.getCurrent(), defvalues.getIncludedFiles());
	}

	//endregion protected default methods
	//region package common methods
	// #####         Package Common Methods        ######

	// if true the file was added after check, if false the file is already there
	boolean markIncluded(String vname){
		// Check and add happen under one lock, so two threads cannot both add the same name. Names
		// compare case-insensitively.
		synchronized (this.includedFiles) {
			if(isIncluded(vname)){
				return false;
			} else {
				this.includedFiles.add(vname);
			}
			return true;
		}
	}

	boolean isIncluded(String vname){
		synchronized (this.includedFiles) {
			// This resource's own name always counts as included, so a file including it is
			// skipped.
			if (!vname.equalsIgnoreCase(getName10())) {
				int size = includedFiles.size();
				for(int kari = 0; kari < size; kari++){
					if(vname.equalsIgnoreCase((String) includedFiles.get(kari))){
						return true;
					}
				}
			} else {
				return true;
			}
			return false;
		}
	}

	String[] getIncludedFiles(){
		synchronized (this.includedFiles) {
			// Returns a copy, so callers cannot change the list.
			return (String[]) includedFiles.toArray(new String[0]);
		}
	}

	//endregion package common methods
	//region private static read trace methods
	// #####        Private Static Methods         ######

	private static void initSystemValuesName(){
		// Falls back to the same name as the field initializer.
		systemValuesName = Configurator.getInstance().getConfigOr("res.values.system", "system_values");
	}

	//endregion private static read trace methods
}
