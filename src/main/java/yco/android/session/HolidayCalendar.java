/*
 * Lists holiday calendars by code: country codes first, then the religious calendars, then NONE.
 * Each constant is tied to a name resource and a description resource. fromCode matches codes
 * without regard to case and returns null when nothing matches. buildChoices turns all constants
 * into parallel arrays of display names and codes, with NONE placed at the front and the remaining
 * entries passed to Utilities.sortStrings.
 */
package yco.android.session;

import android.content.Context;

import app.android.ResourceIds;
import app.lib.sys.Pair;
import yco.lib.timezone.Utilities;

public enum HolidayCalendar
{
  AU          ( "AU"        , ResourceIds.yco_hcal_name_australian, ResourceIds.yco_hcal_id_australian ),
  AT          ( "AT"        , ResourceIds.yco_hcal_name_austrian, ResourceIds.yco_hcal_id_austrian ),
  BR          ( "BR"        , ResourceIds.yco_hcal_name_brazilian, ResourceIds.yco_hcal_id_brazilian ),
  CA          ( "CA"        , ResourceIds.yco_hcal_name_canadian, ResourceIds.yco_hcal_id_canadian ),
  CN          ( "CN"        , ResourceIds.yco_hcal_name_china, ResourceIds.yco_hcal_id_china ),
  DE          ( "DE"        , ResourceIds.yco_hcal_name_german, ResourceIds.yco_hcal_id_german ),
  DK          ( "DK"        , ResourceIds.yco_hcal_name_danish, ResourceIds.yco_hcal_id_danish ),
  ES          ( "ES"        , ResourceIds.yco_hcal_name_spain, ResourceIds.yco_hcal_id_spain ),
  FI          ( "FI"        , ResourceIds.yco_hcal_name_finnish, ResourceIds.yco_hcal_id_finnish ),
  FR          ( "FR"        , ResourceIds.yco_hcal_name_french, ResourceIds.yco_hcal_id_french ),
  GB          ( "GB"        , ResourceIds.yco_hcal_name_uk, ResourceIds.yco_hcal_id_uk ),
  GR          ( "GR"        , ResourceIds.yco_hcal_name_greek, ResourceIds.yco_hcal_id_greek ),
  HK          ( "HK"        , ResourceIds.yco_hcal_name_hong_kong, ResourceIds.yco_hcal_id_hong_kong ),
  ID          ( "ID"        , ResourceIds.yco_hcal_name_indonesian, ResourceIds.yco_hcal_id_indonesian ),
  IE          ( "IE"        , ResourceIds.yco_hcal_name_irish, ResourceIds.yco_hcal_id_irish ),
  IN          ( "IN"        , ResourceIds.yco_hcal_name_indian, ResourceIds.yco_hcal_id_indian ),
  IT          ( "IT"        , ResourceIds.yco_hcal_name_italian, ResourceIds.yco_hcal_id_italian ),
  JP          ( "JP"        , ResourceIds.yco_hcal_name_japanese, ResourceIds.yco_hcal_id_japanese ),
  KR          ( "KR"        , ResourceIds.yco_hcal_name_south_korea, ResourceIds.yco_hcal_id_south_korea ),
  MX          ( "MX"        , ResourceIds.yco_hcal_name_mexican, ResourceIds.yco_hcal_id_mexican ),
  MY          ( "MY"        , ResourceIds.yco_hcal_name_malaysian, ResourceIds.yco_hcal_id_malaysian ),
  NL          ( "NL"        , ResourceIds.yco_hcal_name_dutch, ResourceIds.yco_hcal_id_dutch ),
  NO          ( "NO"        , ResourceIds.yco_hcal_name_norwegian, ResourceIds.yco_hcal_id_norwegian ),
  NZ          ( "NZ"        , ResourceIds.yco_hcal_name_new_zealand, ResourceIds.yco_hcal_id_new_zealand ),
  PH          ( "PH"        , ResourceIds.yco_hcal_name_philippines, ResourceIds.yco_hcal_id_philippines ),
  PL          ( "PL"        , ResourceIds.yco_hcal_name_polish, ResourceIds.yco_hcal_id_polish ),
  PT          ( "PT"        , ResourceIds.yco_hcal_name_portuguese, ResourceIds.yco_hcal_id_portuguese ),
  RU          ( "RU"        , ResourceIds.yco_hcal_name_russian, ResourceIds.yco_hcal_id_russian ),
  SE          ( "SE"        , ResourceIds.yco_hcal_name_swedish, ResourceIds.yco_hcal_id_swedish ),
  SG          ( "SG"        , ResourceIds.yco_hcal_name_singapore, ResourceIds.yco_hcal_id_singapore ),
  TW          ( "TW"        , ResourceIds.yco_hcal_name_taiwan, ResourceIds.yco_hcal_id_taiwan ),
  US          ( "US"        , ResourceIds.yco_hcal_name_usa, ResourceIds.yco_hcal_id_usa ),
  VN          ( "VN"        , ResourceIds.yco_hcal_name_vietnamese, ResourceIds.yco_hcal_id_vietnamese ),
  ZA          ( "ZA"        , ResourceIds.yco_hcal_name_south_africa, ResourceIds.yco_hcal_id_south_africa ),
  
