/*
 * Holds one selectable entry made of a checked flag, an icon string and a name. isCheck is a boxed
 * Boolean that starts null, not false, so unboxing getCheck() before any setCheck call throws a
 * NullPointerException.
 */
package com.example.appmessge.entity;

//腾讯视频陪看选中的登录时的储存
public class TencentCheckInfo {


    Boolean isCheck;
    String tencentIcon;
    String tencentName;

    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getTencentIcon() {
        return tencentIcon;
    }

    public void setTencentIcon(String tencentIcon) {
        this.tencentIcon = tencentIcon;
    }

    public String getTencentName() {
        return tencentName;
    }

    public void setTencentName(String tencentName) {
        this.tencentName = tencentName;
    }
}
