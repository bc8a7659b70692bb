/*
 * Single-method callback that passes one String back to its registered listener.
 */
package com.example.appmessge.shijian_kongjian.impl;

/**
 * 选中文字改变的回调（PickerItemView 停止滚动后传回选中的文字）
 */
public interface OnStringListener {
    void onClick(String string);
}
