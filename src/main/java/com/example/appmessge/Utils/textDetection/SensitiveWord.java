/*
 * Checks text by streaming the word list one line at a time and testing each trimmed word with
 * String.contains. Matching is therefore plain substring search, with no word boundaries.
 */
package com.example.appmessge.Utils.textDetection;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词检测：词库为 assets/sensitive_words.txt（UTF-8，一行一个词）
 */
public class SensitiveWord {

    /**
     * @param text    要检测的文字
     * @param context 读取 assets 用
     * @return 文字中出现的敏感词（按词库顺序），没有时为空列表
     */
    public List<String> SensitiveWordDetection(String text, Context context) {
        List<String> words = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("sensitive_words.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                // Blank lines are skipped. A word listed twice in the file is also added twice.
                if (!word.isEmpty() && text.contains(word)) {
                    words.add(word);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file ends the scan, and the words found so far are returned.
            e.printStackTrace();
        }
        return words;
    }
}
