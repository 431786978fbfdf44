/*
 * Empty base class; it declares no members for its subclasses to share.
 */
package com.galbenex.opensource.jsbridge.handler;

public class BaseHandler {

}
