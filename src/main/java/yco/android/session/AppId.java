/*
 * Enumerates application entries, each with a numeric id, a package name, a string resource id and
 * a session-only flag. fromId does a linear search over the constants and returns UNKNOWN, the
 * only constant with a null package name, for any id that does not match. Some constants share a
 * resource id, such as SI and SI_SESSION. toString wraps the constant name, giving for example
 * "AppId(SESSMGR)".
 */
package yco.android.session;

import app.android.PrefKeys;
import app.android.ResourceIds;

public enum AppId implements PrefKeys
{
  UNKNOWN     (  0L, null                          , ResourceIds.yco_sy_app_id_unknown,   false),
  SESSMGR     (  1L, "net.sampleco.sessmgr"        , ResourceIds.yco_sy_app_id_sessmgr,   false),
  SYSADM      (  2L, "net.sampleco.sysadm"         , ResourceIds.yco_sy_app_id_sysadm,    true),
  PINFO       ( 10L, "net.sampleco.pinfo"          , ResourceIds.yco_sy_app_id_pinfo,     true),
  TEST        ( 99L, "yco.android.test"            , ResourceIds.yco_sy_app_id_test,      true),
  DCLK        (100L, "yco.dclock"                  , ResourceIds.yco_sy_app_id_dclk,      false),
  SS          (110L, "yco.sstock"                  , ResourceIds.yco_sy_app_id_ss,        false),
  SI          (120L, "yco.sinvest"                 , ResourceIds.yco_sy_app_id_si,        false),
  SI_SESSION  (128L, "net.sampleco.pis.sinvest"    , ResourceIds.yco_sy_app_id_si,        true),
  NR          (130L, "yco.nreminder"               , ResourceIds.yco_sy_app_id_nr,        false),
  NR_LITE     (131L, "net.sampleco.nreminderlite"  , ResourceIds.yco_sy_app_id_nr_lite,   false),
  NR_SESSION  (138L, "net.sampleco.pis.nreminder"  , ResourceIds.yco_sy_app_id_nr,        true),
  TL_SESSION  (139L, "net.sampleco.pis.todolist"   , ResourceIds.yco_sy_app_id_tl,        true),
  HA          (140L, "net.sampleco.haccount"       , ResourceIds.yco_sy_app_id_ha,        false),
  HA_LITE     (141L, "net.sampleco.haccountlite"   , ResourceIds.yco_sy_app_id_ha_lite,   false),
  HA_SESSION  (148L, "net.sampleco.pis.haccount"   , ResourceIds.yco_sy_app_id_ha,        true),
  SC          (150L, "net.sampleco.ext.scollect"   , ResourceIds.yco_sy_app_id_sc,        false),
  CM          (160L, "net.sampleco.contactm"       , ResourceIds.yco_sy_app_id_cm,        false),
  CM_SESSION  (168L, "net.sampleco.pis.contactm"   , ResourceIds.yco_sy_app_id_cm,        true),
  DC          (170L, "net.sampleco.dconnect"       , ResourceIds.yco_sy_app_id_dc,        false),
  PM          (180L, "net.sampleco.perfmon"        , ResourceIds.yco_sy_app_id_pm,        false);
  
  /**
   * Unique across all constants, so fromId can match at most one of them.
   */
  private long      appId;
  private String    packageName;
  private int       resId;
  /**
   * True for SYSADM, PINFO, TEST and each constant ending in _SESSION; it is read only through
   * isSessionOnly.
   */
  private boolean   sessionOnly;
  
  private AppId( long appId, String pkgName, int resId, boolean sessionFlag ) {
    this.appId = appId;
    this.packageName = pkgName;
    this.resId = resId;
    this.sessionOnly = sessionFlag;
  }

  public long getAppId() {
    return appId;
  }

  public boolean isSessionOnly() {
    return this.sessionOnly;
  }

  /**
   * For example fromId(131) gives NR_LITE, while fromId(5) gives UNKNOWN.
   */
  public static final AppId fromId( long appId ) {
    AppId[] values = values();
    for ( AppId value : values )
      if ( value.getAppId() == appId )
        return value;
    return AppId.UNKNOWN;
  }

  @Override
  public String toString() {
    return "AppId(" + name() + ")";
  }
}