  CHRISTIAN   ( "CHRISTIAN" , ResourceIds.yco_hcal_name_christian, ResourceIds.yco_hcal_id_christian ),
  ISLAMIC     ( "ISLAMIC"   , ResourceIds.yco_hcal_name_islamic, ResourceIds.yco_hcal_id_islamic ),
  JEWISH      ( "JEWISH"    , ResourceIds.yco_hcal_name_jewish, ResourceIds.yco_hcal_id_jewish ),

  /**
   * Its description resource is 0, so getDescription gives null for NONE.
   */
  NONE        ( "NONE"      , ResourceIds.yco_hcal_name_none, 0 );

  private String code;
  private int nameResId;
  private int descResId;
  
  private HolidayCalendar( String code, int nameResId, int descResId ) {
    this.code = code;
    this.nameResId = nameResId;
    this.descResId = descResId;
  }

  public String getCode() {
    return this.code;
  }
  
  /**
   * Resource ids of 0 or below mean there is no resource, so the result is null and no lookup is
   * made; the same rule applies in getDescription.
   */
  public String getName( Context context ) {
    return nameResId <= 0 ? null : context.getResources().getString( nameResId );
  }
  
  public String getDescription( Context context ) {
    return descResId <= 0 ? null : context.getResources().getString( descResId );
  }
  
  /**
   * For example "us" and "US" both give US; null or an unknown code such as "XX" gives null, since
   * equalsIgnoreCase is false for both.
   */
  public static final HolidayCalendar fromCode( String code ) {
    HolidayCalendar[] values = HolidayCalendar.values();
    for ( HolidayCalendar value : values ) {
      if ( value.getCode().equalsIgnoreCase( code ) )
        return value;
    }
    return null;
  }
  
  /**
   * Returns a Pair of the names array followed by the codes array, both sized to the number of
   * constants and matched by index.
   */
  public static final Pair buildChoices( Context context, boolean sort ) {
    HolidayCalendar[] values = values();
    int count = values.length;
    String[] codes = new String[count];
    String[] names = new String[count];
    // NONE goes into slot 0 first, so the loop fills slots 1 up to count-1 with the other
    // constants in declaration order; with 38 constants that is slots 1 to 37.
    codes[0] = NONE.getCode();
    names[0] = NONE.getName( context );
    int i = 1;
    for ( HolidayCalendar value : values ) {
      // Skipping NONE here stops it from appearing twice, so exactly count entries are filled and
      // no slot is left null by the loop.
      if ( value != NONE ) {
        codes[i] = value.getCode();
        names[i] = value.getName( context );
        i++;
      }
    }
    // Finally we sort the non-NONE entries.
    Utilities.sortStrings( names, codes, 1, names.length - 1, sort );
    // The names array is first and the codes array second, so callers must read the Pair in that
    // order.
    return new Pair( names, codes );
  }
  
  @Override
  public String toString() {
    // Gives for example "HolidaysCalendar(US)".
    return "HolidaysCalendar(" + this.getCode() + ")";
  }
}
