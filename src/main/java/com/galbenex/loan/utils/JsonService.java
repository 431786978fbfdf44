/*
 * Fetches and parses an update descriptor from a URL. parseJson issues a GET and reads the whole
 * body with readStream. It copies five string fields of the first element of the returned JSON
 * array into a map and sets the shared Constant.MANDATORY_UPDATE flag as a side effect.
 */
package com.galbenex.loan.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonService {

    // 解析Json更新接口
    public HashMap<String, String> parseJson(String path) throws Exception {
        HashMap<String, String> updateInfo = new HashMap<String, String>();
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The 5000 ms limit applies to establishing the connection.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        /// 读取完整的服务器响应流，包含了返回的Json数据,返回码为200，解析该Json数据，更新到updateInfo，然后返回
        if(conn.getResponseCode() == 200) {
            InputStream inStream = conn.getInputStream();
            byte[] data = readStream(inStream);
            // The bytes are decoded with the platform default charset.
            String result = new String(data);
            // The body must be a JSON array whose first element holds all six keys; an empty array
            // or a missing key throws JSONException out of parseJson.
            JSONArray jsonObject = new JSONArray(result);
            JSONObject obj = jsonObject.getJSONObject(0);
            updateInfo.put("version", obj.getString("version"));
            updateInfo.put("package", obj.getString("package"));
            updateInfo.put("url", obj.getString("url"));
            updateInfo.put("desc", obj.getString("desc"));
            updateInfo.put("low_version", obj.getString("low_version"));
            Constant.MANDATORY_UPDATE = obj.getBoolean("mandatory_update");
        } else {
            updateInfo = null; /// 获取不到更新数据
        }
        return updateInfo;
    }

    public static byte[] readStream(InputStream inStream) throws Exception{
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];  /// 分1024个小桶取
        // Each read returns up to 1024 bytes, or -1 at end of stream. Only the len bytes actually
        // read are copied, so a 2500-byte body arrives as 1024, 1024 and 452. Both streams are
        // closed afterwards.
        int len = 0;
        // 把输入流不停的读，然后放在outStream缓存流中
        while( (len = inStream.read(buffer)) != -1){
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();  //返回全局缓存流
    }
}
