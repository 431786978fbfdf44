package com.galbenex.opensource.callback;

/**
 * Lets shared code read and write storage without depending on any one backend. The key and the
 * type together identify an entry, so the same key under a different type is a separate entry.
 */
public interface StorageDataCallback {
    /**
     * 存储的数据回调，主要用来对 sp，数据库等存储方式的写操作
     *
     * @param key 存储的键
     * @param data 存储的键对应的值
     */
    void setData(String key, String type, String data);

    /**
     * 取出数据的回调
     *
     * @param key 取出数据对应的键 key
     * @return 返回对应的值
     */
    String getData(String key, String type);

    /**
     * 删除相应的数据的键值对的回调
     *
     * @param key 需要删除的键
     */
    void removeData(String key, String type);
}
