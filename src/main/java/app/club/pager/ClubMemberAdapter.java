/*
 * Binds club member entries into a card list whose items are either embedded cards or plain member
 * rows. Adapter positions are shifted by the base class's leadingCount before items are indexed.
 * getCardType and bindCardView must agree with each other: an entry with a non-null card gets the
 * factory's type code and is bound as a CardView, while every other entry is type 1 and is bound
 * as a ClubMemberItemView.
 */
package app.club.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.google.gson.Gson;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.CardViewFactory;
import com.jalmelio.thememanager.presentation.club.pojo.ClubMemberListPOJO;
import com.jalmelio.thememanager.presentation.club.view.ClubMemberItemView;
import com.jalmelio.thememanager.presentation.common.view.recycler.BaseCardAdapter;
import com.jalmelio.thememanager.utils.LogUtils;

public class ClubMemberAdapter extends BaseCardAdapter<ClubMemberListPOJO.ClubMemberPOJO> {

    private static String TAG = "b.f.i.d.a.a.c";

    public ClubMemberAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindCardView(BaseCardViewHolder holder, int position) {
        // Adapter positions count leading entries ahead of the items, so leadingCount is
        // subtracted; with one leading entry, position 3 reads items[2].
        ClubMemberListPOJO.ClubMemberPOJO pojo = items.get(position - leadingCount);
        // Serializes the whole entry to JSON on every bind, only to log it.
        LogUtils.log(TAG, new Gson().toJson(pojo).toString());
        if(pojo.card != null) {
            ((CardView) holder.itemView).bindEntity(pojo.card);
        }else{
            ClubMemberItemView memberItemView = (ClubMemberItemView) holder.itemView;
            memberItemView.setData(pojo);
            // 设置点击事件
            if (pojo.isTargetAvailable() && callback != null) {
                memberItemView.setOnClickListener(new MemberClickListener(this, pojo));
            } else {
                // Rows are recycled, so the listener is replaced or cleared on each bind; without
                // this, a non-clickable row could keep a previous row's listener.
                memberItemView.setOnClickListener(null);
            }
        }
    }

    @Override
    protected View createCardView(ViewGroup cardGroup, int type) {
        // Inflates the member row for every requested type and passes no parent, so the XML root's
        // layout parameters are not attached.
        return LayoutInflater.from(context).inflate(LayoutRes.tm_club_home_member_item, null);
    }

    @Override
    protected int getCardSpan(int position) {
        ClubMemberListPOJO.ClubMemberPOJO pojo = items.get(position - leadingCount);
        return pojo.getSpan(1);
    }

    @Override
    protected int getCardType(int position) {
        ClubMemberListPOJO.ClubMemberPOJO pojo = items.get(position - leadingCount);
        if(pojo.card != null) {
            return CardViewFactory.getTypeCode(pojo.card.type);
        }
        return 1;
    }
}
