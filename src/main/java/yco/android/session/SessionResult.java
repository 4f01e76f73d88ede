/*
 * Lists session outcomes, each pairing a numeric code with a string resource for its user message.
 * getMessage resolves that text through a Context, and fromCode maps a number back to its
 * constant.
 */
package yco.android.session;

import android.content.Context;
import android.content.res.Resources;

import app.android.ResourceIds;

public enum SessionResult {
	/**
	 * Codes run from 0 to 8 in declaration order with no duplicates, so fromCode finds at most one
	 * match.
	 */
	NO_ERROR(0, ResourceIds.yco_sy_rc_no_error),
	INVALID_SESSION(1, ResourceIds.yco_sy_rc_invalid_session),
	INVALID_CREDENTIAL(2, ResourceIds.yco_sy_rc_invalid_credential),
	INVALID_USERNAME(3, ResourceIds.yco_sy_rc_invalid_username),
	INVALID_PASSWORD(4, ResourceIds.yco_sy_rc_invalid_password),
	INVALID_AUTH_ID(5, ResourceIds.yco_sy_rc_invalid_auth_id),
	SESSION_ERROR(6, ResourceIds.yco_sy_rc_session_error),
	UNAUTHORIZED_ERROR(7, ResourceIds.yco_sy_rc_unauthorized_error),
	SESSION_EXPIRED(8, ResourceIds.yco_sy_rc_session_expired);

	private int code;
	private int messageResId;
	
	private SessionResult(int code, int messageResId) {
		this.code = code;
		this.messageResId = messageResId;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public int getMessageResId() {
		return this.messageResId;
	}
	
	/**
	 * The Context is needed only to reach Resources for the string lookup.
	 */
	public String getMessage(Context ctx) {
		Resources r = ctx.getResources();
		return r.getString(getMessageResId());
	}
	
	/**
	 * This is a linear scan over values(). For example, code 8 returns SESSION_EXPIRED, while 9 or
	 * -1 match nothing.
	 */
	public static final SessionResult fromCode(int code) {
		for (SessionResult sc : values())
			if (sc.getCode() == code) return sc;
		//--- unknown codes are treated as unauthorized
		return UNAUTHORIZED_ERROR;		
	}
	
	@Override
	public String toString() {
		// For example, this returns "SessionResult(NO_ERROR)" rather than the bare constant name.
		return "SessionResult(" + name() + ")";
	}
}
