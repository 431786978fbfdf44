package com.galbenex.opensource.callback;

/**
 * Lets shared code read and write storage without depending on any one backend. The storage name
 * and the key together identify an entry, so the same key under a different storage name is a
 * separate entry.
 */
public interface StorageDataCallback {
    /**
     * 存储的数据回调，主要用来对 sp，数据库等存储方式的写操作
     *
     * @param storageName 存储的名称（如 sp 文件名）
     * @param key 存储的键
     * @param data 存储的键对应的值
     */
    void setData(String storageName, String key, String data);

    /**
     * 取出数据的回调
     *
     * @param storageName 存储的名称（如 sp 文件名）
     * @param key 取出数据对应的键 key
     * @return 返回对应的值
     */
    String getData(String storageName, String key);

    /**
     * 删除相应的数据的键值对的回调
     *
     * @param storageName 存储的名称（如 sp 文件名）
     * @param key 需要删除的键
     */
    void removeData(String storageName, String key);
}
