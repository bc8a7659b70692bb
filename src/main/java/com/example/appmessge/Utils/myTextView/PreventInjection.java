/*
 * Screens text with two static regex filters. One turns any string containing whitespace or a
 * listed punctuation or symbol character into a single space; the other blanks each line
 * containing a quote, a semicolon or a double dash.
 */
package com.example.appmessge.Utils.myTextView;

import java.util.regex.Pattern;

/**
 * 防止sql注入，有效符的匹配
 */
public class PreventInjection {
    //过滤特殊字符和空白字符，含有这些字符时返回空格
    public static String TransactSQLInjection(String str) {
        // Null or whitespace-only input returns null before any matching.
        if(str==null||"".equals(str.trim())) return null;
        Pattern p = Pattern.compile("[\\s~\u00b7`!\uff01@#.\u3002\uffe5\u00a3$%^\u2026\u2026&*(())\\-\u2014\u2014\\-_=+\u3010\\[\\]\u3011\uff5b{}\uff5d\\|\u3001\\\\\uff1b;\uff1a:\u2018'\u201c\u201d\"\uff0c,\u300a\u300b\u3001/\uff1f?\u25b3\u25bd\u25cb\u25c7\u25a1\u2606\u25b7\u2664\u2661\u2662\u2667\u25b2\u25bc\u25cf\u25c6\u25a0\u2605\u25b6\u25c0\u2660\u2665\u2666\u2663\u263c\u263d\u2640\u263a\u25d0\u2611\u221a\u2714\u261c\u261d\u261e\u33c2\u2600\u263e\u2642\u2639\u25d1\u2612\u00d7\u2718\u261a\u261f\u261b\u33d8\u25aa\u2022\u2025\u2026\u2581\u2582\u2583\u2584\u2585\u2586\u2587\u2588\u2237\u203b\u2591\u2592\u2593\u258f\u258e\u258d\u258c\u258a\u2589\u2669\u266a\u266b\u00a7\u266c\u303c\u25ce\u00a4\u06de\u2117\u00ae\u00a9\u266d\u266f\u266e\u2016\u00b6\u534d\u5350\u25ac\u3013\u2121\u2122\u33c7\u260c\u260d\u260b\u260a\u327f\u25ee\u25ea\u25d4\u25d5@\u3231\u2116\u2648\u2649\u264a\u264b\u264c\u264e\u264f\u2650\u2651\u2653\u2652\u264d\u2196\u2191\u2197\u25a8\u25a4\u25a7\u25e4\u32a4\u25e5\u2634\u2632\u2637\u2190\u32a3\u2192\u25a9\u25a6\u25a5\u32a7\u32a5\u32a8\u2633\u262f\u2631\u2199\u2193\u2198\u25ab\u25c8\u25a3\u25e3\u32a6\u25e2\u2636\u2635\u2630\u2195\u2194\u22b1\u22db\u22cc\u22da\u22b0\u00ac\uffe2\u2594\u2020\u2021*\uff0a\u2732\u2748\u2749\u273f\u2740\u2743\u2741\u2638\u2716\u271a\u272a\u2764\u10e6\u2766\u2767\u0bbf\u20aa\u270e\u270d\u270c\u2701\u2704\u2601\u2602\u2603\u2604\u2668\u2607\u2608\u2621\u27b7\u22b9\u2709\u260f\u2622\u2623\u2620\u262e\u3004\u27b9\u2629\u0b90\u260e\u2708\u3020\u06e9\u2719\u271f\u2624\u2625\u2626\u2627\u2628\u262b\u262c\u265f\u2659\u265c\u2656\u265e\u2658\u265d\u2657\u265b\u2655\u265a\u2654]");
        // Matched characters become spaces, so any hit makes the result contain a space: "abc"
        // comes back unchanged, while "a#b" or "a b" returns " ".
        String bRet = p.matcher(str).replaceAll(" ");
        if(bRet.contains(" ")){
            return " ";
        }
        return bRet;
    }
    //对含有 ' ; -- 的攻击语句进行消毒
    public static String TransactSQLInjection2(String str){
        // Since . does not match line breaks, the pattern replaces each whole line holding ', ; or
        // --, so "x';y" becomes " "; null input throws NullPointerException.
        return str.replaceAll(".*([';]+|(--)+).*"," ");
    }
}
