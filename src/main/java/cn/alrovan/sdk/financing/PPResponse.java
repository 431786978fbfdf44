/*
 * Callback contract for a response: OnResponse gets one of the RESPONSE_* codes, where 0 means
 * success, together with the response text.
 */
package cn.alrovan.sdk.financing;

import java.io.Serializable;

public abstract interface PPResponse
  extends Serializable
{
  public static final int RESPONSE_DATA_ERROR = 3;
  public static final int RESPONSE_NETWORK_ERROR = 2;
  public static final int RESPONSE_SUCCESSFUL = 0;
  public static final int RESPONSE_UNKOWN_ERROR = 4;
  public static final int RESPONSE_USER_CANCEL = 1;
  
  public abstract void OnResponse(int responseCode, String response);
}
