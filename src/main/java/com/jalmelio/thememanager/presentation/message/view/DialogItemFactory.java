/*
 * Maps a message item's type, side and kind to an integer view type, then inflates the item layout
 * for that code. getViewType picks the code and createItemView turns it back into a
 * DialogItemView, so the two must agree on every number. Left-side base codes are odd, and a
 * right-side item adds one.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.dialog.util.TextParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DialogItemFactory {

    /**
     * Base codes for left-aligned items; any type string outside this map gives 100.
     */
    private static final Map<String, Integer> VIEW_TYPE_CODES = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        put("text", 101);
        put("image", 103);
        put("notice", 105);
        put("info", 107);
        put("info2", 109);
        put("timeline", 199);
    }});

    /**
     * Kind suffixes that switch an info item (107) to the info2 layout code 109.
     */
    private static final Map<String, Integer> SUBTYPE_CODES = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        put("fans", 109);
        put("like", 109);
        put("mark", 109);
    }});

    public static DialogItemView createItemView(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_text, parent, false);
            case 102:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_text_right, parent, false);
            case 103:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_image, parent, false);
            case 104:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_image_right, parent, false);
            case 105:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_notice, parent, false);
            case 107:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_info, parent, false);
            case 109:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_info2, parent, false);
            case 199:
                return (DialogItemView) LayoutInflater.from(context).inflate(LayoutRes.tm_message_dialog_item_timeline, parent, false);
            // Any code without a case gets a text view built in code, not inflated. This includes
            // 100 and right-side codes with no layout, such as 106, 108, 110 and 200.
            default:
                return new DialogItemTextView(context);
        }
    }

    public static int getViewType(String type, boolean right, String kind) {
        if (!VIEW_TYPE_CODES.containsKey(type)) return 100;
        String subtype = TextParser.extractSuffix(kind);
        int baseType = VIEW_TYPE_CODES.get(type);
        // One is added before the subtype check, so a right-side info item (108) never becomes
        // 109. For example, ("info", false, kind with suffix in SUBTYPE_CODES) gives 109, while
        // the same with right true gives 108.
        if (right)baseType+=1;
        if (baseType == 107 && SUBTYPE_CODES.containsKey(subtype)) {
            return SUBTYPE_CODES.get(subtype);
        }
        return baseType;
    }
}
