/*
 * One app entry's package name, title and icon path, as plain public strings.
 */
package com.bp.model;

public class ClassifyModel {
    public String pkgName;
    public String title;
    public String iconPath;
}
