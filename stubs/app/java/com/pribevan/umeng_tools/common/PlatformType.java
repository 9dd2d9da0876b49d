package com.pribevan.umeng_tools.common;

/**
 * Stand-in for the sign-in module's platforms.
 */
public enum PlatformType {
    WEIXIN("微信"), QQ("QQ"), SINA("新浪微博");

    private final String name;

    PlatformType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
