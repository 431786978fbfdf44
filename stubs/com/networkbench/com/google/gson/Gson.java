// Stand-in for the Gson copy repackaged inside the Tingyun/NetworkBench agent (not served): hands on to the served Gson.
package com.networkbench.com.google.gson;

import java.lang.reflect.Type;

public final class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
