/*
 * Carries version data for two app variants side by side, a child one and a parent one, each as a
 * numeric code, a display name and a content text. The class only stores these values and compares
 * nothing, so deciding whether one code is newer than another is left to callers. Instances are
 * filled through the six-argument constructor or the setters and read through getters, and
 * toString lists every field as key=value text.
 */
package com.example.appmessge.entity;

//本地的版本信息   服务器的版本信息
public class VersionUpdate {
    /**
     * Version codes are plain ints that stay 0 until set, so an unset code sorts below any
     * positive code.
     */
    private int childVersionCode;
    private int parentVersionCode;
    /**
     * Names and contents stay null until set, and toString then prints the word null for them.
     */
    private String childVersionName;
    private String parentVersionName;
    private String childVersionContent;
    private String parentVersionContent;

    public int getChildVersionCode() {
        return childVersionCode;
    }

    public void setChildVersionCode(int childVersionCode) {
        this.childVersionCode = childVersionCode;
    }

    public int getParentVersionCode() {
        return parentVersionCode;
    }

    public void setParentVersionCode(int parentVersionCode) {
        this.parentVersionCode = parentVersionCode;
    }

    public String getChildVersionName() {
        return childVersionName;
    }

    public void setChildVersionName(String childVersionName) {
        this.childVersionName = childVersionName;
    }

    public String getParentVersionName() {
        return parentVersionName;
    }

    public void setParentVersionName(String parentVersionName) {
        this.parentVersionName = parentVersionName;
    }

    public String getChildVersionContent() {
        return childVersionContent;
    }

    public void setChildVersionContent(String childVersionContent) {
        this.childVersionContent = childVersionContent;
    }

    public String getParentVersionContent() {
        return parentVersionContent;
    }

    public void setParentVersionContent(String parentVersionContent) {
        this.parentVersionContent = parentVersionContent;
    }

    public VersionUpdate() {
    }

    /**
     * Arguments alternate child then parent for code, name and content; both codes are int and the
     * four texts are String, so swapped arguments of the same type compile without error.
     */
    public VersionUpdate(int childVersionCode, int parentVersionCode, String childVersionName, String parentVersionName, String childVersionContent, String parentVersionContent) {
        this.childVersionCode = childVersionCode;
        this.parentVersionCode = parentVersionCode;
        this.childVersionName = childVersionName;
        this.parentVersionName = parentVersionName;
        this.childVersionContent = childVersionContent;
        this.parentVersionContent = parentVersionContent;
    }

    @Override
    public String toString() {
        // Produces pairs joined by comma and space with string values unquoted, for example
        // childVersionCode=3, parentVersionCode=5, childVersionName=1.2 and so on to
        // parentVersionContent.
        return "childVersionCode=" + childVersionCode + ", " +
                "parentVersionCode=" + parentVersionCode + ", " +
                "childVersionName=" + childVersionName + ", " +
                "parentVersionName=" + parentVersionName + ", " +
                "childVersionContent=" + childVersionContent + ", " +
                "parentVersionContent=" + parentVersionContent;
    }
}
