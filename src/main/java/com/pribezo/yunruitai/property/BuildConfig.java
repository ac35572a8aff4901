package com.pribezo.yunruitai.property;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pribezo.yunruitai.property";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 10116;
    public static final String VERSION_NAME = "1.1.16";
    public static final String UTSVersion = "31433438364130";
    public static final String OAK = "YOUR_OAK";
}
