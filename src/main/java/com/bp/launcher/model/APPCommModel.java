package com.bp.launcher.model;

public class APPCommModel {

    public String title; // 标题
    public String pkgName; // 广告包名
    public String clickUrl; // 点击后跳转
    public String midPrePath; // 中图路径
    public String larPrePath;
    public String iconPath; // 图标
}
