/*
 * Holds a fixed set of three application languages, each with a code, a resource key for its
 * display name and a Locale, and picks one of them from the JVM default locale. getCurrent maps
 * the locale captured at class load onto CN, EN or ZH. forCode looks a language up by its code,
 * and buildChoices turns the set into parallel name and code arrays. Display names are resolved
 * through a ResourceSource that the caller passes in.
 */
package yco.lib.timezone;

import java.util.Locale;

import yco.lib.data.ResourceSource;
import app.lib.sys.Pair;
import app.lib.sys.TextBuffer;

/**
 * 
 * Contains application languages and get current language from system
 *
 */

public class Language {

	//region private constructor
	// #####          Private Constructor          ######



	private Language(){
    }

    private Language(String code, String nameKey, Locale klocale){
        this();
        this.code = code;
        this.nameKey = nameKey;
        this.locale = klocale;
    }

    //endregion private constructor
    //region public get methods
    // #####             Get Methods               ######

	// simplified Chinese locales map to CN, other "zh" locales to ZH
	public static final Language getCurrent(){
		// defaultLocale is read only once, when the class initialises, so a later change to the
		// JVM default locale is not seen here.
		synchronized(Language.class){
			Locale rlocale = defaultLocale;
	        String code = rlocale.getLanguage();
	        if(TextBuffer.isNullOrEmpty(code)){
	        	return EN;
	        } else if(CN.getCode().equalsIgnoreCase(code)){
	            return CN;
	        } else if(EN.getCode().equalsIgnoreCase(code)){
	            return EN;
	        } else if(ZH.getCode().equalsIgnoreCase(code)){
	    		// Locale.PRC, Locale.CHINA and Locale.SIMPLIFIED_CHINESE all denote zh_CN, so
	    		// zh_CN gives CN while zh_TW or a bare zh falls through to ZH.
	    		if (rlocale.equals(Locale.PRC)) {
	    			return CN;
	    		}
	    		if (rlocale.equals(Locale.CHINA)) {
	    			return CN;
	    		}
	    		if (rlocale.equals(Locale.SIMPLIFIED_CHINESE)) {
	    			return CN;
	    		}
		        return ZH;
	        }
	        // Any other language, such as fr, falls back to EN.
	        return EN;
		}
	}

    /**
     * Matching ignores case, so CN finds the cn language, and a null or unknown code gives null.
     */
    public static final Language forCode(String code){
        if(CN.getCode().equalsIgnoreCase(code)){
            return CN;
        }
        if(EN.getCode().equalsIgnoreCase(code)){
            return EN;
        }
        if(ZH.getCode().equalsIgnoreCase(code)){
            return ZH;
        }
        return null;
    }

    public String getCode(){
        return this.code;
    }

    public String getNameKey(){
        return this.nameKey;
    }
    
    public String resolveName(ResourceSource values){
    	String rk = getNameKey();
    	// All three constants have a non-empty name key, so each resolves through values, whose
    	// readText may return null for a missing key.
    	return (!TextBuffer.isNullOrEmpty(rk)) ? values.readText(rk) : fallbackName;
    }

    public Locale getLocale(){
        return this.locale;
    }

    /**
     * Both arrays follow the order of ALL, which is EN, CN, ZH: the first array holds display
     * names and the second holds the matching codes.
     */
    public static final Pair buildChoices(ResourceSource values){
		int size = ALL.length;
        String[] result0 = new String[size];
        Object[] result1 = new Object[size];
        for (int kloc = 0; kloc < size; kloc++) {
        	result0[kloc] = ALL[kloc].resolveName(values);
        	result1[kloc] = ALL[kloc].getCode();
        }
        return new Pair(result0, result1);
    }

    //endregion public get methods
	//region public common methods
	// #####             Common  Methods           ######

    @Override
    public String toString(){
        return getClass().getSimpleName() + "(" + getCode() + ")";
    }

    @Override
    public boolean equals(Object rvalue){
        boolean result = false;
        if(rvalue != null){
            if(rvalue == this){
                 result =true;
            } else if(rvalue instanceof Language){
                 // Equality depends only on the code, compared ignoring case.
                 result = ((Language) rvalue).getCode().equalsIgnoreCase(getCode());
            }
        }
        return result;
    }

	//endregion public common methods
	//region static structures
	// #####       Static Data Structures          ######

    public static final Language CN = new Language("cn", "yco_s_lang_cn_name", Locale.PRC);
    public static final Language EN = new Language("en", "yco_s_lang_en_name", Locale.US);
    public static final Language ZH = new Language("zh", "yco_s_lang_zh_name", Locale.TAIWAN);

    private static Locale defaultLocale = Locale.getDefault();

    /**
     * Static fields initialise in textual order, so ALL must stay below the three constants or it
     * would hold nulls.
     */
    private static final Language[] ALL = new Language[]{EN, CN, ZH};

    private String fallbackName;
    private String code;
    private String nameKey;
    private Locale locale;

	//endregion static structures
}
