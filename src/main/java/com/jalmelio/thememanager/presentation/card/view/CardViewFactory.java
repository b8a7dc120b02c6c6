/*
 * Maps card type strings to negative integer codes and inflates the card view layout that matches
 * a code. Callers first turn a type name into a code with getTypeCode, then pass the code to
 * createView. For example, "GRID" gives -7, and -7 inflates tm_card_grid_image. Unknown names give
 * -1, which no case handles, so they end up as an EmptyCardView. Both methods are static, and the
 * only shared state is the read-only code table.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.config.LayoutRes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CardViewFactory
{
    /**
     * The map is read-only after class initialization because it is wrapped in an unmodifiable
     * map. Keys are case-sensitive and mixed in style ("modal_header" and "cateitem" are lower
     * case), so a lookup needs the exact spelling. Every code in the table has a matching case in
     * createView.
     */
    private static final Map<String, Integer> TYPE_CODES = Collections
            .unmodifiableMap(new HashMap<String, Integer>()
            {
                {
                    put("TOPIC", -2);
                    put("COL2", -3);
                    put("COL3", -4);
                    put("SINGLE", -5);
                    put("H_LIST", -6);
                    put("GRID", -7);
                    put("DESC", -8);
                    put("TEXT_HTML", -9);
                    put("PICTURE_ALBUM", -10);
                    put("RANK_INFO", -11);
                    put("GRID_PLUS", -12);
                    put("CARD_AD", -13);
                    put("SEARCH_NULL", -14);

                    put("HEADER", -99);
                    put("modal_header", -100);
                    put("modal_list", -101);
                    put("cateitem", -102);
                    put("medalheader", -103);
                    put("MEDALWALL", -104);
                    put("SEARCH_ORDERS", -105);
                    put("RECOMMEND", -106);

                }
            });

    public static int getTypeCode(String type)
    {
        // containsKey is checked first because get returns null for a missing key, and unboxing
        // that null into the int return value would throw a NullPointerException.
        if (TYPE_CODES.containsKey(type))
        {
            return TYPE_CODES.get(type);
        }
        // -1 marks an unknown type, including a null or differently cased name; createView turns
        // it into an EmptyCardView.
        return -1;
    }

    /**
     * Inflation uses attachToRoot false, so parent only supplies layout params and the caller must
     * add the returned view itself. Each layout's root must be a CardView subclass, otherwise the
     * cast throws ClassCastException.
     */
    public static CardView createView(Context context, ViewGroup parent,
            int typeCode)
    {

        switch (typeCode)
        {

            case -2:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_image, parent,
                        false);
            // COL2 (-3), COL3 (-4) and GRID (-7) all inflate the same tm_card_grid_image layout.
            case -3:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_grid_image,
                        parent, false);
            case -4:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_grid_image,
                        parent, false);

            // MEDALWALL (-104) sits among the small codes, which is fine because case order does
            // not matter in a switch.
            case -104:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_medal_wall,
                        parent, false);

            case -7:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_grid_image,
                        parent, false);

            case -12:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_grid_plus,
                        parent, false);

            case -5:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_image_text,
                        parent, false);
            case -8:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_image_desc,
                        parent, false);
            case -6:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_hlist,
                        parent, false);
            case -11:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_ranking,
                        parent, false);

            case -99:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_header,
                        parent, false);
            case -10:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_picture_album
                        , parent, false);

            case -13:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_ad,
                        parent, false);

            case -9:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_text,
                        parent, false);

            case -101:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_modal_mainlist,
                        parent, false);
            case -100:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_medal_header_view,
                        parent, false);
            case -102:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_medal_cateitem,
                        parent, false);
            case -103:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_mine_medal_mainheader,
                        parent, false);
            case -105:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_search_no_result_head,
                        parent, false);
            case -106:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_card_recommend_image_desc,
                        parent, false);

            case -14:
                return (CardView) LayoutInflater.from(context).inflate(
                        LayoutRes.tm_search_no_result,
                        parent, false);
            // Any code without a case, such as -1 from getTypeCode, yields a plain EmptyCardView.
            // It is built in code rather than inflated, and its bindEntity returns false.
            default:
                return new EmptyCardView(context);

        }

    }
}
