/*
 * Feeds a RecyclerView grade task rows, each showing a name, time and description, with an
 * optional loading footer as the last row. setGrades replaces the list, appendGrades adds to it,
 * and setShowFooter toggles the footer; each sends the matching change notice. While showFooter is
 * on, getItemCount, getItemViewType and onBindViewHolder all treat position getItemCount()-1 as
 * the footer. The footer view is created lazily and shared, and onCreateViewHolder replaces it
 * when it is already attached.
 */
package app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerFooterView;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskInfoPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.ArrayList;

public class GradeTaskAdapter extends RecyclerView.Adapter<GradeTaskAdapter.GradeTaskViewHolder> {
    private static final String TAG = "b.f.i.d.g.a.c";

    private Context context;

    private ArrayList<GradeTaskInfoPOJO> grades;

    public final int FOOTER_VIEW_TYPE=1000;
    public final int GRADE_VIEW_TYPE=1001;

    /**
     * Change this only through setShowFooter, so that the insert or remove notice is sent along
     * with it.
     */
    boolean showFooter=false;
    protected RecyclerFooterView footerView;

    public void setShowFooter(boolean showFooter) {
        // The footer view is inflated on the first call.
        if(footerView==null){
            footerView= (RecyclerFooterView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_recycler_footer,null);
            footerView.setFocusable(false);
            footerView.setFocusableInTouchMode(false);
        }
        // 如果关闭内嵌的 Footer，则需要移除
        if (showFooter != this.showFooter) {
            if (!showFooter) {
                if (null != grades) {
                    // Runs before showFooter is cleared, so getItemCount()-1 is still the footer's
                    // position. For example, with 5 grades the footer at position 5 is removed.
                    notifyItemRemoved(getItemCount() - 1);
                }
            } else if (null != grades) {
                // The footer is not counted yet here, so getItemCount() equals grades.size(),
                // which is the position where the footer appears.
                notifyItemInserted(getItemCount());
            }
        }
        this.showFooter = showFooter;
    }


    public GradeTaskAdapter(Context context){
        this.context=context;
        grades = new ArrayList<GradeTaskInfoPOJO>();
    }

    public void setGrades(ArrayList<GradeTaskInfoPOJO> grades) {
        // A null argument keeps the old rows, but a full refresh is still sent.
        if (null != grades) {
            this.grades = grades;
        }
        notifyDataSetChanged();
    }
    public void appendGrades(ArrayList<GradeTaskInfoPOJO> moreGrades) {
        int index = 0;
        if (this.grades == null) {
            this.grades = moreGrades;
        } else {
            // index is the old grade count, taken before adding, so the new rows go in before the
            // footer. It stays 0 when the list was null.
            index = this.grades.size();
            this.grades.addAll(moreGrades);
        }
        // moreGrades must be non-null because its size is read. For example, 3 existing rows plus
        // 2 new ones notify an insertion at 3 with a count of 2.
        notifyItemRangeInserted(index, moreGrades.size());
    }


    @Override
    public GradeTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.log(TAG, "onCreateViewHolder(), viewType = " + viewType);
        View view=null;
        // The footer view is used only while showFooter is on. Every other row gets its own grade
        // item layout.
        if(showFooter && viewType==FOOTER_VIEW_TYPE){
            // A footer view already attached to another holder is replaced by a fresh one.
            if (footerView.getParent() != null)
                footerView = (RecyclerFooterView) LayoutInflater.from(context).inflate(LayoutRes.tm_common_recycler_footer, null);
            view=footerView;
        }else{
            view=LayoutInflater.from(context).inflate(LayoutRes.tm_mine_grademore_item, parent,false);
        }
        return new GradeTaskViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if(showFooter && position==getItemCount()-1){
            return FOOTER_VIEW_TYPE;
        }else{
            GradeTaskInfoPOJO grade=grades.get(position);
            return GRADE_VIEW_TYPE;
        }

    }

    @Override
    public void onBindViewHolder(GradeTaskViewHolder holder, int position) {
        LogUtils.log(TAG, "onBindViewHolder(): position = " + position);
        if(showFooter && position==getItemCount()-1){
            // The footer row only switches to its loading state and binds no grade.
            if(footerView!=null) {
                footerView.showLoading();
                return;
            }
        }
        GradeTaskInfoPOJO grade=grades.get(position);
        // A grade is bound only when the holder's root view is a RelativeLayout, so the item
        // layout's root type decides whether any text is set.
        if(holder.itemView instanceof RelativeLayout){
            holder.bind(grade);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 grades with the footer on gives 5. A null list gives 0 whatever the footer
        // setting.
        return grades==null?0:(showFooter?grades.size()+1:grades.size());

    }


    // View Holder
    public static class GradeTaskViewHolder extends RecyclerView.ViewHolder {
         public TextView titleText, timeText, gradeText;


        GradeTaskViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(ResIds.mine_task_item_title_text);
            timeText = (TextView) itemView.findViewById(ResIds.mine_task_item_time);
            gradeText = (TextView) itemView.findViewById(ResIds.mine_task_item_grade);
        }

        /**
         * The three text views are found once in the constructor, so each rebind only sets text.
         */
        public void bind(GradeTaskInfoPOJO grade) {
            titleText.setText(grade.name);
            timeText.setText(grade.time);
            gradeText.setText(grade.desc);
        }

    }
}
