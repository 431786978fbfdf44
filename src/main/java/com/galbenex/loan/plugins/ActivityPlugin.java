/*
 * Turns a Cordova open call into a launch of MPSimpleWebActivity. execute reads a share flag and
 * picks a helper. Each helper first calls open to rebuild the shared intent field with the url,
 * flag and title, adds the share extras when sharing, and then starts the activity.
 */
package com.galbenex.loan.plugins;

import android.content.Intent;

import com.galbenex.loan.activity.MPSimpleWebActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @description 本地跳转原生h5界面插件
 */

public class ActivityPlugin extends CordovaPlugin {
    public static String OPEN = "open";

    Intent intent=new Intent();
    private boolean isShare;

    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        if (OPEN.equals(action)) {
            // Arguments are positional: 0 share flag, 1 type, 2 url, 3 title, and when sharing 4
            // content, 5 image url, 6 share url; a missing or mistyped entry throws JSONException.
            isShare = args.getBoolean(0);
            if(isShare){
                openWithShare(args.getInt(1),args.getString(2),args.getString(3),args.getString(4),args.getString(5),args.getString(6),callbackContext);
            }else{
                openWithoutShare(args.getInt(1),args.getString(2),args.getString(3),callbackContext);
            }
        }
        return false;
    }


    private void openWithShare(int type,String url,String title,String content,String imgUrl,String shareUrl,CallbackContext callbackContext){
        open(url,isShare,title,type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("shareUrl", shareUrl);
        cordova.getActivity().startActivity(intent);
    }


    private void openWithoutShare(int type,String url,String title,CallbackContext callbackContext){
        open(url,isShare,title,type);
        cordova.getActivity().startActivity(intent);
    }

    //初始化基本数据
    public void open(String url,boolean isShare,String title,int type) {
        // Types 0 and 1 both build a fresh Intent; any other type keeps the Intent already held
        // and writes the extras onto it.
        if(type == 0){
            intent = new Intent(cordova.getActivity(), MPSimpleWebActivity.class);
        }else if(type == 1){
            intent = new Intent(cordova.getActivity(), MPSimpleWebActivity.class);
        }
        intent.putExtra("baseurl", url);
        intent.putExtra("isShare", isShare);
        intent.putExtra("title", title);
    }


}
