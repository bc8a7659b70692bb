/*
 * Keeps a fixed set of Base64 image strings, one per sample app, behind plain getters. There are
 * no setters and the fields are never reassigned, so every instance returns the same text. Callers
 * turn a getter's result into a Drawable with DateTransUtils.byteToDrawable, which decodes it with
 * Base64.DEFAULT and then BitmapFactory.
 */
package com.example.appmessge.Utils;

/**
 * 未绑定孩子时示例列表用的应用图标，与孩子端上传的图标同一格式（PNG 字节的 Base64，交给
 * DateTransUtils.byteToDrawable）。Placeholder art: each app is a 48x48 square of one colour
 * (shown after each field), the colours only tell the apps apart.
 */
public class AppIcon {

    /**
     * Each value is a whole encoded image in one literal. A replacement must also be valid Base64
     * of an image file. Malformed Base64 makes Base64.decode throw IllegalArgumentException, and
     * bytes that are not an image make BitmapFactory return null.
     */
    private String alipay = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOUlEQVR42u3OQQ0AAAgEoEthVeNrC+eDjQCkel6JkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkNCdBSEd7MTD8wLJAAAAAElFTkSuQmCC"; // #1677FF
    private String aweMe = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAANklEQVR42u3OQREAAAwCIKPYP6UtdntAAtJnIiQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCR0Z8t9YC5HbkN4AAAAAElFTkSuQmCC"; // #202020
    private String bili = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OMQ0AAAgDsGnGDVp5cEE4mlRAM9WvREhISEhISEhISEhISEhISEhISEhISEhISEjozgIfkDcPW8SvJAAAAABJRU5ErkJggg=="; // #FB7299
    private String email = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoAtnPpvY0RbOBxsBSNe8EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwtmTXfEH3WovwAAAABJRU5ErkJggg=="; // #8E44AD
    private String fileExplorer = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQkAAAgEsOtjf0zm3xbiY7AAy3S9EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwtOxI/xrG+lZAAAAABJRU5ErkJggg=="; // #F5B72B
    private String minimap = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOUlEQVR42u3OMQ0AAAgDsPn3wYHLuSAcTSqgyc4vQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJ3CniuvqZb0OumAAAAAElFTkSuQmCC"; // #00A9A5
    private String mobileqq = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAO0lEQVR42u3OMQ0AAAgDsGnAvw+U8eOCcDSpgKZ6XomQkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCQ0J0F7Zeu4qccrkYAAAAASUVORK5CYII="; // #12B7F5
    private String netDisk = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoGtiD2ta2BbOBxsBSPW8EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwvDFUx5mfw8XwAAAABJRU5ErkJggg=="; // #1F3A93
    private String qqMusicIcon = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoMtkXDvZyRbOBxsBSE+9EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwvP+2HTykvH7AAAAABJRU5ErkJggg=="; // #9ACD32
    private String taoBao = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOUlEQVR42u3OMQ0AAAgDsEnEvxnmgnA0qYBmJ69ESEhISEhISEhISEhISEhISEhISEhISEhISOhOAZy1x6bUKbPkAAAAAElFTkSuQmCC"; // #FF5000
    private String weChat = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OMQ0AAAgDsH3YxCrOcEE4mlRAU9OvREhISEhISEhISEhISEhISEhISEhISEhISEjozgIEZWiXIRrMlQAAAABJRU5ErkJggg=="; // #07C160
    private String xunLei = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OMQ0AAAgDsDmafx0YwgXhaFIBzbSvREhISEhISEhISEhISEhISEhISEhISEhISEjozgJCb7mXIjbW7QAAAABJRU5ErkJggg=="; // #D32F2F

    /**
     * Every getter returns its stored literal unchanged. Adding an icon means adding a field and a
     * getter, because nothing looks icons up by name.
     */
    public String getAlipay() {
        return alipay;
    }

    public String getAweMe() {
        return aweMe;
    }

    public String getBili() {
        return bili;
    }

    public String getEmail() {
        return email;
    }

    public String getFileExplorer() {
        return fileExplorer;
    }

    public String getMinimap() {
        return minimap;
    }

    public String getMobileqq() {
        return mobileqq;
    }

    public String getNetDisk() {
        return netDisk;
    }

    public String getQqMusicIcon() {
        return qqMusicIcon;
    }

    public String getTaoBao() {
        return taoBao;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getXunLei() {
        return xunLei;
    }
}
