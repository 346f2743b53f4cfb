/*
 * Public string fields for one app entry, including a description and two paths.
 */
package com.bp.model;

public class RecommdModel {
    public String pkgName;
    public String title;
    public String desc;
    public String iconPath;
    public String recomPath;
}
