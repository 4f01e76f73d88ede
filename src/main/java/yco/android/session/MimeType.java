/*
 * Maps contacts data MIME type strings, most of them standard Android types and a few third-party
 * or custom ones, to a label string resource and an icon drawable resource. An icon id of 0 marks
 * a type that has no icon. UNDEFINED carries the literal "Undefined" instead of a MIME string.
 * Only the MIME string has a getter, and toString wraps it, as in
 * "MimeType(vnd.android.cursor.item/note)".
 */
package yco.android.session;

import app.android.Drawables;
import app.android.ResourceIds;

public enum MimeType
{
  PHONE             ("vnd.android.cursor.item/phone_v2"                          , ResourceIds.yco_mimetype_phone, Drawables.yco_mimetype_phone ),
  EMAIL             ("vnd.android.cursor.item/email_v2"                          , ResourceIds.yco_mimetype_email, Drawables.yco_mimetype_email ),
  NAME              ("vnd.android.cursor.item/name"                              , ResourceIds.yco_mimetype_structured_name, 0 ),
  ORGANIZATION      ("vnd.android.cursor.item/organization"                      , ResourceIds.yco_mimetype_organization, 0 ),
  POSTAL            ("vnd.android.cursor.item/postal-address_v2"                 , ResourceIds.yco_mimetype_structured_postal, Drawables.yco_mimetype_postal ),
  WEBSITE           ("vnd.android.cursor.item/website"                           , ResourceIds.yco_mimetype_website, Drawables.yco_mimetype_website ),
  WHATSAPP          ("vnd.android.cursor.item/vnd.com.whatsapp.profile"          , ResourceIds.yco_mimetype_whatsapp, 0 ),
  WHATSAPP_VOIP     ("vnd.android.cursor.item/vnd.com.whatsapp.voip.call"        , ResourceIds.yco_mimetype_whatsapp_voip, 0 ),
  CMDATA            ("vnd.android.cursor.item/vnd.net.sampleco.cmdata"           , ResourceIds.yco_mimetype_cmdata, 0 ),
  SIP_ADDRESS       ("vnd.android.cursor.item/sip_address"                       , ResourceIds.yco_mimetype_sip_address, 0 ),
  IM                ("vnd.android.cursor.item/im"                                , ResourceIds.yco_mimetype_im, Drawables.yco_mimetype_message ),
  EVENT             ("vnd.android.cursor.item/contact_event"                     , ResourceIds.yco_mimetype_event, Drawables.yco_mimetype_event ),
  PHOTO             ("vnd.android.cursor.item/photo"                             , ResourceIds.yco_mimetype_photo, Drawables.yco_mimetype_photo ),
  GROUP_MEMBERSHIP  ("vnd.android.cursor.item/group_membership"                  , ResourceIds.yco_mimetype_group_membership, 0 ),
  NICKNAME          ("vnd.android.cursor.item/nickname"                          , ResourceIds.yco_mimetype_nickname, 0 ),
  NOTE              ("vnd.android.cursor.item/note"                              , ResourceIds.yco_mimetype_note, Drawables.yco_mimetype_note ),
  RELATION          ("vnd.android.cursor.item/relation"                          , ResourceIds.yco_mimetype_relation, 0 ),
  /**
   * Uses a vnd.com.google prefix, unlike the vnd.android prefix of the entries above.
   */
  CONTACT_MISC      ("vnd.com.google.cursor.item/contact_misc"                   , ResourceIds.yco_mimetype_contact_misc, 0 ),

  /**
   * Fallback constant whose string is not a MIME type, so it cannot match a real data row type.
   */
  UNDEFINED         ("Undefined"                                                 , ResourceIds.yco_mimetype_undefined, 0 );

  private String mimeType;
  /**
   * String resource id for the display label; it is set for every constant, including UNDEFINED.
   */
  private int labelResId;
  /**
   * 0 for types without an icon, such as NAME, ORGANIZATION and RELATION.
   */
  private int iconResId;

  
  private MimeType( String mimeTypeVal, int labelResId, int iconResId )
  {
    this.mimeType = mimeTypeVal;
    this.labelResId = labelResId;
    this.iconResId = iconResId;
  }

  
  public String getMimeType()
  {
    return mimeType;
  }

  
  @Override
  public String toString()
  {
    return "MimeType(" + getMimeType() + ")";
  }

}
